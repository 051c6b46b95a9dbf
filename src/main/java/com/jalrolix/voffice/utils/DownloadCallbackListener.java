/*
 * Receives the callbacks for one FileDownloader2 download and keeps its state in step. Progress
 * reports update the speed display and byte counts, and the first response swaps the spinner for
 * the progress bar. Completion or failure updates the UI, the daily byte total and an operation
 * log entry, then broadcasts that background downloads may resume.
 */
package com.jalrolix.voffice.utils;

import android.content.Intent;
import android.view.View;

import com.download.manager.DownloadListener;
import com.download.manager.DownloadManager;
import com.jalrolix.voffice.mb.R;

class DownloadCallbackListener implements DownloadListener {
    final FileDownloader2 manager;
    /**
     * Identifier written into every log entry for this download.
     */
    final String downloadKey;

    DownloadCallbackListener(FileDownloader2 manager, String downloadKey) {
        this.manager = manager;
        this.downloadKey = downloadKey;
    }

    @Override
    public void onDownloadComplete(int requestId) {
        // Callbacks for other requests reaching the shared manager are ignored.
        if (manager.requestId != requestId) {
            return;
        }

        // Stays "0" when the download was cancelled, so a cancelled download is logged as failed
        // and no UI changes.
        String finalStatus = "0";
        if (!manager.cancelled) {
            // A completed request with zero bytes received counts as a failure.
            if (manager.downloadedBytes != 0L) {
                manager.openCachedFile();
                manager.accumulateDailyBytes(manager.downloadedBytes);
                // readMode 1 announces the read document with the "afterRead" broadcast; otherwise
                // the optional listener is notified.
                if (manager.readMode == 1) {
                    Intent broadcast = new Intent("afterRead");
                    broadcast.putExtra("docID", manager.documentId);
                    manager.activity.sendBroadcast(broadcast);
                } else if (manager.listener != null) {
                    manager.listener.onProgress(20451804, "");
                }
                finalStatus = "1";
            } else {
                manager.dismissDialog();
                FileDownloader2.isDownloading = false;
                manager.showToast(manager.activity.getString(R.string.document_alert_error_downloadfile));
                finalStatus = "0";
            }
        }

        Intent resume = new Intent("resumedownloadbackground");
        manager.activity.sendBroadcast(resume);

        // The logged document id comes from documentInfo when it is present, else from documentId.
        if (manager.documentInfo != null) {
            AppUtils2.logFileOperation(manager.activity, manager.rootDir, AppUtils2.getCurrentTimestamp(), downloadKey, manager.label, manager.documentInfo.u(), manager.fileName, manager.totalSize + "", AppUtils2.getNetworkTypeText(manager.activity), finalStatus, manager.groupName);
        } else {
            AppUtils2.logFileOperation(manager.activity, manager.rootDir, AppUtils2.getCurrentTimestamp(), downloadKey, manager.label, manager.documentId, manager.fileName, manager.totalSize + "", AppUtils2.getNetworkTypeText(manager.activity), finalStatus, manager.groupName);
        }
        // Reset so that the next download's first progress report records its own size.
        manager.totalSize = 0L;
    }

    @Override
    public void onDownloadFailed(int requestId, int errorCode, String str) {
        // The permission error is shown even after a cancel; the generic error is shown only when
        // the download was not cancelled.
        if (errorCode == DownloadManager.ERROR_NO_PERMISSION) {
            manager.showToast(manager.activity.getString(R.string.error_no_permission_read));
        } else if (!manager.cancelled) {
            manager.showToast(manager.activity.getString(R.string.error_downloadfile));
        }
        // Partially received bytes still count toward the daily total.
        manager.accumulateDailyBytes(manager.downloadedBytes);
        manager.dismissDialog();
        FileDownloader2.isDownloading = false;
        manager.unregisterScreenReceiver();

        Intent resume = new Intent("resumedownloadbackground");
        manager.activity.sendBroadcast(resume);

        if (manager.documentInfo != null) {
            AppUtils2.logFileOperation(manager.activity, manager.rootDir, AppUtils2.getCurrentTimestamp(), downloadKey, manager.label, manager.documentInfo.u(), manager.fileName, manager.totalSize + "", AppUtils2.getNetworkTypeText(manager.activity), "0", manager.groupName);
        } else {
            AppUtils2.logFileOperation(manager.activity, manager.rootDir, AppUtils2.getCurrentTimestamp(), downloadKey, manager.label, manager.documentId, manager.fileName, manager.totalSize + "", AppUtils2.getNetworkTypeText(manager.activity), "0", manager.groupName);
        }
        manager.totalSize = 0L;
    }

    @Override
    public void onProgress(int requestId, long size, long progressBytes, int percent) {
        manager.updateProgress(progressBytes, percent);
        manager.downloadedBytes = progressBytes;
        // totalSize is captured once per download, from the first report that arrives while it is
        // still zero.
        if (manager.totalSize == 0L) {
            manager.totalSize = size;
        }
    }

    @Override
    public void onResponse(String status) {
        manager.label = status;
        // lastUpdateTime 0 marks the first response; only then is the wheel hidden and the
        // progress bar and speed text shown.
        if (manager.lastUpdateTime == 0L) {
            manager.lastUpdateTime = System.currentTimeMillis();
            manager.progressBar.setVisibility(View.VISIBLE);
            manager.progressWheel.setVisibility(View.GONE);
            manager.speedText.setVisibility(View.VISIBLE);
        }
    }
}
