/*
 * Listens to EnactActivity's content field and, on every change, rewrites the count label from a
 * formatted string resource; the before and after hooks do nothing.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Keeps the content label's character count in step with the content field.
 */
class ContentTextWatcher implements TextWatcher {
    final EnactActivity activity;

    ContentTextWatcher(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The count is the whole current length, not the change, so pasting 12 characters into an
        // empty field shows 12.
        activity.contentCountView.setText(activity.getResources().getString(R.string.noi_dung_ban_hanh, "" + charSequence.length()));
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
