/*
 * Shows the soft keyboard for the activity's group auto-complete field whenever the attached view
 * is touched.
 */
package com.jalrolix.voffice.document.detail;

import android.view.MotionEvent;
import android.view.View;

class InputFieldTouchListener implements View.OnTouchListener {
    final DocumentSendActivity activity;

    InputFieldTouchListener(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.showKeyboard(this.activity.groupAutoComplete);
        // Not consuming the touch lets the view's own touch handling still run.
        return false;
    }
}
