/*
 * Touch handler for the request screen's menu overlay.
 */
package com.jalrolix.voffice.work.request.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the open "more" menu's background closes the menu and takes the touch.
 */
class NewRequestTouchListener implements View.OnTouchListener {
    final NewRequestActivity owner;

    NewRequestTouchListener(NewRequestActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.hideMoreMenu();
        // Returning true consumes the touch, so views under the menu do not react to it.
        return true;
    }
}
