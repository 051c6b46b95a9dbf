/*
 * Touch handler for the search box. On a finger-down it compares the root view height with the
 * fragment view height, then makes the box focusable again so it can take input.
 */
package com.jalrolix.voffice.document;

import android.view.MotionEvent;
import android.view.View;

class KeyboardTouchListener implements View.OnTouchListener {
    final DocumentFragment owner;
    final View rootView;

    KeyboardTouchListener(DocumentFragment fragment, View view) {
        this.owner = fragment;
        this.rootView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // When the height gap is under a fifth of the root height, the keyboard is treated as
            // closed and gets toggled; for example, a 200 px gap on a 1920 px root gives about
            // 0.104.
            double diff = rootView.getRootView().getHeight() - rootView.getHeight();
            double root = rootView.getRootView().getHeight();
            if (diff / root < 0.2d) {
                DocumentFragment.toggleKeyboard(this.owner.hostActivity, Boolean.valueOf(false));
            }
            this.owner.searchEditText.setFocusableInTouchMode(true);
            this.owner.searchEditText.setFocusable(true);
        }
        // Returns false so the EditText still handles the touch itself.
        return false;
    }
}
