/*
 * Reacts to edits in the user field. While the popup is open, it refreshes the popup list and
 * schedules an empty-state check; otherwise it opens the suggestion popup.
 */
package com.jalrolix.voffice.document.detail;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final DocumentSendActivity activity;

    SearchTextWatcher(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.activity.popupVisible) {
            this.activity.noFindText.setVisibility(View.GONE);
            // When searchEnabled is set, the list is emptied and rebuilt by refreshSelectedGroups
            // instead of being filtered by the typed text.
            if (this.activity.searchEnabled) {
                this.activity.filteredContacts.clear();
                this.activity.groupUserAdapter.notifyDataSetChanged();
                this.activity.refreshSelectedGroups();
            } else {
                this.activity.groupUserAdapter.getFilter().filter(s.toString());
            }
            // Checked 300 ms later because the adapter filter runs asynchronously, and its count
            // may not be updated yet.
            new Handler().postDelayed(new SearchEmptyStateRunnable(this), 300L);
            return;
        }
        this.activity.showSuggestPopup();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
