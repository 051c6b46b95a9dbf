/*
 * Handles a click on a CommanderMeetingAdapter group header. It asks the adapter to animate the
 * meeting container open or shut, then sets the arrow icon from the group's updated expanded flag.
 */
package com.jalrolix.voffice.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrolix.voffice.mb.R;

class CommanderToggleListener implements View.OnClickListener {
	final CommanderMeetingAdapter adapter;
	final LinearLayout layout;
	final MeetingGroup group;
	final ImageView arrow;

	CommanderToggleListener(CommanderMeetingAdapter adapter, LinearLayout layout, MeetingGroup group, ImageView arrow) {
		this.adapter = adapter;
		this.layout = layout;
		this.group = group;
		this.arrow = arrow;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleExpand(layout, group);
		// toggleExpand flips the flag before returning, so this picks the icon for the new state.
		arrow.setImageResource(group.isExpanded() ? R.drawable.ic_tru_black_06 : R.drawable.ic_cong_black_03);
	}
}
