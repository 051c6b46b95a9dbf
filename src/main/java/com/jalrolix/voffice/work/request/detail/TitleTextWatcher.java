/*
 * Keeps CreateNewRequest's title counter current on every text change of the title field.
 */
package com.jalrolix.voffice.work.request.detail;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many of the 500 characters are left in the label above the field.
 */
class TitleTextWatcher implements TextWatcher {
    final CreateNewRequest activity;

    TitleTextWatcher(CreateNewRequest activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is read from activity.titleEdit, not from s. 120 characters show 380, and
        // more than 500 characters show a negative number.
        activity.titleCountView.setText(Html.fromHtml(activity.getResources().getString(R.string.srt_title_create_request,
                500 - activity.titleEdit.getText().toString().length())));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
