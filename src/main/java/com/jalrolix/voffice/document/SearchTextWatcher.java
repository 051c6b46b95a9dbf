/*
 * Keeps the static search text and the clear button in step with each edit of the search box; only
 * onTextChanged acts. When the box becomes blank while a non-empty query was stored, it stores the
 * empty query, reloads the current tab with no filter and hides the clear button. Otherwise it
 * only stores the trimmed text and shows the button, leaving the reload to the Enter key.
 */
package com.jalrolix.voffice.document;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class SearchTextWatcher implements TextWatcher {
    final DocumentFragment owner;

    SearchTextWatcher(DocumentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Comparing with the stored query limits the reload to one per clearing. Typing spaces
        // into an already empty box takes the else branch, which stores an empty string and still
        // shows the clear button.
        if (this.owner.searchEditText.getText().toString().trim().equals("") &&
                !AppUtils2.equalsIgnoreCaseText(DocumentFragment.searchText, "")) {
            DocumentFragment.searchText = this.owner.searchEditText.getText().toString().trim();
            this.owner.pagerAdapter.refreshTab("", this.owner.viewPager.getCurrentItem());
            this.owner.onSearch(DocumentConstants.searchAll);
            this.owner.clearSearchButton.setVisibility(View.GONE);
            ((View) this.owner.clearSearchButton.getParent()).setVisibility(View.GONE);
        } else {
            DocumentFragment.searchText = this.owner.searchEditText.getText().toString().trim();
            this.owner.clearSearchButton.setVisibility(View.VISIBLE);
            ((View) this.owner.clearSearchButton.getParent()).setVisibility(View.VISIBLE);
        }
    }
}
