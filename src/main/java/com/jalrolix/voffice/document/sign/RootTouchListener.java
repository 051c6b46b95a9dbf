/*
 * Hands every touch on the view it is attached to over to the owning fragment's activity, which
 * hides the keyboard, and leaves the view to handle the event as usual.
 */
package com.jalrolix.voffice.document.sign;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the screen outside the search box hides the keyboard; the touch is not consumed.
 */
class RootTouchListener implements View.OnTouchListener {
    /**
     * The fragment's activity field must already be set when the first touch arrives.
     */
    final ElectronicSignFragment fragment;

    RootTouchListener(ElectronicSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.fragment.activity.hideKeyboard();
        return false;
    }
}
