/*
 * Hides the soft keyboard for the touched view's window on every touch. Returning false leaves the
 * touch unconsumed, so the view still handles scrolling and clicks as usual.
 */
package com.jalrolix.voffice.contact;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DismissKeyboardTouchListener implements View.OnTouchListener {
	final ContactListFragment owner;

	DismissKeyboardTouchListener(ContactListFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		InputMethodManager imm = (InputMethodManager) owner.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		return false;
	}
}
