package com.jalrolix.voffice.more;

import com.jalrolix.popup.PasswordFieldWatcher;

/** Keeps the current password field free of spaces. */
class OldPassWatcher extends PasswordFieldWatcher {
	OldPassWatcher(Setting_ChangePass_Activity activity) {
		super(activity.oldPassField);
	}
}
