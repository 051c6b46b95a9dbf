/*
 * Keeps the activity's remaining-length label and save-template link in step with the comment text
 * as it is typed.
 */
package com.jalrolix.voffice.document.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CommentTextWatcher implements TextWatcher {
    final DocumentSendActivity activity;

    CommentTextWatcher(DocumentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Counts down from 2000; 15 characters show " (1985)".
        this.activity.lengthText.setText(" (" + (2000 - charSequence.length()) + ")");
        // The link hides when the trimmed text equals lastText or the field is empty;
        // whitespace-only text is not empty but is compared against lastText after trimming.
        if (this.activity.lastText.equals(charSequence.toString().trim()) || charSequence.toString().length() <= 0) {
            this.activity.saveTemplateText.setVisibility(View.GONE);
        } else {
            this.activity.saveTemplateText.setVisibility(View.VISIBLE);
        }
    }
}
