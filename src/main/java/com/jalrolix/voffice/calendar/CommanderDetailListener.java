/*
 * Opens Calendar_Detail_ActivityNew for one tapped meeting row: the Meeting goes into a Bundle
 * under the key "oject", and the adapter's activity starts the screen.
 */
package com.jalrolix.voffice.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CommanderDetailListener implements View.OnClickListener {
	final Meeting item;
	final CommanderMeetingAdapter adapter;

	CommanderDetailListener(CommanderMeetingAdapter adapter, Meeting item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// putSerializable needs Meeting to be Serializable.
		bundle.putSerializable("oject", item);
		Intent intent = new Intent(adapter.activity, Calendar_Detail_ActivityNew.class);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
