/*
 * Copies each frame of an int ValueAnimator into a LinearLayout's height;
 * MeetingAdapter.toggleExpand runs it from the layout's current height down to 0.
 */
package com.jalrolix.voffice.calendar;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class CollapseListener implements ValueAnimator.AnimatorUpdateListener {
	final MeetingAdapter adapter;
	final LinearLayout layout;

	CollapseListener(MeetingAdapter adapter, LinearLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator mAnimator) {
		int value = (Integer) mAnimator.getAnimatedValue();

		ViewGroup.LayoutParams params = layout.getLayoutParams();
		params.height = value;
		// Setting the params again requests a new layout, so the height change shows on screen.
		layout.setLayoutParams(params);
	}
}
