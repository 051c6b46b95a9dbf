package com.jalrolix.popup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the confirmation password field free of spaces: a password holds none, so typed or pasted
 * whitespace is removed at once and the cursor goes to the end.
 */
class ConfirmPasswordWatcher implements TextWatcher {
    final ChangePasswordDialog dialog;

    ConfirmPasswordWatcher(ChangePasswordDialog dialog) {
        this.dialog = dialog;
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
            dialog.edConfirmPass.setText(stripped);
            dialog.edConfirmPass.setSelection(stripped.length());
        }
    }
}
