/*
 * Touch listener for the editContent text box that keeps scroll gestures inside it while it sits
 * in a scrolling parent; touches on other views pass through unchanged.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class EditContentTouchListener implements View.OnTouchListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;


    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    EditContentTouchListener(CardAssignActivity activity) {
        this.activity = activity;
    }


    //========================================================================
    // EVENT'S HANDLER
    //========================================================================
    public boolean onTouch(View view, MotionEvent event) {
        // Keep the parent from stealing the scroll gesture until the finger is lifted
        if (view.getId() == R.id.editContent) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Masking with 255 (MotionEvent.ACTION_MASK) drops the pointer index bits so
            // multi-touch events compare correctly, and 1 is ACTION_UP.
            if ((event.getAction() & 255) == 1) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles cursor
        // placement and its own scrolling.
        return false;
    }
}
