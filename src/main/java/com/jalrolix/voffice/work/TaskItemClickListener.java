/*
 * Opens the detail activity for a tapped mission: it marks the row as selected in the owner's
 * adapter, stamps the item with the owner's viewMode and its list index, and sends it serialized
 * under BUNDLE_DATA_ITEM_TASK.
 */
package com.jalrolix.voffice.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final UnitsAssignedFragment owner;

    TaskItemClickListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The owner goes into a static field of the detail activity before launch, so it is
        // already set when that activity starts; adapter position 3 maps to item index 2.
        TaskDitailActivity.missionListener = this.owner;
        // the list has a header row, so adapter positions are shifted by one
        WorkItem item = (WorkItem)this.owner.missionAdapter.getItem(position - 1);
        this.owner.missionAdapter.setSelectedPosition(position - 1);
        StringBuilder label = (new StringBuilder()).append("");
        label.append(this.owner.viewMode);
        item.setLabel(label.toString());
        item.setIndex(this.owner.viewMode);
        item.setCount(position - 1);
        Intent intent = new Intent(this.owner.activity, TaskDitailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_DATA_ITEM_TASK", item);
        intent.putExtras(bundle);
        this.owner.activity.startActivity(intent);
    }
}
