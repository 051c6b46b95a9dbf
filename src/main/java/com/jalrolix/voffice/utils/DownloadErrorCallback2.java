/*
 * Error callback for FileDownloader2 that queues a DownloadErrorLogRunnable carrying the message
 * on the activity's UI thread, then broadcasts the resumedownloadbackground action from the
 * calling thread.
 */
package com.jalrolix.voffice.utils;

import android.content.Intent;

import java.io.File;

class DownloadErrorCallback2 implements DecryptErrorListener {
    final FileDownloader2 owner;

    DownloadErrorCallback2(FileDownloader2 downloader) {
        owner = downloader;
    }

    @Override
    public void onError(String message, File outputFile) {
        owner.activity.runOnUiThread(new DownloadErrorLogRunnable(this, message));
        // The broadcast is sent straight away, so it can go out before the queued runnable has run
        // on the UI thread.
        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(resumeDownloadIntent);
    }
}
