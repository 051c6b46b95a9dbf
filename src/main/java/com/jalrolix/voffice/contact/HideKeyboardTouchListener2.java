package com.jalrolix.voffice.contact;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Any touch on this view hides the soft keyboard, and false leaves the
 * event unconsumed.
 */
class HideKeyboardTouchListener2 implements View.OnTouchListener {

    final ContactListFragment owner;

    HideKeyboardTouchListener2(ContactListFragment fragment) {
        this.owner = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        ((InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return false;
    }
}
