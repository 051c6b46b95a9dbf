package com.jalrolix.voffice.contact;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Any touch on the list hides the soft keyboard, and false keeps
 * scrolling and clicks working.
 */
class HideKeyboardListTouchListener implements View.OnTouchListener {

    final ContactListFragment owner;

    HideKeyboardListTouchListener(ContactListFragment fragment) {
        this.owner = fragment;
    }

    public boolean onTouch(View view, MotionEvent event) {
        ((InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return false;
    }
}
