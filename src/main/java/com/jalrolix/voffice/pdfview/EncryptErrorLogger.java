/*
 * Error callback for the pre-API-28 decryption path that writes the message to the debug log under
 * ENCRYPT_STT and ignores the output file.
 */
package com.jalrolix.voffice.pdfview;

import android.util.Log;

import com.jalrolix.voffice.utils.DecryptErrorListener;

import java.io.File;

class EncryptErrorLogger implements DecryptErrorListener {

    final DecryptFileTask owner;

    EncryptErrorLogger(DecryptFileTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String s, File outputFile) {
        Log.d("ENCRYPT_STT", s);
    }
}
