/*
 * Applies each frame of the opening animator to the main signer list. The animated integer becomes
 * the layout height, and setLayoutParams makes the list lay out again. The code matches
 * MainSignCloseListener, so the animator's range sets the direction.
 */
package com.jalrolix.voffice.more;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Sets the main signer list's height to each animated value, so the panel opens with the animator.
 */
class MainSignOpenListener implements ValueAnimator.AnimatorUpdateListener {
	final StatistisDocDetail_Activity activity;

	MainSignOpenListener(StatistisDocDetail_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The animator must produce Integer values, or this cast fails.
		int value = (Integer) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = this.activity.mainSignListLayout.getLayoutParams();
		layoutParams.height = value;
		this.activity.mainSignListLayout.setLayoutParams(layoutParams);
	}
}
