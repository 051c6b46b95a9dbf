/*
 * On touch down, requests the keyboard for the search box when the touched view covers more than
 * 80% of the root's height. Every touch then makes the box focusable in touch mode, and false is
 * returned so the touch is not consumed.
 */
package com.jalrolix.voffice.document.libsearch;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final SearchDocumentFragment activity;

    SearchTouchListener(SearchDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            double screen = v.getRootView().getHeight() - v.getHeight();
            double root = v.getRootView().getHeight();
            // For example, a 1000px root with a 900px view gives 0.1, so the keyboard is
            // requested; a 700px view gives 0.3, so it is not.
            if ((screen / root < 0.2)) {
                activity.showKeyboard(activity.searchEdit);
            }
        }
        activity.searchEdit.setFocusableInTouchMode(true);
        return false;
    }
}
