/*
 * Keeps the clear button and its parent visible only while the search box holds non-blank text,
 * and resets the search once the box becomes blank.
 */
package com.jalrolix.voffice.document.sign;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

/** Shows the clear button while text is entered and resets the search when the box is emptied. */
class SearchTextWatcher implements TextWatcher {

    final ElectronicSignFragment owner;

    SearchTextWatcher(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (owner.searchEdit.getText().toString().trim().length() > 0) {
            owner.clearSearch.setVisibility(View.VISIBLE);
            ((View) owner.clearSearch.getParent()).setVisibility(View.VISIBLE);
        } else {
            owner.clearSearch.setVisibility(View.GONE);
            ((View) owner.clearSearch.getParent()).setVisibility(View.GONE);
            // Reloads only when a keyword was active. With searchText "abc", an emptied box resets
            // it to "" and refreshes the current tab and counts. If searchText is already empty,
            // nothing reloads.
            if (!AppUtils2.equalsIgnoreCaseText(owner.searchText, owner.searchEdit.getText().toString().trim())) {
                owner.searchText = "";
                owner.pagerAdapter.refreshTab(owner.viewPager.getCurrentItem());
                owner.loadCounts();
                owner.activity.hideKeyboard();
            }
        }
    }
}
