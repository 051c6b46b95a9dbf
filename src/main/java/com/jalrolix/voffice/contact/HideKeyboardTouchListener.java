/*
 * Dismisses the soft keyboard from the touched view's window on each touch event. It returns false
 * so the touch is not consumed and the view's own handling continues.
 */
package com.jalrolix.voffice.contact;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final ContactListFragment owner;

	HideKeyboardTouchListener(ContactListFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) owner.activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		return false;
	}
}
