/*
 * Cancel-button handler for the attached-file download dialog: a tap dismisses the Dialog given to
 * the constructor.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was built with; the activity reference is held but never read.
 */
class DownloadAttachedCancelClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;
    /**
     * The dialog this button closes, fixed at construction; a tap always dismisses this same
     * instance.
     */
    final Dialog d;

    DownloadAttachedCancelClickListener(DocumentSignDetailItemActivity activity, Dialog d) {
        this.activity = activity;
        this.d = d;
    }

    @Override
    public void onClick(View v) {
        d.dismiss();
    }
}
