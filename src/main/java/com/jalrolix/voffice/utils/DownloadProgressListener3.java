/*
 * Receives events for each file of a series started by startDownload and keeps the chain going: a
 * completed file triggers downloadNext, which queues the next missing file or starts the merge. A
 * failure ends the whole series and releases the dialog, busy flag and screen receiver.
 */
package com.jalrolix.voffice.utils;

import com.download.manager.DownloadListener;
import com.download.manager.DownloadManager;
import com.jalrolix.voffice.mb.R;

class DownloadProgressListener3 implements DownloadListener {

    @Override
    public void onDownloadComplete(int id) {
        // There is no id check here; a cancel stops the chain because downloadNext is not called.
        if (!outer.cancelled) {
            outer.downloadNext();
            // Incremented after downloadNext has queued the next file; onProgress reads it as the
            // count of finished files.
            outer.retryCount++;
            outer.addDailyUsage(outer.totalBytes);
        }
    }

    @Override
    public void onDownloadFailed(int id, int errorCode, String errorMessage) {
        if (errorCode == DownloadManager.ERROR_NO_PERMISSION) {
            outer.showToast(outer.activity.getString(R.string.error_no_permission_read));
        } else {
            if (!outer.cancelled) {
                outer.showToast(outer.activity.getString(R.string.error_downloadfile));
            }
        }
        outer.addDailyUsage(outer.totalBytes);
        outer.dismissDialog();
        DocumentDownloader.isDownloading = false;
        outer.unregisterScreenReceiver();
    }

    @Override
    public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
        outer.totalBytes = downloadedBytes;
        outer.onProgress(downloadedBytes, progress);
    }

    @Override
    public void onResponse(String message) {
        if (outer.lastTimeMillis == 0) {
            outer.lastTimeMillis = System.currentTimeMillis();
        }
    }

    final DocumentDownloader outer;

    DownloadProgressListener3(DocumentDownloader downloader) {
        outer = downloader;
    }
}
