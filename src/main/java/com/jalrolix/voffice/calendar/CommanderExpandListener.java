/*
 * Copies each frame of an int ValueAnimator into a LinearLayout's height;
 * CommanderMeetingAdapter.toggleExpand runs it from 0 up to the layout's measured height to reveal
 * a group's meetings.
 */
package com.jalrolix.voffice.calendar;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class CommanderExpandListener implements ValueAnimator.AnimatorUpdateListener {
	final CommanderMeetingAdapter adapter;
	final LinearLayout layout;

	CommanderExpandListener(CommanderMeetingAdapter adapter, LinearLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator mAnimator) {
		int value = (Integer) mAnimator.getAnimatedValue();

		ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height = value;
		// Setting the params again triggers a relayout on each frame.
		layout.setLayoutParams(params);
	}
}
