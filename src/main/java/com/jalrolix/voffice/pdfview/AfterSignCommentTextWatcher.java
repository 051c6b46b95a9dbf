/*
 * Reacts only in onTextChanged, since the other two callbacks are empty. It writes into the static
 * signerInfo shared through PdfViewFragment, and into the owner's count label and save button.
 */
package com.jalrolix.voffice.pdfview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

/**
 * Tracks the comment box, showing the remaining characters and saving a draft on every change.
 */
class AfterSignCommentTextWatcher implements TextWatcher {
    final PdfViewFragment owner;

    AfterSignCommentTextWatcher(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Remaining count out of 2000, e.g. 150 typed characters shows (1850).
        this.owner.noteCountText.setText(this.owner.activity.getResources().getString(R.string.document_sign_label_note) + " (" + (2000 - s.length()) + ")");
        // The comment on signerInfo is trimmed, but the draft below keeps the raw text with its
        // spaces.
        PdfViewFragment.signerInfo.setComment(s.toString().trim());
        // A draft is stored under the RATING_COMMENT key when a rating exists, otherwise under
        // CARD_COMMENT.
        if (PdfViewFragment.signerInfo.getRating() != null) {
            // The key joins fileSubDir, the signer id and a suffix, so each signer id keeps its
            // own draft.
            AppUtils2.saveString(this.owner.activity, GlobalInfo.fileSubDir + PdfViewFragment.signerInfo.getId() + "RATING_COMMENT", s.toString());
        } else {
            AppUtils2.saveString(this.owner.activity, GlobalInfo.fileSubDir + PdfViewFragment.signerInfo.getId() + "CARD_COMMENT", s.toString());
        }
        // The save button appears only when the text is non-empty and differs from the saved note
        // after trimming.
        if (!this.owner.noteText.equals(s.toString().trim()) && s.toString().length() > 0) {
            owner.saveCommentText.setVisibility(View.VISIBLE);
        } else {
            owner.saveCommentText.setVisibility(View.GONE);
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
