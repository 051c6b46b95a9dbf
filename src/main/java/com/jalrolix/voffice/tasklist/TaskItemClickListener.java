/*
 * Opens TaskDitailActivity for a tapped task. It registers the fragment as the activity's static
 * mission listener, tags the WorkItem with the fragment's objectType and adapter index, and passes
 * it in the intent bundle.
 */
package com.jalrolix.voffice.tasklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.work.TaskDitailActivity;
import com.jalrolix.voffice.work.WorkItem;

/**
 * OnItemClickListener for the main task list
 */
class TaskItemClickListener implements AdapterView.OnItemClickListener {

    final AssignedTaskFragment owner;

    TaskItemClickListener(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // Static field, so it is set before the activity starts and holds the latest fragment to
        // open one.
        TaskDitailActivity.missionListener = owner;
        // Adapter index is one less than the list position: a tap at position 3 reads adapter item
        // 2.
        WorkItem item = (WorkItem) owner.missionAdapter.getItem(pos - 1);
        owner.missionAdapter.a(pos - 1);
        item.setLabel(owner.objectType + "");
        item.setIndex(owner.objectType);
        item.setCount(pos - 1);

        Intent intent = new Intent(owner.hostActivity, TaskDitailActivity.class);
        Bundle dataBundle = new Bundle();
        // The item is passed as Serializable under "BUNDLE_DATA_ITEM_TASK", the key the detail
        // screen must read.
        dataBundle.putSerializable("BUNDLE_DATA_ITEM_TASK", item);
        intent.putExtras(dataBundle);
        owner.hostActivity.startActivity(intent);
    }
}
