package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many of the 2000 characters are left as the rating comment is typed.
 */
class ApproveCommentWatcher implements TextWatcher {
    final TaskApproveDialog dialog;
    final Activity activity;

    ApproveCommentWatcher(TaskApproveDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.commentHint.setText(Html.fromHtml(activity.getString(R.string.task_persion_approve_comment, String.valueOf(2000 - s.length()))));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
