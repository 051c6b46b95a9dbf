/*
 * Removes the AlertPopup overlay on any touch of its outside area, repeating AlertPopup.dismiss
 * inline, and returns false so the touch is not consumed.
 */
package com.jalrolix.popup;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (AlertPopup.windowManager != null && AlertPopup.popupView != null) {
            AlertPopup.windowManager.removeView(AlertPopup.popupView);
        }
        AlertPopup.showing = false;
        AlertPopup.popupView = null;
        return false;
    }
}
