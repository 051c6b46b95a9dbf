/*
 * Refreshes the remaining-character label on each text change in the assign-task content field.
 */
package com.jalrolix.voffice.work;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many of the 2000 characters are left in the label above the field.
 */
class ContentTextWatcher implements TextWatcher {
    final AssignTaskActivity activity;

    ContentTextWatcher(AssignTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads contentEdit rather than s. With 150 characters typed, it formats "1850" into
        // srt_content_task_assign and renders the result as HTML; past 2000 characters the number
        // goes negative.
        activity.contentView.setText(Html.fromHtml(activity.getResources().getString(R.string.srt_content_task_assign,
                String.valueOf(2000 - activity.contentEdit.getText().toString().length()))));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
