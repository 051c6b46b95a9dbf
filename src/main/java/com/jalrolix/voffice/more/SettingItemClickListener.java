/*
 * List item handler for the activity's unit list. It marks the tapped position as selected in
 * unitAdapter and redraws the list, stores the position in selectedUnitIndex, closes unitDialog,
 * then calls selectDownloadUnit with that stored index.
 */
package com.jalrolix.voffice.more;

import android.view.View;
import android.widget.AdapterView;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final SettingListActivity activity;

    SettingItemClickListener(SettingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.unitAdapter.setSelectedPosition(position);
        activity.unitAdapter.notifyDataSetChanged();
        activity.selectedUnitIndex = position;
        activity.unitDialog.dismiss();
        activity.selectDownloadUnit(activity.selectedUnitIndex);

    }
}
