/*
 * Makes vote.attachLayout's height follow the animator by writing each animated integer into the
 * layout's LayoutParams.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class VoteHeightAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final DetailVote vote;

    VoteHeightAnimatorUpdater(DetailVote vote) {
        this.vote = vote;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only Integer animated values work with this cast. Each frame's value becomes the height
        // in pixels, and setLayoutParams applies it with a new layout pass.
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = vote.attachLayout.getLayoutParams();
        layoutParams.height = val;
        vote.attachLayout.setLayoutParams(layoutParams);
    }
}
