/*
 * Ends one step of the search bar animation. Clearing headerShown marks that no animation is
 * running. headerAnimated, which ListScrollListener may have flipped meanwhile, then decides
 * whether to start the show animation.
 */
package com.jalrolix.voffice.work;

import android.animation.Animator;

/**
 * At the end of the hide animation, chains the show animation if the list was scrolled up
 * while it ran.
 */
class SearchBarHideListener implements Animator.AnimatorListener {
    final UnitsAssignedFragment owner;

    SearchBarHideListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onAnimationEnd(Animator animation) {
        this.owner.headerShown = false;
        if (!this.owner.headerAnimated) {
            this.owner.showSearchBar();
            // Setting headerShown back to true stops ListScrollListener from starting a second
            // animation over the chained one.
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
