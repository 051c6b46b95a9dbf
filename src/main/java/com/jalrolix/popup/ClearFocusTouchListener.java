/*
 * Touch listener for ChangePasswordDialog that lets the user dismiss the keyboard by pressing
 * outside the three password fields. On a press that lands in none of the fields' global visible
 * rectangles, it clears focus from whichever field holds it and hides the soft keyboard for the
 * touched view's window.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ClearFocusTouchListener implements View.OnTouchListener {
    final ChangePasswordDialog dialog;

    ClearFocusTouchListener(final ChangePasswordDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // ACTION_DOWN starts each gesture, so this runs once per gesture and only while a
        // password field has focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (dialog.edOldPass.isFocused() || dialog.edNewPass.isFocused() || dialog.edConfirmPass.isFocused())) {
            final Rect outRect_currentPassword = new Rect();
            final Rect outRect_newPassword = new Rect();
            final Rect outRect_confirmPassword = new Rect();
            dialog.edOldPass.getGlobalVisibleRect(outRect_currentPassword);
            dialog.edNewPass.getGlobalVisibleRect(outRect_newPassword);
            dialog.edConfirmPass.getGlobalVisibleRect(outRect_confirmPassword);
            // The press must miss all three rectangles; a press inside any field keeps focus, so
            // the user can move between fields.
            if (!outRect_confirmPassword.contains((int) event.getRawX(), (int) event.getRawY())
                    && !outRect_newPassword.contains((int) event.getRawX(), (int) event.getRawY())
                    && !outRect_currentPassword.contains((int) event.getRawX(), (int) event.getRawY())) {
                if (dialog.edOldPass.isFocused()) {
                    dialog.edOldPass.clearFocus();
                }
                if (dialog.edNewPass.isFocused()) {
                    dialog.edNewPass.clearFocus();
                }
                if (dialog.edConfirmPass.isFocused()) {
                    dialog.edConfirmPass.clearFocus();
                }
                // Clearing focus alone does not close the keyboard, so it is hidden explicitly
                // using the touched view's window token.
                final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
