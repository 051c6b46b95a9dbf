/*
 * Shows the soft keyboard for the activity's user-send edit field whenever the attached view is
 * touched.
 */
package com.jalrolix.voffice.document.detail;

import android.view.MotionEvent;
import android.view.View;

class SearchAnchorTouchListener implements View.OnTouchListener {
    final DocumentSendActivity activity;

    SearchAnchorTouchListener(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.showKeyboard(this.activity.userSendEdit);
        // Returning false leaves the event to the view's default touch handling.
        return false;
    }
}
