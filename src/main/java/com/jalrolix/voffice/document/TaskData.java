/*
 * Dismisses the soft keyboard whenever an attached view is touched, fetching the input method
 * service through the owner's host activity.
 */
package com.jalrolix.voffice.document;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A touch on the document screen outside the search box hides the keyboard; the touch is not
 * consumed.
 */
class TaskData implements View.OnTouchListener {
    final DocumentFragment owner;

    TaskData(DocumentFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) this.owner.hostActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return false;
    }
}
