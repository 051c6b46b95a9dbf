/*
 * Holds the label, activity and string id given once at construction and rewrites the label on
 * every text change; the before and after callbacks do nothing.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows in a dialog's label how many of the 2000 characters of its comment are left as it is typed;
 * the approval dialogs' comment watchers are this one with their own label and text.
 */
class CommentCountWatcher implements TextWatcher {
    final TextView label;
    final Activity activity;
    final int textId;

    CommentCountWatcher(TextView label, Activity activity, int textId) {
        this.label = label;
        this.activity = activity;
        this.textId = textId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The remaining count is passed as the string's format argument and the result is parsed
        // as HTML; for example, 1950 typed characters show 50.
        label.setText(Html.fromHtml(activity.getString(textId, String.valueOf(2000 - s.length()))));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
