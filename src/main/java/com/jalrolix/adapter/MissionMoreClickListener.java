package com.jalrolix.adapter;

import android.view.View;

import com.jalrolix.popup.EditMissionDialog;
import com.jalrolix.voffice.work.Mission;

/**
 * Opens EditMissionDialog for the mission at the captured position, with a MissionUpdateListener as
 * its delete callback.
 */
class MissionMoreClickListener implements View.OnClickListener {
    final MissionItemListAdapter adapter;
    final int position;

    MissionMoreClickListener(MissionItemListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
    	MissionUpdateListener updateListener = new MissionUpdateListener(this);
    	// The position is read at click time; if items has changed since the bind, it may point to
    	// another mission or be out of range.
    	EditMissionDialog dialog = new EditMissionDialog(adapter.activity, (Mission)adapter.items.get(position), updateListener, adapter.multiSelect);
    	dialog.showDialog();
    }
}
