/*
 * Opens the task detail screen for a tapped mission. It sets the mission's label to "0" in the
 * activity's list, puts the mission in a bundle under BUNDLE_DATA_ITEM_TASK and starts the screen
 * for a result.
 */
package com.jalrolix.voffice.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;

import java.io.Serializable;

class ConclusionDetailItemClickListener implements LinearListView.OnItemClickListener {
    final ConclusionDetailActivity activity;

    ConclusionDetailItemClickListener(ConclusionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        ((MissionDetail) activity.missionList.get(position)).setLabel("0");
        Intent intent = new Intent(activity, TaskDitailActivity.class);
        Bundle bundle = new Bundle();
        // The element must be Serializable or the cast throws; the label is set first so the
        // mission sent along already carries "0".
        bundle.putSerializable("BUNDLE_DATA_ITEM_TASK", (Serializable) activity.missionList.get(position));
        intent.putExtras(bundle);
        // Request code 10 marks this launch when the activity receives the result.
        activity.startActivityForResult(intent, 10);
    }
}
