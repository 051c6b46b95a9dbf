/*
 * On the end of a show animation, clears searchShown and, when search is disabled, calls
 * hideSearchBar and marks it shown. This mirrors HideAnimationListener.
 */
package com.jalrolix.voffice.tasklist;

import android.animation.Animator;

/**
 * ShowAnimationListener
 */
class ShowAnimationListener implements Animator.AnimatorListener {

    final AssignedTaskFragment owner;

    ShowAnimationListener(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.searchShown = false;
        if (owner.searchDisabled) {
            owner.hideSearchBar();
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
