/*
 * Opens Calendar_Detail_ActivityNew for a meeting tapped in MeetingAdapter, passing the Meeting as
 * a Serializable extra under "oject" and starting it from the adapter's activity.
 */
package com.jalrolix.voffice.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DetailListener implements View.OnClickListener {
	final Meeting item;
	final MeetingAdapter adapter;

	DetailListener(MeetingAdapter adapter, Meeting item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("oject", item);
		Intent intent = new Intent(adapter.activity, Calendar_Detail_ActivityNew.class);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
