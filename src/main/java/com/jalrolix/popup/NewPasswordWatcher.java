/*
 * Points PasswordFieldWatcher at edNewPass, which must already exist when this is built.
 */
package com.jalrolix.popup;

/** Keeps the new password field free of spaces. */
class NewPasswordWatcher extends PasswordFieldWatcher {
    NewPasswordWatcher(ChangePasswordDialog dialog) {
        super(dialog.edNewPass);
    }
}
