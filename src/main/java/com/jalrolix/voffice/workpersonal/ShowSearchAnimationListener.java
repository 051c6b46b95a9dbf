/*
 * searchShown becomes true only when the slide-in ends, not when it starts;
 * HideSearchAnimationListener sets it to false at the end of the slide-out.
 */
package com.jalrolix.voffice.workpersonal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the search bar of the sent list as shown once it has slid in.
 */
class ShowSearchAnimationListener extends AnimatorListenerAdapter {
    final PersonalWorkFragment fragment;

    ShowSearchAnimationListener(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.searchShown = true;
    }
}
