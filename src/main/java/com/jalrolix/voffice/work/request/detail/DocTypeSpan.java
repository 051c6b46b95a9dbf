/*
 * Keeps CommentDialog's remaining-count hint current while the comment is typed.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

/**
 * Shows how many of the 2000 comment characters are left in the hint above the comment field.
 */
class DocTypeSpan implements TextWatcher {
    final CommentDialog owner;
    final Activity activity;

    DocTypeSpan(CommentDialog owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts commentEdit rather than s: a 150-character comment gives "1850", which is put
        // into the HTML resource and shown in commentHint.
        owner.commentHint.setText(Html.fromHtml(activity.getString(R.string.srt_request_update_comment,
                String.valueOf(2000 - owner.commentEdit.getText().toString().length()))));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
