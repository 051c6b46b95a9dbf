/*
 * Watches the UserPickerDialog search box. Typing shows the clear-search icon. Emptying the box
 * clears the keyword, resets loadedCount to 0, shows loading, empties the list, hides the icon and
 * calls loadStaffPage.
 */
package com.jalrolix.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class GroupSearchTextWatcher implements TextWatcher {
    final UserPickerDialog owner;

    GroupSearchTextWatcher(UserPickerDialog userPickerDialog) {
        this.owner = userPickerDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The box is read directly instead of charSequence, and only onTextChanged acts.
        if (this.owner.searchInput.getText().toString().length() > 0) {
            this.owner.clearSearchIcon.setVisibility(View.VISIBLE);
            ((View) this.owner.clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
        } else {
            // The reset steps come before loadStaffPage so the unfiltered load starts from a zero
            // count and an empty adapter.
            this.owner.searchKeyword = "";
            this.owner.loadedCount = 0;
            DialogUtils.setLoadingVisible(this.owner.activity, true);
            this.owner.staffList.clear();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.clearSearchIcon.setVisibility(View.GONE);
            ((View) this.owner.clearSearchIcon.getParent()).setVisibility(View.GONE);
            this.owner.loadStaffPage();
        }
    }
}
