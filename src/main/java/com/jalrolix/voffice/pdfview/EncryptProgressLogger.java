/*
 * Success callback for the pre-API-28 decryption path; when the output file is ready it logs the
 * file's absolute path under the ENCRYPT_STT tag.
 */
package com.jalrolix.voffice.pdfview;

import android.util.Log;

import com.jalrolix.voffice.utils.DecryptSuccessListener;

import java.io.File;

class EncryptProgressLogger implements DecryptSuccessListener {

    final DecryptFileTask owner;

    EncryptProgressLogger(DecryptFileTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFileReady(File outputFile) {
        Log.d("ENCRYPT_STT", "" + outputFile.getAbsolutePath());
    }
}
