/*
 * Touch listener that reacts to a finger-down outside the focused comment field by clearing the
 * field's focus and hiding the soft keyboard.
 */
package com.jalrolix.voffice.pdfview;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final PdfViewFragment owner;

    HideKeyboardTouchListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (owner.commentInput.isFocused()) {
                    Rect outRect = new Rect();
                    owner.commentInput.getGlobalVisibleRect(outRect);

                    // Raw event coordinates and getGlobalVisibleRect are both in screen space, so
                    // a tap inside the field's visible bounds leaves the keyboard up.
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        owner.commentInput.clearFocus();
                        InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                break;
        }

        // Returning false lets the touch carry on to the view's own handling, so taps still reach
        // their targets.
        return false;
    }
}
