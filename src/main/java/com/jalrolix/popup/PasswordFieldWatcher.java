/*
 * Strips every whitespace character from the field after each edit and puts the cursor at the end
 * when something was removed.
 */
package com.jalrolix.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a password field free of spaces: a password holds none, so typed or pasted whitespace is
 * removed at once and the cursor goes to the end. The change-password dialog's and screen's field
 * watchers are this one.
 */
public class PasswordFieldWatcher implements TextWatcher {
    /**
     * Must be the same field this watcher is attached to; afterTextChanged writes back into it.
     */
    final EditText field;

    public PasswordFieldWatcher(EditText field) {
        this.field = field;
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
        // The regex \s matches spaces, tabs, line breaks and other ASCII whitespace, so pasting
        // "ab c" gives "abc".
        String stripped = text.replaceAll("\\s", "");
        // setText calls this watcher again, which then finds nothing left to strip.
        if (!stripped.equals(text)) {
            field.setText(stripped);
            // Places the cursor after the last character; for "abc" that is position 3.
            field.setSelection(stripped.length());
        }
    }
}
