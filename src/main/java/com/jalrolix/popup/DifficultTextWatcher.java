/*
 * Keeps the difficulties label showing how many of 2000 characters remain, rebuilding it from a
 * formatted string resource on each change.
 */
package com.jalrolix.popup;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows in the difficulties label how many of the 2000 characters are left.
 */
class DifficultTextWatcher implements TextWatcher {
    final TaskAssignPopup popup;

    DifficultTextWatcher(TaskAssignPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The remaining count fills the resource's placeholder and the result is parsed as HTML so
        // the resource's markup shows; 120 characters give 1880.
        popup.difficultText.setText(Html.fromHtml(popup.activity.getString(R.string.srt_task_difficult,
                String.valueOf(2000 - s.length()))));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
