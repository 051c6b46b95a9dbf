/*
 * On any touch of the attached view, calls the activity's hideKeyboardAndDisable routine.
 */
package com.jalrolix.voffice.document.detail;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final DocumentSendActivity activity;

    HideKeyboardTouchListener(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.hideKeyboardAndDisable();
        // Returns false so the touched view still receives the event for its normal handling.
        return false;
    }
}
