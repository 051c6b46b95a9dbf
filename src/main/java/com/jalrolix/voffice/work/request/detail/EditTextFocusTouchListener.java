/*
 * Touch listener that removes focus from a given EditText and hides the soft keyboard when a press
 * starts outside that field while it has focus. Moves, releases and presses inside the field are
 * ignored.
 */
package com.jalrolix.voffice.work.request.detail;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalrolix.voffice.utils.AppUtils2;

/**
 * @see {@link NewRequestActivity}
 */

class EditTextFocusTouchListener implements View.OnTouchListener {
    final NewRequestActivity owner;
    final EditText editText;

    EditTextFocusTouchListener(NewRequestActivity activity, EditText view) {
        owner = activity;
        editText = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (editText.isFocused()) {
                if (AppUtils2.isTouchOutside(editText, event)) {
                    editText.clearFocus();
                    //hide keyboard
                    Context context = v.getContext();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The result is always false, so the event is never consumed and the view's normal touch
        // handling continues.
        return false;
    }
}
