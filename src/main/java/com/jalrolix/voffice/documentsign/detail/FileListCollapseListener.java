/*
 * Drives the file list layout's height from a running ValueAnimator, writing each animated value
 * into its layout params so the list shrinks frame by frame.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies each animated height to the initial-sign list while it shrinks.
 */
class FileListCollapseListener implements ValueAnimator.AnimatorUpdateListener {
    final DocumentSignDetailItemActivity activity;

    FileListCollapseListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator is built with ofInt, so the value is an Integer.
        int val = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = activity.fileListLayout.getLayoutParams();
        params.height = val;
        // Setting the params back requests a layout pass; changing the height only on the object
        // would leave the list at its old size.
        activity.fileListLayout.setLayoutParams(params);
    }
}
