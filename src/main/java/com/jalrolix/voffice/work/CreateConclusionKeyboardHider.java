/*
 * Touch listener that closes the soft keyboard whenever the watched view is touched, using the
 * input method service of the CreateConclusionActivity passed in.
 */
package com.jalrolix.voffice.work;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

class CreateConclusionKeyboardHider implements OnTouchListener {

    final CreateConclusionActivity activity;

    CreateConclusionKeyboardHider(CreateConclusionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // Returning false leaves the touch unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
