/*
 * Watches UserPicker's search box. Any text shows the clear-search icon. An emptied box clears the
 * keyword, restarts paging at 0 and shows a progress dialog. It then empties the list, sets
 * check-all visibility and reloads users.
 */
package com.jalrolix.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class SecondSearchTextWatcher implements TextWatcher {
    final UserPicker outer;

    SecondSearchTextWatcher(UserPicker outer) {
        this.outer = outer;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (UserPicker.searchEdit.getText().toString().length() > 0) {
            UserPicker.clearSearchIcon.setVisibility(View.VISIBLE);
            ((View) UserPicker.clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
        } else {
            // Only the emptied box triggers a reload; typing text never starts a search from this
            // watcher.
            outer.searchKeyword = "";
            outer.pageOffset = 0;
            DialogUtils.showProgress(outer.activity, true);
            UserPicker.userList.getItems().clear();
            UserPicker.adapter.notifyDataSetChanged();
            UserPicker.clearSearchIcon.setVisibility(View.GONE);
            ((View) UserPicker.clearSearchIcon.getParent()).setVisibility(View.GONE);
            // Check-all returns only while checkAllVisible is set and the picker is neither in
            // pickMode 2 nor single choice; otherwise it stays hidden.
            if (UserPicker.checkAllVisible && outer.pickMode != 2 && !outer.singleChoice) {
                UserPicker.checkAllIcon.setVisibility(View.VISIBLE);
                ((View) UserPicker.checkAllIcon.getParent()).setVisibility(View.VISIBLE);
            } else {
                UserPicker.checkAllIcon.setVisibility(View.GONE);
                ((View) UserPicker.checkAllIcon.getParent()).setVisibility(View.GONE);
            }
            outer.loadUsers();
        }
    }
}
