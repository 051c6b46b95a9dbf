/*
 * Listens to download events for one FileDownloadTask and, while the task is not cancelled, asks
 * it to scan for the next file when a download completes or fails. The first progress event stamps
 * the task's start time.
 */
package com.jalrolix.voffice.downloadbackground;

import com.download.manager.DownloadListener;

/**
 * Continues with the next file when a download ends
 */
class DownloadCallback implements DownloadListener {

    final FileDownloadTask downloader;

    DownloadCallback(FileDownloadTask downloader){
        this.downloader = downloader;
    }

    @Override
    public void onDownloadComplete(int id) {
        if (!downloader.cancelled)  downloader.downloadNext();
    }

    @Override
    public void onDownloadFailed(int id, int errorCode, String errorMessage) {
        if (!downloader.cancelled)  {
            downloader.downloadNext();
            downloader.currentIndex++;
        }
    }

    @Override
    public void onProgress(int id, long total, long downloaded, int progress) {

        // startTime stays 0 until the first progress event, so only the earliest report sets it.
        if (downloader.startTime == 0)
            downloader.startTime = System.currentTimeMillis();
    }

    @Override
    public void onResponse(String responeString) {
    }
}
