/*
 * On any touch, makes the search field focusable, and on a press may also show the keyboard.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.MotionEvent;
import android.view.View;

class SearchFocusTouchListener implements View.OnTouchListener {
    final UserPickerController outer;

    SearchFocusTouchListener(UserPickerController _out) {
        outer = _out;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            double rect = v.getRootView().getHeight() - v.getHeight();
            double screenHeight = v.getRootView().getHeight();
            // Example: a root of 1000 px and a field of 850 px give 0.15, below 0.2, so the
            // keyboard is shown.
            if (rect / screenHeight < 0.2D) {
                outer.showKeyboard(outer.searchEdit);
            }
        }
        outer.searchEdit.setFocusableInTouchMode(true);
        return false;
    }
}
