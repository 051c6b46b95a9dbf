/*
 * Touch listener on the vote dialog's scrolling area; it reacts only to a finger-down while the
 * comment field has focus, and otherwise lets the touch pass through.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touching the vote dialog outside the comment box clears its focus and hides the keyboard.
 */
class VoteScrollTouchListener implements View.OnTouchListener {
    final DocumentSignDetailItemActivity activity;

    VoteScrollTouchListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN is checked, so a drag that starts inside the box and moves out of it
        // does not hide the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.commentEdit.isFocused()) {
            Rect outRect = new Rect();
            activity.commentEdit.getGlobalVisibleRect(outRect);
            // The visible rect is in screen space, so the raw coordinates are compared.
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                activity.commentEdit.clearFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow needs a window token; the touched view's token is used,
                // with no flags.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // The event is not consumed, so the scroll view still scrolls.
        return false;
    }
}
