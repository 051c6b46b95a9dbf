/*
 * Calls hideKeyboard on the static ElectronicSignFragment.activity for every touch event it
 * receives, whether the finger goes down, moves or lifts.
 */
package com.jalrolix.voffice.documentsign;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the screen outside the search box hides the keyboard; the touch is not consumed.
 */
class RootTouchListener implements View.OnTouchListener {
    final ElectronicSignFragment fragment;

    RootTouchListener(ElectronicSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ElectronicSignFragment.activity.hideKeyboard();
        return false;
    }
}
