/*
 * Reports a failed processing step. It posts the error toast and cleanup to the UI thread, then
 * broadcasts that paused background downloads may resume.
 */
package com.jalrolix.voffice.utils;

import android.content.Intent;

import java.io.File;

class DownloadErrorCallback implements DecryptErrorListener {
    final FileDownloader owner;

    DownloadErrorCallback(FileDownloader downloader) {
        owner = downloader;
    }

    @Override
    public void onError(String message, File outputFile) {

        owner.activity.runOnUiThread(
                new ErrorToastRunnable(this, message));

        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(resumeDownloadIntent);
    }
}
