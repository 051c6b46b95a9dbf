/*
 * A touch listener that hides the soft keyboard for the touched view's window, using
 * EditMissionDialog's static activity to reach the input method service.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final EditMissionDialog editMissionDialog;

    HideKeyboardTouchListener(EditMissionDialog editmissiondialog) {
        editMissionDialog = editmissiondialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        ((InputMethodManager) EditMissionDialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning false lets the view still handle the touch after the keyboard is hidden.
        return false;
    }
}
