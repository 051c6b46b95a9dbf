package com.jalrolix.voffice.more;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the current password field free of spaces: a password holds none, so typed or pasted whitespace is
 * removed at once and the cursor goes to the end.
 */
class OldPassWatcher implements TextWatcher {
	final Setting_ChangePass_Activity activity;

	OldPassWatcher(Setting_ChangePass_Activity activity) {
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
			activity.oldPassField.setText(stripped);
			activity.oldPassField.setSelection(stripped.length());
		}
	}
}
