/*
 * Opens TaskPersionDetaiActivity for a tapped WorkPersonalAdapter row. It sends the whole
 * WorkPersonalItem as a Serializable, plus its task id and KEY_FROM 2.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.workpersonal.detail.TaskPersionDetaiActivity;

class WorkItemClickListener implements LinearListView.OnItemClickListener {
    final WorkPersonalAdapter adapter;

    WorkItemClickListener(WorkPersonalAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(LinearListView linearListView, View view, int index, long data) {
        WorkPersonalItem obj = (WorkPersonalItem) this.adapter.getItem(index);
        // The index is stored on the item before it is serialized, so the detail screen receives
        // the row position with it.
        obj.setPosition(index);
        Intent intent = new Intent(this.adapter.activity, TaskPersionDetaiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ITEM_TASK", obj);
        bundle.putString("KEY_TASK_ID", obj.getTaskId());
        bundle.putInt("KEY_FROM", 2);
        intent.putExtras(bundle);
        this.adapter.activity.startActivity(intent);
    }
}
