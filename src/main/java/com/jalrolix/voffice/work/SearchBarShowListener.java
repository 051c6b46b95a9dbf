/*
 * Mirror of SearchBarHideListener. Clearing headerShown lets the scroll listener start animations
 * again, unless a pending hide request in headerAnimated is chained here first.
 */
package com.jalrolix.voffice.work;

import android.animation.Animator;

/**
 * At the end of the show animation, chains the hide animation if the list was scrolled down
 * while it ran.
 */
class SearchBarShowListener implements Animator.AnimatorListener {
    final UnitsAssignedFragment owner;

    SearchBarShowListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onAnimationEnd(Animator animation) {
        this.owner.headerShown = false;
        if (this.owner.headerAnimated) {
            this.owner.hideSearchBar();
            // Marked busy again, so scroll events only record requests until this hide ends and
            // SearchBarHideListener takes over.
            this.owner.headerShown = true;
        }
    }

    public void onAnimationStart(Animator animation) {
    }

    public void onAnimationCancel(Animator animation) {
    }

    public void onAnimationRepeat(Animator animation) {
    }
}
