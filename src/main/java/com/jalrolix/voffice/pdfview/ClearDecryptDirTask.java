/*
 * Runnable that empties the decryption cache folder, whose name comes from the dir_decrypt_name
 * string resource, by passing its absolute path to AppUtils2.deleteFolderContents.
 */
package com.jalrolix.voffice.pdfview;

import android.content.Context;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class ClearDecryptDirTask implements Runnable {

    final PdfViewFragment owner;

    ClearDecryptDirTask(PdfViewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils2.deleteFolderContents(AppUtils2.getCacheFolder((Context) owner.activity, owner.activity.getString(R.string.dir_decrypt_name)).getAbsolutePath());
    }
}
