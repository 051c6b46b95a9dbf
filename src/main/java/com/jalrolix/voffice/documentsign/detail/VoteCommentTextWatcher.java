/*
 * Keeps the vote dialog's remaining-character counter and a saved comment draft in step with every
 * edit; onTextChanged does both, and the other two callbacks do nothing. It reads the activity's
 * counter view and document id, and the draft key depends on GlobalInfo's directory fields.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

/**
 * Vote dialog counterpart of CommentTextWatcher: shows how many comment characters remain and
 * saves a draft under the same key, without the save-template notice the vote dialog lacks.
 */
class VoteCommentTextWatcher implements TextWatcher {
    final DocumentSignDetailItemActivity activity;

    VoteCommentTextWatcher(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Counts down from 2000: 150 typed characters show "(1850)", and the value goes negative
        // if the field accepts more.
        activity.countText.setText("(" + (2000 - charSequence.length()) + ")");
        // The key prefix is fileSubDir when it is non-empty, otherwise attachmentSubDir, so
        // whatever reads the draft back must choose its prefix the same way.
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            AppUtils2.saveString(activity, GlobalInfo.fileSubDir + activity.documentInfo.getId() + "COMMENT", charSequence.toString());
        } else {
            AppUtils2.saveString(activity, GlobalInfo.attachmentSubDir + activity.documentInfo.getId() + "COMMENT", charSequence.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
