/*
 * Watches the comment field on every change: it shows the characters left out of 2000, saves the
 * text as a draft for the current document, and toggles messageTextView.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class CommentTextWatcher implements TextWatcher {
    final DocumentSignDetailItemActivity activity;

    CommentTextWatcher(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // For a 150-character comment this shows " (1850)"; nothing caps the text here, so past
        // 2000 characters the count goes negative.
        int entTextInt = 2000 - charSequence.length();
        activity.countText.setText(" (" + entTextInt + ")");
        // The draft key is prefix + document id + "COMMENT", where the prefix is fileSubDir when
        // it is set and non-empty, else attachmentSubDir. The draft is rewritten on every
        // keystroke.
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            AppUtils2.saveString(activity, GlobalInfo.fileSubDir + activity.documentInfo.getId() + "COMMENT", charSequence.toString());
        } else {
            AppUtils2.saveString(activity, GlobalInfo.attachmentSubDir + activity.documentInfo.getId() + "COMMENT", charSequence.toString());
        }
        // The message shows only for non-empty text whose trimmed form differs from commentText2.
        // Length is tested before trimming, so spaces alone still show it unless commentText2 is
        // empty.
        if (!activity.commentText2.equals(charSequence.toString().trim()) && charSequence.toString().length() > 0) {
            activity.messageTextView.setVisibility(View.VISIBLE);
        } else {
            activity.messageTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
