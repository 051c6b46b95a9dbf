/*
 * Acts when a search-bar animation ends. It clears the fragment's animating flag, and if
 * searchHidden turned true in the meantime it runs hideSearchBar and sets the flag again, because
 * ListScrollListener2 starts no animation while one is running.
 */
package com.jalrolix.voffice.workpersonal;

import android.animation.Animator;

class AnimationEndShowListener implements Animator.AnimatorListener {
	final PersonalTaskFragment owner;

	AnimationEndShowListener(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		owner.searchAnimating = false;
		if (owner.searchHidden) {
			owner.hideSearchBar();
			owner.searchAnimating = true;
		}
	}
}
