/*
 * Hides the soft keyboard when the enact screen's view is touched.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {
    final EnactActivity activity;

    TouchHideListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        // Returning false leaves the touch unconsumed, so the view handles it as usual.
        return false;
    }
}
