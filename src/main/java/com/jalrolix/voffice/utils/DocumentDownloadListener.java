/*
 * Receives events for a single-file download started by pauseDownload and feeds them back into the
 * DocumentDownloader. Progress becomes speed text and a bar, and the download ends either by
 * opening the finished file or by error cleanup. Completion and failure both broadcast a resume to
 * the background downloads that pauseDownload paused.
 */
package com.jalrolix.voffice.utils;

import android.content.Intent;
import android.view.View;

import com.download.manager.DownloadListener;
import com.download.manager.DownloadManager;
import com.jalrolix.voffice.mb.R;

class DocumentDownloadListener implements DownloadListener {

    DocumentDownloadListener(DocumentDownloader downloader) {
        outer = downloader;
    }

    @Override
    public void onDownloadComplete(int id) {
        // Ignores completions from any other request the shared manager may report.
        if (outer.downloadId != id) {
            return;
        }
        if (!outer.cancelled) {
            // A completion with zero bytes reported counts as an error, because totalBytes only
            // grows through onProgress.
            if (outer.totalBytes != 0) {
                outer.onDownloadComplete();
                outer.addDailyUsage(outer.totalBytes);
                if (outer.callback != null) {
                    outer.callback.onProgress(20451804, "");
                }
            } else {
                outer.dismissDialog();
                DocumentDownloader.isDownloading = false;
                outer.showToast(outer.activity.getString(R.string.document_alert_error_downloadfile));
            }
        }
        // Sent even when the user cancelled, so paused background downloads resume.
        Intent resumeDownload = new Intent("resumedownloadbackground");
        outer.activity.sendBroadcast(resumeDownload);
    }

    @Override
    public void onDownloadFailed(int id, int errorCode, String errorMessage) {
        // A permission error is reported even after a cancel, while other errors stay silent once
        // the user has cancelled.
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
        Intent resumeDownload = new Intent("resumedownloadbackground");
        outer.activity.sendBroadcast(resumeDownload);
    }

    @Override
    public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
        // updateProgress runs before totalBytes is stored, and both use downloadedBytes rather
        // than the server's total.
        outer.updateProgress(downloadedBytes, progress);
        outer.totalBytes = downloadedBytes;
    }

    @Override
    public void onResponse(String message) {
        // Only the first response switches from the wheel to the bar and starts the clock that
        // calculateRate measures from.
        if (outer.lastTimeMillis == 0) {
            outer.lastTimeMillis = System.currentTimeMillis();
            outer.progressBar.setVisibility(View.VISIBLE);
            outer.progressWheel.setVisibility(View.GONE);
            outer.percentText.setVisibility(View.VISIBLE);

        }
    }

    final DocumentDownloader outer;

}
