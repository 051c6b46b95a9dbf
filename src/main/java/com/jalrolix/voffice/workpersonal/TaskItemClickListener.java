/*
 * Opens the detail screen for a tapped task row. The task, its id and a source value of 2 are
 * passed in the intent's extras.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.workpersonal.detail.TaskPersionDetaiActivity;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalTaskFragment owner;

	TaskItemClickListener(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		owner.selectedPosition = position;
		// The fragment is stored in a static field of the detail activity before that activity
		// starts, so the detail screen can reach this fragment.
		TaskPersionDetaiActivity.deleteTaskHandler = owner;
		WorkPersonalAdapter adapter = owner.taskAdapter;
		// the list has a header row, so shift to the adapter index
		int adapterPosition = position - 1;
		WorkPersonalItem task = (WorkPersonalItem) adapter.getItem(adapterPosition);
		// The adapter index is saved on the item, so it travels with the serialized task.
		task.setPosition(adapterPosition);
		Intent detailIntent = new Intent(owner.activity,
				TaskPersionDetaiActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ITEM_TASK", task);
		bundle.putString("KEY_TASK_ID", task.getTaskId());
		bundle.putInt("KEY_FROM", 2);
		detailIntent.putExtras(bundle);
		owner.startActivity(detailIntent);
	}
}
