/*
 * Animates the activity's topPanel height. Each ValueAnimator frame's value becomes the panel's
 * layout height in pixels.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class TopPanelHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final DocumentRejectDetailActivity activity;

    TopPanelHeightListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values. A float animator makes this cast throw
        // ClassCastException.
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = activity.topPanel.getLayoutParams();
        layoutParams.height = val;
        activity.topPanel.setLayoutParams(layoutParams);
    }
}
