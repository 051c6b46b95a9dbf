/*
 * Drives the collapse animation of the enact screen's attachment list by copying each animated
 * value into the list layout's height.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class CollapseHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final EnactActivity activity;

    CollapseHeightUpdateListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs the animator to yield Integer values, as ValueAnimator.ofInt does; a
        // float animator would fail here.
        int val = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = activity.fileListLayout.getLayoutParams();
        params.height = val;
        // The params are set again so the new height is applied and a layout pass is requested.
        activity.fileListLayout.setLayoutParams(params);
    }
}
