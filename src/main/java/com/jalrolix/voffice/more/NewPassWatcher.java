/*
 * Binds the shared password-field filter to the new password field, which is read at construction.
 */
package com.jalrolix.voffice.more;

import com.jalrolix.popup.PasswordFieldWatcher;

/** Keeps the new password field free of spaces. */
class NewPassWatcher extends PasswordFieldWatcher {
	NewPassWatcher(Setting_ChangePass_Activity activity) {
		super(activity.newPassField);
	}
}
