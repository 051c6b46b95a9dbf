/*
 * Empties the app cache subfolder whose name comes from the dir_decrypt_name string resource, as a
 * Runnable that can be posted or run on another thread.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.io.File;

class ClearDecryptDirRunnable implements Runnable {

    final DocumentDetailActivity activity;

    ClearDecryptDirRunnable(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The folder itself is kept; only what it contains is deleted.
        File decryptDir = AppUtils2.getCacheFolder(activity.getApplicationContext(),
                activity.getApplicationContext().getString(R.string.dir_decrypt_name));
        AppUtils2.deleteFolderContents(decryptDir.getAbsolutePath());
    }
}
