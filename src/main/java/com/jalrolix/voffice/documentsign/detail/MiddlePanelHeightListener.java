/*
 * Animates the activity's middlePanel height. Each ValueAnimator frame writes the animated value
 * into the panel's layout params as its height.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class MiddlePanelHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final DocumentRejectDetailActivity activity;

    MiddlePanelHeightListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must yield Integer values. A float animator would make this cast throw
        // ClassCastException.
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = activity.middlePanel.getLayoutParams();
        layoutParams.height = val;
        activity.middlePanel.setLayoutParams(layoutParams);
    }
}
