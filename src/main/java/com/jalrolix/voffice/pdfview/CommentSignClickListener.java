/*
 * Stands between the comment dialog and signing. On each click it reads the marked-file state
 * through AppUtils2, and only then calls the fragment's requestSignByCasim.
 */
package com.jalrolix.voffice.pdfview;

import android.content.Context;
import android.view.View;

import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Handles sign: closes the comment dialog and starts signing unless a sign file is already marked.
 */
class CommentSignClickListener implements View.OnClickListener {
    final PdfViewFragment owner;

    CommentSignClickListener(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // The dialog closes before the checks, so it is gone even when signing is refused.
        this.owner.commentDialog.dismiss();
        // While a file is marked, signing is refused, with a message that depends on whether this
        // document is the one being signed.
        if (AppUtils2.isSignFileMarked(this.owner.activity)) {
            // signerInfo is the static shared on PdfViewFragment, and its id decides which of the
            // two messages appears.
            if (AppUtils2.isFileSigning(this.owner.activity, PdfViewFragment.signerInfo.getId())) {
                DialogHelper.showMessageDelayed((Context) this.owner.activity, this.owner.activity.getResources().getString(R.string.doc_signning));
                return;
            } else {
                DialogHelper.showMessageDelayed((Context) this.owner.activity, this.owner.activity.getResources().getString(R.string.cf_multi_signdoc));
                return;
            }
        }
        // Reached only when no sign file is marked.
        this.owner.requestSignByCasim();
    }
}
