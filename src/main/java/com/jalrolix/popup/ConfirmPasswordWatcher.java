/*
 * Points PasswordFieldWatcher at edConfirmPass, which must already exist when this is built.
 */
package com.jalrolix.popup;

/** Keeps the confirmation password field free of spaces. */
class ConfirmPasswordWatcher extends PasswordFieldWatcher {
    ConfirmPasswordWatcher(ChangePasswordDialog dialog) {
        super(dialog.edConfirmPass);
    }
}
