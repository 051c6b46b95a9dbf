/*
 * On each touch-down, measures how much shorter the anchor view is than its root view. When that
 * gap is under a fifth of the root height, it calls ContactListFragment.toggleKeyboard with false.
 * It never consumes the touch.
 */
package com.jalrolix.voffice.contact;

import android.view.MotionEvent;
import android.view.View;

class KeyboardVisibilityTouchListener implements View.OnTouchListener {

    final ContactListFragment owner;
    final View anchorView;

    KeyboardVisibilityTouchListener(ContactListFragment owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN counts, so the check runs once per gesture.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            double heightDiff;

            heightDiff = anchorView.getRootView().getHeight() - anchorView.getHeight();
            // For example, a root of 2000px and an anchor of 1700px give 0.15, which is below 0.2,
            // so toggleKeyboard runs. An anchor of 1200px gives 0.4, and nothing happens.
            heightDiff /= anchorView.getRootView().getHeight();

            if (heightDiff < 0.2)
                ContactListFragment.toggleKeyboard(owner.activity, false);
        }
        return false;
    }
}
