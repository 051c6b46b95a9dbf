/*
 * Drives the document information block's height from a running ValueAnimator, writing each
 * animated value into the block's layout params so it shrinks frame by frame.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies each animated height to the document information block while it shrinks.
 */
class DocumentInfoCollapseListener implements ValueAnimator.AnimatorUpdateListener {
    final DocumentSignDetailItemActivity activity;

    DocumentInfoCollapseListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator is built with ofInt, so the value is an Integer.
        int val = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = activity.documentInfoLayout.getLayoutParams();
        params.height = val;
        // Setting the params back is what requests the relayout; changing the height only on the
        // object would leave the block at its old size.
        activity.documentInfoLayout.setLayoutParams(params);
    }
}
