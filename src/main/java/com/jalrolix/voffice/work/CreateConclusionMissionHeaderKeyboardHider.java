/*
 * On each touch of its view, this listener asks the input method service to hide the keyboard of
 * the view's window. It holds nothing but the activity used for that lookup.
 */
package com.jalrolix.voffice.work;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

/**
 * Touch listener that hides the soft keyboard whenever the attached view is touched.
 */
class CreateConclusionMissionHeaderKeyboardHider implements OnTouchListener {

    final CreateConclusionActivity activity;

    CreateConclusionMissionHeaderKeyboardHider(CreateConclusionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs for every touch event, down, move and up alike, so one gesture can send several
        // hide requests.
        InputMethodManager manager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // False lets the touch reach the view's own handling after the keyboard is hidden.
        return false;
    }
}
