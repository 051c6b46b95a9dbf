/*
 * Keeps the target field's remaining-character hint on the create-conclusion screen current by
 * recounting the field after every change; the before and after callbacks do nothing.
 */
package com.jalrolix.voffice.work;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many characters are left in the mission target, out of a limit of 2000.
 */
class TaskTargetWatcher implements TextWatcher {
    final CreateConclusionActivity activity;

    TaskTargetWatcher(CreateConclusionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts taskTargetEdit rather than s: 1500 characters typed gives "500", which is put
        // into the HTML resource and shown in taskTargetHint.
        activity.taskTargetHint.setText(Html.fromHtml(activity.getResources().getString(R.string.create_task_target_html,
                String.valueOf(2000 - activity.taskTargetEdit.getText().toString().length()))));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
