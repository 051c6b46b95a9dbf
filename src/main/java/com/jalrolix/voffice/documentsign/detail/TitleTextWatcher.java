/*
 * Listens to EnactActivity's summary field and, on every change, rewrites the count label from a
 * formatted string resource; the before and after hooks do nothing.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Keeps the summary label's character count in step with the summary field.
 */
class TitleTextWatcher implements TextWatcher {
    final EnactActivity activity;

    TitleTextWatcher(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The count is the whole current length, not the change, so deleting 3 characters from a
        // 10-character summary shows 7.
        activity.titleCountView.setText(activity.getResources().getString(R.string.trich_yeu_noi_dung, "" + charSequence.length()));
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
