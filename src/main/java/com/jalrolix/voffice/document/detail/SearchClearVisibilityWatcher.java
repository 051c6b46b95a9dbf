/*
 * Watches the search field. It shows or hides the clear icon and its parent depending on whether
 * the field is empty, then re-filters the group list with the trimmed text.
 */
package com.jalrolix.voffice.document.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchClearVisibilityWatcher implements TextWatcher {
    final DocumentSendActivity activity;

    SearchClearVisibilityWatcher(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field directly rather than s. The icon's parent is toggled as well, so the
        // whole clear area appears or disappears together.
        if (this.activity.searchEdit.getText().length() == 0) {
            this.activity.clearSearchIcon.setVisibility(View.GONE);
            ((View) this.activity.clearSearchIcon.getParent()).setVisibility(View.GONE);
        } else {
            this.activity.clearSearchIcon.setVisibility(View.VISIBLE);
            ((View) this.activity.clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
        }
        // The text is trimmed, so "  ab " filters as "ab", while the icon check above uses the
        // untrimmed length.
        String filterText = this.activity.searchEdit.getText().toString().trim();
        this.activity.groupToCcAdapter.filter(filterText);
        // invalidateViews redraws the rows already on screen so they show the new filter result.
        this.activity.groupUserListView.invalidateViews();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
