/*
 * Runs on every change of the rating comment field. Each time it redraws the remaining count,
 * copies the trimmed text onto the RatingWorkSignItem through setRate, and writes the untrimmed
 * text through AppUtils2.saveString. Last, it compares the trimmed text with activity.lastComment
 * to show or hide saveCommentText.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

/**
 * Counts the characters left of the rating comment, keeps the text on the file to sign and as a
 * draft for the task, and offers to save it as a template once it differs from the last one.
 */
class CommentTextWatcher implements TextWatcher {
    final RatingWorkActivity activity;
    final TextView counterView;
    final RatingWorkSignItem item;

    CommentTextWatcher(RatingWorkActivity activity, TextView counterView, RatingWorkSignItem item) {
        this.activity = activity;
        this.counterView = counterView;
        this.item = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: 30 characters give the note label followed by " (1970)". The count includes
        // spaces that the trimmed copy drops.
        counterView.setText(activity.getResources().getString(R.string.document_sign_label_note)
                + " (" + (2000 - s.length()) + ")");
        item.setRate(s.toString().trim());
        // The storage key is the directory, then the task id, then "RATING_COMMENT".
        // attachmentSubDir is used when fileSubDir is null or empty, so each task keeps one draft
        // per directory.
        String dir = GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0
                ? GlobalInfo.fileSubDir : GlobalInfo.attachmentSubDir;
        AppUtils2.saveString(activity, dir + activity.taskInfo.getId() + "RATING_COMMENT", s.toString());
        // An empty field, or trimmed text equal to lastComment, hides the save option. For
        // example, a trailing space added to the last comment keeps it hidden.
        if (!activity.lastComment.equals(s.toString().trim()) && s.length() > 0) {
            activity.saveCommentText.setVisibility(View.VISIBLE);
        } else {
            activity.saveCommentText.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
