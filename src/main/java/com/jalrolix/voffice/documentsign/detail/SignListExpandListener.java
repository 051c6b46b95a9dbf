/*
 * Copies every animated value from a ValueAnimator into the sign list layout's params, so the
 * list's height follows the expand animation one frame at a time.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies each animated height to the main sign list, so the list grows as the animation runs.
 */
class SignListExpandListener implements ValueAnimator.AnimatorUpdateListener {
    final DocumentSignDetailItemActivity activity;

    SignListExpandListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator is built with ofInt, so the value is an Integer.
        int val = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = activity.layoutSignList.getLayoutParams();
        params.height = val;
        // Reassigning the params is what makes the view lay out again with the new height; a
        // change made only in place would not appear.
        activity.layoutSignList.setLayoutParams(params);
    }
}
