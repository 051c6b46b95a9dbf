/*
 * Shows the soft keyboard for the activity's user auto-complete field whenever the attached view
 * is touched.
 */
package com.jalrolix.voffice.document.detail;

import android.view.MotionEvent;
import android.view.View;

class ComposeTouchListener implements View.OnTouchListener {
    final DocumentSendActivity activity;

    ComposeTouchListener(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.showKeyboard(this.activity.userAutoComplete);
        // Returning false leaves the touch unconsumed, so the view's own default handling still
        // runs.
        return false;
    }
}
