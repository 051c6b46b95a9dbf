/*
 * Opens the task detail activity for a tapped row: it copies fields of the EnforcementTask at that
 * position into a WorkPersonalItem and passes that item in the launch intent.
 */
package com.jalrolix.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.model.EnforcementTask;
import com.jalrolix.voffice.workpersonal.WorkPersonalItem;
import com.jalrolix.voffice.workpersonal.detail.TaskPersionDetaiActivity;

class TaskItemClickListener implements LinearListView.OnItemClickListener {
    final TaskFromMissAdapter adapter;

    TaskItemClickListener(TaskFromMissAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position,
                  long id) {
        // The static deleteTaskHandler is overwritten only when the adapter has a listener;
        // otherwise it keeps whatever value it held before.
        if (adapter.mListenerDetail != null) {
            TaskPersionDetaiActivity.deleteTaskHandler = adapter.mListenerDetail;
        }
        EnforcementTask item = (EnforcementTask) adapter.items.get(position);
        // Several fields map across names: commander id goes to content, delay time to extension,
        // enforcer name to leader and enforcer id to extra.
        WorkPersonalItem taskItem = new WorkPersonalItem();
        taskItem.setAssigner(item.getCommanderName());
        taskItem.setContent(item.getCommanderId());
        taskItem.setExtension(item.getDelayTime());
        taskItem.setEndTime(item.getEndTime());
        taskItem.setLeader(item.getEnforcementName());
        taskItem.setExtra(item.getEnforcementId());
        taskItem.setStartTime(item.getStartTime());
        taskItem.setName(item.getTaskName());
        taskItem.setTaskId(item.getTaskId());

        Intent taskDetailIntent = new Intent(adapter.context, TaskPersionDetaiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ITEM_TASK", taskItem);
        bundle.putString("KEY_TASK_ID", item.getTaskId());
        // Besides the serialized item, the task id is sent separately under KEY_TASK_ID and the
        // value 2 under KEY_FROM.
        bundle.putInt("KEY_FROM", 2);
        taskDetailIntent.putExtras(bundle);
        adapter.context.startActivity(taskDetailIntent);
    }
}
