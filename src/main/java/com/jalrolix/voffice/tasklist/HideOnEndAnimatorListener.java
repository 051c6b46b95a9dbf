/*
 * Listener for the end of an owner animation, so that a visibility change requested while the
 * animation was running is still applied.
 */
package com.jalrolix.voffice.tasklist;

import android.animation.Animator;

class HideOnEndAnimatorListener implements Animator.AnimatorListener {

	HideOnEndAnimatorListener(UnitsAssignedFragment owner)
	{
this.owner = owner;
	}

	final UnitsAssignedFragment owner;

	public void onAnimationCancel(Animator animation) { }

	/**
	 * shownAnimation marks an animation as running. It is cleared here and set again only when
	 * animationHidden is false and animateSearchShow is started.
	 */
	public void onAnimationEnd(Animator animation) {
		owner.shownAnimation = false;
		if (!owner.animationHidden) {
			owner.animateSearchShow();
			owner.shownAnimation = true;
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {

	}};
