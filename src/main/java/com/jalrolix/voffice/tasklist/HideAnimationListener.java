/*
 * On the end of a hide animation, clears searchShown and, unless search is disabled, calls
 * showSearchBar and marks it shown. This mirrors ShowAnimationListener.
 */
package com.jalrolix.voffice.tasklist;

import android.animation.Animator;

/**
 * HideAnimationListener
 */
class HideAnimationListener implements Animator.AnimatorListener {

    final AssignedTaskFragment owner;

    HideAnimationListener(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.searchShown = false;
        if (!owner.searchDisabled) {
            owner.showSearchBar();
            owner.searchShown = true;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
