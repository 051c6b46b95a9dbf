/*
 * Binds the shared password-field filter to the confirm field, which is read once at construction.
 */
package com.jalrolix.voffice.more;

import com.jalrolix.popup.PasswordFieldWatcher;

/** Keeps the confirmation password field free of spaces. */
class ConfirmPassWatcher extends PasswordFieldWatcher {
	ConfirmPassWatcher(Setting_ChangePass_Activity activity) {
		super(activity.confirmPassField);
	}
}
