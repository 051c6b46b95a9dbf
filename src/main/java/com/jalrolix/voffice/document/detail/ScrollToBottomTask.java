/*
 * Runs after FocusScrollListener's 200 ms delay and calls fullScroll on the activity's ScrollView
 * with id sv, looked up each time it runs.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.ScrollView;

import com.jalrolix.voffice.mb.R;

class ScrollToBottomTask implements Runnable {
    final FocusScrollListener focusListener;

    ScrollToBottomTask(FocusScrollListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void run() {
        ((ScrollView) this.focusListener.activity.findViewById(R.id.sv)).fullScroll(130);
    }
}
