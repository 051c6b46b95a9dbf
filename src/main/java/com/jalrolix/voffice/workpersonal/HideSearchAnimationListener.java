/*
 * searchShown keeps its old value while the slide-out runs and changes only when it ends;
 * ShowSearchAnimationListener does the same for the slide-in.
 */
package com.jalrolix.voffice.workpersonal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the search bar of the sent list as hidden once it has slid out.
 */
class HideSearchAnimationListener extends AnimatorListenerAdapter {
    final PersonalWorkFragment fragment;

    HideSearchAnimationListener(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.searchShown = false;
    }
}
