/*
 * Lets the flash-sign popup's outer scroll view take touches again once a touch lands outside the
 * comment area.
 */
package com.jalrolix.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives scrolling back to the flash-sign popup's scroll view once it is touched outside the
 * comment area (see CommentTouchListener).
 */
class ScrollTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Both the comment view and its parent are checked, since the static view may be unset or
		// detached.
		if (FlashSignPopup.commentTv != null && FlashSignPopup.commentTv.getParent() != null) {
			FlashSignPopup.commentTv.getParent().requestDisallowInterceptTouchEvent(false);
		}
		// Returning false leaves the touch to the scroll view, which can now scroll.
		return false;
	}
}
