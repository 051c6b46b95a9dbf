/*
 * Key handler for the user picker's search field that works on the UserPickerDialog's shared
 * fields. It compares searchInput with searchKeyword, and on a change it empties users, refreshes
 * userAdapter and calls loadUsers.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Applies the search on Enter, on key down only, so one press triggers one search. It returns
 * false so that other handling of the key still runs.
 */
class UserPickerSearchKeyListener implements View.OnKeyListener {
    final UserPickerDialog owner;

    UserPickerSearchKeyListener(UserPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Focus is cleared and the keyboard hidden only if the field still has focus; the
            // window token comes from the view that got the key.
            if (owner.searchInput.isFocused()) {
                owner.searchInput.clearFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // The list reloads only when the trimmed text differs from the applied keyword.
            // Pressing Enter again on the same text does nothing.
            if (!owner.searchKeyword.equals(owner.searchInput.getText().toString().trim())) {
                // The keyword is set before loadUsers is called; for example "  report " is stored
                // as "report", and a later Enter on "report" then changes nothing.
                owner.searchKeyword = owner.searchInput.getText().toString().trim();
                owner.users.clear();
                owner.userAdapter.notifyDataSetChanged();
                owner.loadUsers();
            }
        }
        return false;
    }
}
