/*
 * On any touch in the staff picker, hides the soft keyboard of the picker's host activity and lets
 * the touch continue.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class StaffPickerHideKeyboardTouchListener implements View.OnTouchListener {
    /**
     * Supplies the host activity whose input method service is used.
     */
    final StaffPickerDialog owner;

    StaffPickerHideKeyboardTouchListener(StaffPickerDialog staffPickerDialog) {
        this.owner = staffPickerDialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ((InputMethodManager) this.owner.hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning false lets the touched view and its parents still handle the event.
        return false;
    }
}
