/*
 * On each touch, shows the keyboard for the note edit field. When the finger lifts, it schedules a
 * scroll of the page to the bottom.
 */
package com.jalrolix.voffice.document.detail;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class ScrollToBottomTouchListener implements View.OnTouchListener {
    final DocumentSendActivity activity;

    ScrollToBottomTouchListener(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.showKeyboard(this.activity.noteEdit);
        // Action 1 is ACTION_UP, so the scroll is scheduled once per tap, 200 ms after the
        // keyboard request above.
        if (event.getAction() == 1) {
            new Handler().postDelayed(new ScrollToBottomRunnable(this), 200L);
        }
        return false;
    }
}
