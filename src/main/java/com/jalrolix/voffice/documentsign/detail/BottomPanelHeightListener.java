/*
 * Drives the activity's bottomPanel height from a ValueAnimator. Each frame's animated value
 * becomes the panel's layout height in pixels.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class BottomPanelHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final DocumentRejectDetailActivity activity;

    BottomPanelHeightListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, as from ofInt. Float values would make this
        // cast throw ClassCastException.
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = activity.bottomPanel.getLayoutParams();
        layoutParams.height = val;
        activity.bottomPanel.setLayoutParams(layoutParams);
    }
}
