package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many of the 2000 characters are left as the receive or refuse comment is typed.
 */
class ChartFragment implements TextWatcher {
    final CommentDialog dialog;
    final Activity activity;

    ChartFragment(CommentDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.commentLabel.setText(Html.fromHtml(activity.getString(R.string.srt_task_result_update_task, String.valueOf(2000 - s.length()))));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
