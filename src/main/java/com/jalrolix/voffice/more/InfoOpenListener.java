/*
 * Applies each frame of the opening animator to the information panel. The animated integer
 * becomes the layout height, and setLayoutParams makes the view lay out again. The code matches
 * InfoCloseListener, so the animator's range alone sets the direction.
 */
package com.jalrolix.voffice.more;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Sets the document information panel's height to each animated value, so the panel opens with the animator.
 */
class InfoOpenListener implements ValueAnimator.AnimatorUpdateListener {
	final StatistisDocDetail_Activity activity;

	InfoOpenListener(StatistisDocDetail_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The animator must produce Integer values, or this cast fails.
		int value = (Integer) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = this.activity.infoContainer.getLayoutParams();
		layoutParams.height = value;
		this.activity.infoContainer.setLayoutParams(layoutParams);
	}
}
