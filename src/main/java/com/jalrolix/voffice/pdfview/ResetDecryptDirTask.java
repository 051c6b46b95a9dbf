/*
 * Runnable whose run() clears the contents of the decrypt cache folder named by dir_decrypt_name,
 * doing the same work as ClearDecryptDirTask and PurgeDecryptDirTask.
 */
package com.jalrolix.voffice.pdfview;

import android.content.Context;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class ResetDecryptDirTask implements Runnable {

    final PdfViewFragment owner;

    ResetDecryptDirTask(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils2.deleteFolderContents(AppUtils2.getCacheFolder((Context) owner.activity, owner.activity.getString(R.string.dir_decrypt_name)).getAbsolutePath());
    }
}
