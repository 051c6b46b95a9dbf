/*
 * Opens Calendar_Detail_ActivityNew for a Meeting from a CalendarListAdapter's context, passing
 * the Meeting under "oject".
 */
package com.jalrolix.voffice.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class NewTaskDetailListener implements View.OnClickListener {
	final Meeting item;
	final CalendarListAdapter fragment;

	NewTaskDetailListener(CalendarListAdapter fragment, Meeting item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("oject", item);
		Intent intent = new Intent(fragment.context, Calendar_Detail_ActivityNew.class);
		// FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a non-Activity
		// Context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		fragment.context.startActivity(intent);
	}
}
