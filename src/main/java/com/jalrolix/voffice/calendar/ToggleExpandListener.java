/*
 * Handles a click on a MeetingAdapter group header. It calls toggleExpand to animate the meeting
 * container and flip the group's flag, then updates the arrow icon.
 */
package com.jalrolix.voffice.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrolix.voffice.mb.R;

class ToggleExpandListener implements View.OnClickListener {
	final MeetingAdapter adapter;
	final LinearLayout layout;
	final MeetingGroup group;
	final ImageView arrow;

	ToggleExpandListener(MeetingAdapter adapter, LinearLayout layout, MeetingGroup group, ImageView arrow) {
		this.adapter = adapter;
		this.layout = layout;
		this.group = group;
		this.arrow = arrow;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleExpand(layout, group);
		// toggleExpand sets the flag before returning, so this picks the icon for the new state.
		arrow.setImageResource(group.isExpanded() ? R.drawable.ic_tru_black_06 : R.drawable.ic_cong_black_03);
	}
}
