/*
 * Updates ForwardRequestActivity's content label on every edit by putting the length of s into an
 * HTML format string; 42 characters show 42. It counts up and sets no limit, unlike
 * CreateNewRequest's counters, which show what is left.
 */
package com.jalrolix.voffice.work.request.detail;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many characters the field holds in the label above it.
 */
class RequestContentWatcher implements TextWatcher {
    final ForwardRequestActivity activity;

    RequestContentWatcher(ForwardRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.tvContentRequest.setText(Html.fromHtml(activity.getResources().getString(R.string.noi_dung, s.length())));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
