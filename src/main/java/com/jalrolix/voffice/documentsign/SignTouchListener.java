/*
 * On a touch-down, shows the soft keyboard for the search box when the anchor view fills most of
 * the root view, then makes the box focusable in touch mode.
 */
package com.jalrolix.voffice.documentsign;

import android.view.MotionEvent;
import android.view.View;

class SignTouchListener implements View.OnTouchListener {
    final ElectronicSignFragment owner;
    final View anchorView;

    SignTouchListener(ElectronicSignFragment owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Share of root height not taken by the anchor; e.g. root 2000 and anchor 1800 give
            // 0.1, below 0.2, so the keyboard is requested.
            double heightPercent = (double) (anchorView.getRootView().getHeight() - anchorView.getHeight())
                    / anchorView.getRootView().getHeight();
            // keyboard is hidden
            if (heightPercent < 0.2) {
                ElectronicSignFragment.activity.showKeyboard(ElectronicSignFragment.searchEditText);
            }
        }
        ElectronicSignFragment.searchEditText.setFocusableInTouchMode(true);
        // Returning false lets the touch reach the view's normal handling.
        return false;
    }
}
