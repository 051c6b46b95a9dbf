/*
 * Touch listener that hides the soft keyboard from the touched view's window on every touch event.
 * It then returns false, so the view still handles the touch as usual.
 */
package com.jalrolix.voffice.more;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final Setting_ChangePass_Activity activity;

	HideKeyboardTouchListener(Setting_ChangePass_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		return false;
	}
}
