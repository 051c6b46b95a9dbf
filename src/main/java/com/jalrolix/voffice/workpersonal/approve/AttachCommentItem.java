package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many of the 2000 characters are left as the approval comment is typed.
 */
class AttachCommentItem implements TextWatcher {
    final TaskApproveDialog2 dialog;
    final Activity activity;

    AttachCommentItem(TaskApproveDialog2 dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.resultLabel.setText(Html.fromHtml(activity.getString(R.string.task_persion_approve_comment, String.valueOf(2000 - s.length()))));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
