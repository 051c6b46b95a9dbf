/*
 * Watches UserPickerPopup's search box. Any text shows the clear-search icon. When the box is
 * emptied it resets searchText, paging and searchMode and shows a progress dialog. It then empties
 * the list, hides the icon and reloads users with no search text.
 */
package com.jalrolix.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class UserPickerPopupSearchTextWatcher implements TextWatcher {
    final UserPickerPopup outer;

    UserPickerPopupSearchTextWatcher(UserPickerPopup outer) {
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
        if (UserPickerPopup.searchEdit.getText().toString().length() > 0) {
            UserPickerPopup.clearSearchIcon.setVisibility(View.VISIBLE);
            ((View) UserPickerPopup.clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
        } else {
            // Only clearing the box reloads; typing text alone never starts a search from this
            // watcher.
            outer.searchText = "";
            outer.offset = 0;
            DialogUtils.showProgress(outer.activity, true);
            outer.searchMode = false;
            UserPickerPopup.userList.getItems().clear();
            UserPickerPopup.adapter.notifyDataSetChanged();
            UserPickerPopup.clearSearchIcon.setVisibility(View.GONE);
            ((View) UserPickerPopup.clearSearchIcon.getParent()).setVisibility(View.GONE);
            outer.loadUsers();
        }
    }
}
