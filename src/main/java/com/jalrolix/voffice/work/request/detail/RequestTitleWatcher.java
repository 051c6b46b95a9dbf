/*
 * Updates ForwardRequestActivity's title label on each edit by putting the length of s into an
 * HTML format string; 12 characters show 12. It counts up and enforces no limit, unlike
 * TitleTextWatcher's remaining count.
 */
package com.jalrolix.voffice.work.request.detail;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many characters the field holds in the label above it.
 */
class RequestTitleWatcher implements TextWatcher {
    final ForwardRequestActivity activity;

    RequestTitleWatcher(ForwardRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.tvTitleRequest.setText(Html.fromHtml(activity.getResources().getString(R.string.tieu_de, s.length())));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
