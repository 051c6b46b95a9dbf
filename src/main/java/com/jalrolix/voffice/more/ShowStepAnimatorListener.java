/*
 * Restarts the given AnimatorSet each time it ends and increments ChartFragment.animationState,
 * then hides guideIcon once the state has reached 3.
 */
package com.jalrolix.voffice.more;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Plays the step animation set repeatedly, advancing fragment.animationState once per run.
 */
class ShowStepAnimatorListener extends AnimatorListenerAdapter
{
    final ChartFragment fragment;
    final AnimatorSet animatorSet;

    ShowStepAnimatorListener(ChartFragment fragment, AnimatorSet animatorSet)
    {
        super();
        this.fragment = fragment;
        this.animatorSet = animatorSet;
    }

    public void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        // The state is checked before it is incremented. If the first run ends with state 1, runs
        // ending at states 2 and 3 follow, so the set plays three times before the icon hides.
        if (fragment.animationState == 3)
        {
            fragment.guideIcon.setVisibility(View.GONE);
            return;
        } else
        {
            fragment.animationState = 1 + fragment.animationState;
            animatorSet.start();
            return;
        }
    }
}
