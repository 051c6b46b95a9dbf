/*
 * Turns the tapped EnforcementTask into a WorkPersonalItem and starts TaskPersionDetaiActivity
 * with that item and the task id in the extras.
 */
package com.jalrolix.voffice.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.model.EnforcementTask;
import com.jalrolix.voffice.workpersonal.WorkPersonalItem;
import com.jalrolix.voffice.workpersonal.detail.TaskPersionDetaiActivity;

/**
 * Opens the task detail screen for a task created from this mission.
 */
class AssignedFromClickListener implements LinearListView.OnItemClickListener {

    final TaskDitailActivity activity;

    AssignedFromClickListener(TaskDitailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // position indexes assignedFromItems directly, so the list view must be bound to that same
        // list in the same order.
        EnforcementTask item = (EnforcementTask) activity.assignedFromItems.get(position);
        WorkPersonalItem taskItem = new WorkPersonalItem();
        // Fields are copied as the setters are named, except that the commander id goes into
        // content and the enforcement id into extra.
        taskItem.setAssigner(item.getCommanderName());
        taskItem.setContent(item.getCommanderId());
        taskItem.setExtension(item.getDelayTime());
        taskItem.setEndTime(item.getEndTime());
        taskItem.setLeader(item.getEnforcementName());
        taskItem.setExtra(item.getEnforcementId());
        taskItem.setStartTime(item.getStartTime());
        taskItem.setName(item.getTaskName());
        taskItem.setTaskId(item.getTaskId());

        Intent intent = new Intent(activity, TaskPersionDetaiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ITEM_TASK", taskItem);
        bundle.putString("KEY_TASK_ID", item.getTaskId());
        // KEY_FROM is set to 2 for this entry point; the task id travels both inside the item and
        // on its own.
        bundle.putInt("KEY_FROM", 2);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
