/*
 * Listener for the end of an owner animation, so that a hide requested while the animation was
 * running is still applied.
 */
package com.jalrolix.voffice.tasklist;

import android.animation.Animator;

class ShowOnEndAnimatorListener implements Animator.AnimatorListener {
	ShowOnEndAnimatorListener(UnitsAssignedFragment owner)
	{
		this.owner = owner;
	}
	final UnitsAssignedFragment owner;

	public void onAnimationCancel(Animator animation) { }

	public void onAnimationEnd(Animator animation) {
		// shownAnimation marks an animation as running. It is cleared here and set again only when
		// animationHidden is true and animateSearchHide is started.
		owner.shownAnimation = false;
		if (owner.animationHidden) {
			owner.animateSearchHide();
			owner.shownAnimation = true;
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}
}
