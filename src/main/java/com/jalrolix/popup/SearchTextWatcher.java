/*
 * Watches the StaffPickerDialog search box. Typing shows the clear-search icon. Emptying the box
 * clears the keyword, resets offset to 0, shows loading, empties staffItems, hides the icon and
 * reloads.
 */
package com.jalrolix.popup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class SearchTextWatcher implements TextWatcher {
    final StaffPickerDialog owner;

    SearchTextWatcher(StaffPickerDialog staffPickerDialog) {
        this.owner = staffPickerDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The box text is read directly rather than charSequence, and only onTextChanged acts.
        if (this.owner.searchEdit.getText().toString().length() > 0) {
            this.owner.clearSearchIcon.setVisibility(View.VISIBLE);
            ((View) this.owner.clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
        } else {
            // The reset comes before loadStaffPage so the unfiltered reload starts at offset 0
            // with no stale rows.
            this.owner.searchKeyword = "";
            this.owner.offset = 0;
            DialogUtils.setLoadingVisible(this.owner.hostActivity, true);
            this.owner.staffItems.clear();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.clearSearchIcon.setVisibility(View.GONE);
            ((View) this.owner.clearSearchIcon.getParent()).setVisibility(View.GONE);
            this.owner.loadStaffPage();
        }
    }
}
