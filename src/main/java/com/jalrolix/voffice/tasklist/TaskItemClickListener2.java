/*
 * Opens the detail screen for a tapped task. It passes the task as a Serializable extra and stores
 * the owner in TaskDitailActivity.missionListener.
 */
package com.jalrolix.voffice.tasklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.work.TaskDitailActivity;
import com.jalrolix.voffice.work.WorkItem;

class TaskItemClickListener2 implements AdapterView.OnItemClickListener {
TaskItemClickListener2(UnitsAssignedFragment owner)
{
	this.owner = owner;
}
final UnitsAssignedFragment owner;

public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

	TaskDitailActivity.missionListener = owner;
	// The click position is one ahead of the adapter index, so position 1 maps to item 0; the same
	// index is stored as the task's count.
	WorkItem task = (WorkItem) owner.adapter.getItem(position - 1);
	owner.adapter.setSelectedPosition(position - 1);

	task.setLabel(owner.objectType + "");
	task.setIndex(owner.objectType);
	task.setCount(position - 1);

	Intent detailIntent = new Intent(owner.activity, TaskDitailActivity.class);
	Bundle bundle = new Bundle();
	bundle.putSerializable("BUNDLE_DATA_ITEM_TASK", task);
	detailIntent.putExtras(bundle);
	owner.activity.startActivity(detailIntent);
}
}
