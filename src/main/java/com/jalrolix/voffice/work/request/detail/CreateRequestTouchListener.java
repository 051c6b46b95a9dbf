/*
 * Touch handler for CreateNewRequest that asks the activity to hide the keyboard on every touch
 * event; returning false leaves each event unconsumed.
 */
package com.jalrolix.voffice.work.request.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * @see {@link CreateNewRequest}
 */

class CreateRequestTouchListener implements View.OnTouchListener {
    final CreateNewRequest activity;

    CreateRequestTouchListener(CreateNewRequest owner) {
        activity =owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard(v);
        return false;
    }
}
