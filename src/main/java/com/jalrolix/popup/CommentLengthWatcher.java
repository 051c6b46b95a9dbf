/*
 * Updates the flash-sign popup's counter label on every text change with 2000 minus the current
 * length.
 */
package com.jalrolix.popup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 2000 comment characters remain in the flash-sign popup.
 */
class CommentLengthWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The counter is a static field of FlashSignPopup and may be unset, so it is checked on
		// each change; 150 typed characters show " (1850)".
		if (FlashSignPopup.countlengthcontent != null) {
			FlashSignPopup.countlengthcontent.setText(" (" + (2000 - s.length()) + ")");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
