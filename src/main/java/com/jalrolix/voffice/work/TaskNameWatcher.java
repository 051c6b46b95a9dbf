/*
 * Keeps the name field's remaining-character hint on the create-conclusion screen current by
 * recounting the field after every change; the before and after callbacks do nothing.
 */
package com.jalrolix.voffice.work;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many characters are left in the mission name, out of a limit of 500.
 */
class TaskNameWatcher implements TextWatcher {
    final CreateConclusionActivity activity;

    TaskNameWatcher(CreateConclusionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts taskNameEdit itself, not s: a 480-character name gives "20", which is put into
        // the HTML resource and shown in taskNameHint.
        activity.taskNameHint.setText(Html.fromHtml(activity.getResources().getString(R.string.create_task_content_html_MB,
                String.valueOf(500 - activity.taskNameEdit.getText().toString().length()))));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
