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
        if (this.activity.filterField.getText().length() == 0) {
            this.activity.clearButton.setVisibility(View.GONE);
        } else {
            this.activity.clearButton.setVisibility(View.VISIBLE);
        }
        // Trimmed text is used, so leading or trailing spaces do not change the results.
        String filterText = this.activity.filterField.getText().toString().trim();
        this.activity.filterAdapter.filter(filterText);
        this.activity.listView.invalidateViews();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
