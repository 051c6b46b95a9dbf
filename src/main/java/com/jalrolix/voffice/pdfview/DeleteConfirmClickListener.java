/*
 * Handles a confirm button. The dialog always closes. Only when AppUtils2 reports the signer's
 * file as signing does the rest run: the shared file named after the encrypted file path is
 * deleted, the activity finishes, and each static mission callback that is set gets onClose.
 */
package com.jalrolix.voffice.pdfview;

import android.app.Dialog;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.work.MissionRequestBuilder;

import java.io.File;

class DeleteConfirmClickListener implements View.OnClickListener {
    final Dialog dialog;
    final PdfViewFragment owner;

    DeleteConfirmClickListener(PdfViewFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        // signerInfo is static on the fragment and must be non-null before this click, since getId
        // is called on it.
        if (AppUtils2.isFileSigning(this.owner.activity, PdfViewFragment.signerInfo.getId())) {
            File file = new File(this.owner.activity.encryptFilePath);
            AppUtils2.deleteSharedFile(file.getName());
            this.owner.activity.finish();
            if (MissionRequestBuilder.pendingCallback != null) {
                MissionRequestBuilder.pendingCallback.onClose();
            }
            if (MissionRequestBuilder.activeCallback != null) {
                MissionRequestBuilder.activeCallback.onClose();
            }
        }
    }
}
