/*
 * Touch listener for the change-password dialog that asks the input method service of the dialog's
 * activity to hide the keyboard from the touched view's window.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * On any touch, hides the soft keyboard of the dialog's activity and lets the event continue.
 */
class ChangePasswordHideKeyboardTouchListener implements View.OnTouchListener {
    /**
     * Supplies the activity whose input method service is used.
     */
    final ChangePasswordDialog dialog;

    ChangePasswordHideKeyboardTouchListener(ChangePasswordDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning false leaves the touch for other handlers.
        return false;
    }
}
