/*
 * Hides the soft keyboard when the touched view is pressed, using the input-method service from
 * EditMissionDialog's static activity, and returns false so the view still handles the touch
 * normally.
 */
package com.jalrolix.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardOnTouchListener implements View.OnTouchListener {

	final EditMissionDialog owner;

	HideKeyboardOnTouchListener(EditMissionDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm =
				(InputMethodManager) EditMissionDialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		return false;
	}
}
