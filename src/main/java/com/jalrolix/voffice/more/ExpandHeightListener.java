/*
 * Animator callback that writes each animated value into the height of the activity's
 * flashSignLayout, resizing it frame by frame. The animator must produce Integer values, or the
 * cast throws.
 */
package com.jalrolix.voffice.more;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ExpandHeightListener implements ValueAnimator.AnimatorUpdateListener {
	final StatistisDocDetail_Activity activity;

	ExpandHeightListener(StatistisDocDetail_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		int value = (Integer) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = this.activity.flashSignLayout.getLayoutParams();
		layoutParams.height = value;
		this.activity.flashSignLayout.setLayoutParams(layoutParams);
	}
}
