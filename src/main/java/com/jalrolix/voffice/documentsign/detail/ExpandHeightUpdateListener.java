/*
 * Applies each value of the expand animation to the height of the enact screen's attachment list
 * layout.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ExpandHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final EnactActivity activity;

    ExpandHeightUpdateListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, or this cast throws.
        int val = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = activity.fileListLayout.getLayoutParams();
        params.height = val;
        // Setting the params again applies the height and requests a new layout.
        activity.fileListLayout.setLayoutParams(params);
    }
}
