/*
 * Scrolls the activity's ScrollView with id sv all the way to the bottom when run;
 * ScrollToBottomTouchListener posts it with a delay.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.ScrollView;

import com.jalrolix.voffice.mb.R;

class ScrollToBottomRunnable implements Runnable {
    final ScrollToBottomTouchListener listener;

    ScrollToBottomRunnable(ScrollToBottomTouchListener owner) {
        this.listener = owner;
    }

    @Override
    public void run() {
        // 130 == View.FOCUS_DOWN
        ((ScrollView) this.listener.activity.findViewById(R.id.sv)).fullScroll(130);
    }
}
