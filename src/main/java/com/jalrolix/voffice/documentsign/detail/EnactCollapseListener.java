/*
 * Drives the enact container's height from a running ValueAnimator, writing each animated value
 * into the container's layout params so it shrinks with the animation.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies each animated height to the enact list while it shrinks.
 */
class EnactCollapseListener implements ValueAnimator.AnimatorUpdateListener {
    final DocumentSignDetailItemActivity activity;

    EnactCollapseListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator is built with ofInt, so the value is an Integer.
        int val = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = activity.enactContainer.getLayoutParams();
        params.height = val;
        // Setting the params back requests the relayout; without it the new height would not be
        // applied.
        activity.enactContainer.setLayoutParams(params);
    }
}
