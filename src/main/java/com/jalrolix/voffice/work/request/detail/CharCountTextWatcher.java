/*
 * Updates a given count view as the comment text changes.
 */
package com.jalrolix.voffice.work.request.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows how many of the 2000 comment characters are left, as "(1995)*".
 */
class CharCountTextWatcher implements TextWatcher {
    final NewRequestActivity owner;
    final TextView countView;

    CharCountTextWatcher(NewRequestActivity activity, TextView countView) {
        owner = activity;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses s directly, so an empty comment shows "(2000)*"; the owner activity is not
        // consulted.
        countView.setText("(" + (2000 - s.length()) + ")*");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
