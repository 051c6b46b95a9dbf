/*
 * Points PasswordFieldWatcher at edOldPass, which must already exist when this is built.
 */
package com.jalrolix.popup;

/** Keeps the current password field free of spaces. */
class OldPasswordWatcher extends PasswordFieldWatcher {
    OldPasswordWatcher(ChangePasswordDialog dialog) {
        super(dialog.edOldPass);
    }
}
