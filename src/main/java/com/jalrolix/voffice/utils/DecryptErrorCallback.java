/*
 * Receives a decryption failure from the download flow and acts through the DownloadManager it was
 * built with. The toast work is posted to that manager's activity thread, and the resume broadcast
 * goes out at once without waiting for the runnable.
 */
package com.jalrolix.voffice.utils;

import android.content.Intent;

import java.io.File;

/**
 * On decrypt failure, the toast and cleanup go to the UI thread, then a broadcast resumes
 * background downloading.
 */
class DecryptErrorCallback implements DecryptErrorListener {
    final DownloadManager downloader;

    DecryptErrorCallback(DownloadManager downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onError(String message, File outputFile) {
        downloader.activity.runOnUiThread(new DecryptErrorToastRunnable(this));
        // The action string must match the receiver's registered filter exactly, or background
        // downloads stay paused.
        Intent intent = new Intent("resumedownloadbackground");
        downloader.activity.sendBroadcast(intent);
    }
}
