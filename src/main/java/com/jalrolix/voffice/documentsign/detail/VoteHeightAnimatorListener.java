/*
 * Sets vote.attachLayout's height on every animation frame, so the layout grows or shrinks in step
 * with the animator.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class VoteHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final DetailVote vote;

    VoteHeightAnimatorListener(DetailVote vote) {
        this.vote = vote;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // fails. The value is used as a pixel height, and setLayoutParams triggers a new layout.
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = vote.attachLayout.getLayoutParams();
        layoutParams.height = val;
        vote.attachLayout.setLayoutParams(layoutParams);
    }
}
