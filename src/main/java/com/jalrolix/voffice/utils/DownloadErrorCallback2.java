package com.jalrolix.voffice.utils;

import android.content.Intent;

import java.io.File;

/**
 * Decryption failure: the error is reported on the UI thread and the background-resume broadcast
 * is sent right away.
 */
class DownloadErrorCallback2 implements DecryptErrorListener {
    final FileDownloader2 owner;

    DownloadErrorCallback2(FileDownloader2 outer) {
        owner = outer;
    }

    @Override
    public void onError(String e, File file) {
        owner.activity.runOnUiThread(new DownloadErrorLogRunnable(this, e));
        Intent i2 = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(i2);
    }
}
