/*
 * Touch listener that hides the soft keyboard whenever the watched view is touched, using the
 * input method service of the EditConclusionActivity passed in.
 */
package com.jalrolix.voffice.work;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

class EditConclusionKeyboardHider implements OnTouchListener {

	final EditConclusionActivity activity;

	EditConclusionKeyboardHider(EditConclusionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(v.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}
}
