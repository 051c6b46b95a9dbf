/*
 * Touch listener for the approve dialog that calls DialogUtils.hideKeyboard with the touched view
 * on every motion event, including moves and releases, not only the first press.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * A touch outside the text fields of the approve dialog hides the keyboard.
 */
class HideKeyboardTouchListener implements View.OnTouchListener {
    final CardAssignActivity activity;

    HideKeyboardTouchListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        DialogUtils.hideKeyboard(view);
        // False lets the touch continue to the underlying views.
        return false;
    }
}
