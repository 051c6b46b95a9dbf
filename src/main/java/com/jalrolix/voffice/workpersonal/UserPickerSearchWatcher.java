/*
 * Text watcher on the user picker's search field that works directly on the UserPickerDialog's
 * fields. Only onTextChanged acts, and it reads searchInput rather than the sequence it is given.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the search field. Emptying it while a keyword is active clears the keyword and reloads
 * the unfiltered list. Typing only shows the clear button, and the search itself runs on Enter.
 */
class UserPickerSearchWatcher implements TextWatcher {
    final UserPickerDialog owner;

    UserPickerSearchWatcher(UserPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The check runs on every edit, so this branch fires for each change that leaves the field
        // empty.
        if (owner.searchInput.getText().toString().length() == 0) {
            owner.clearSearchButton.setVisibility(View.GONE);

            // If no keyword was applied, clearing the text needs no reload.
            if (owner.searchKeyword.length() == 0) return;
            owner.searchKeyword = "";
            if (owner.users.size() > 0) {
                owner.emptyView.setVisibility(View.GONE);
            } else {
                owner.emptyView.setVisibility(View.VISIBLE);
            }
            owner.users.clear();
            // reachedEnd is reset together with the list, and loadUsers comes last, after the
            // adapter has been told the list is empty.
            owner.reachedEnd = false;
            owner.userAdapter.notifyDataSetChanged();
            owner.emptyView.setVisibility(View.GONE);
            owner.loadUsers();
        } else {
            owner.clearSearchButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
