package com.jalrolix.voffice.more;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the password confirmation field free of spaces: a password holds none, so typed or pasted whitespace is
 * removed at once and the cursor goes to the end.
 */
class ConfirmPassWatcher implements TextWatcher {
	final Setting_ChangePass_Activity activity;

	ConfirmPassWatcher(Setting_ChangePass_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String stripped = text.replaceAll("\\s", "");
		// setText calls this watcher again, which then finds nothing left to strip.
		if (!stripped.equals(text)) {
			activity.confirmPassField.setText(stripped);
			activity.confirmPassField.setSelection(stripped.length());
		}
	}
}
