/*
 * Bridges download manager callbacks to the owning FileDownloader. Progress reports drive the
 * dialog's bar and rate text. The first server response switches the dialog from its wheel to the
 * bar. Completion or failure settles the dialog, records traffic, unregisters the screen receiver,
 * signals background downloads to resume and logs the operation. All state lives in the owner's
 * fields, which these callbacks read and write directly.
 */
package com.jalrolix.voffice.utils;

import android.content.Intent;
import android.view.View;

import com.download.manager.DownloadListener;
import com.download.manager.DownloadManager;
import com.jalrolix.voffice.mb.R;

class FileDownloadListener implements DownloadListener {
    final FileDownloader owner;

    FileDownloadListener(FileDownloader downloader) {
        owner = downloader;
    }

    @Override
    public void onProgress(int requestId, long size, long downloaded, int progress) {

        // A size of Long.MAX_VALUE is treated as an unknown length, so the bar and rate text are
        // hidden instead of updated.
        if (size < Long.MAX_VALUE) {
            owner.updateProgress(downloaded, progress);
        } else {
            owner.hideProgress();
        }
        owner.bytesReceived = downloaded;

        // totalBytes is captured only from the first progress report after it was last reset to
        // zero. It is reset again once the operation is logged.
        if (owner.totalBytes == 0) {
            owner.totalBytes = size;
        }
    }

    @Override
    public void onDownloadComplete(int requestId) {

        // Callbacks for other requests in the shared queue are ignored here.
        if (owner.requestId != requestId) {
            return;
        }

        // The logged status is "1" only for a non-cancelled download that received bytes. A
        // cancelled download is logged as "0" with no further UI work, since CancelListener
        // already handled it.
        String status = "0";
        if (!owner.cancelled) {
            if (owner.bytesReceived != 0) {
                owner.onDownloadComplete();
                status = "1";

                owner.addDailyUsage(owner.bytesReceived);
            } else {
                owner.dismissDialog();
                owner.isDownloading = false;
                owner.showToast(owner.activity.getString(
                        R.string.document_alert_error_downloadfile));
            }
        }

        owner.unregisterScreenReceiver();

        // Resume background download
        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(resumeDownloadIntent);

        AppUtils2.logFileOperation(owner.activity,
                owner.sessionKey, AppUtils2
                        .getCurrentTimestamp(),
                "Files/Download/",
                owner.remoteFileName, owner.requestData, owner.docTitle, owner.totalBytes + "", AppUtils2
                        .getNetworkTypeText(owner.activity), status, owner.extraInfo);
        owner.totalBytes = 0;

    }

    @Override
    public void onDownloadFailed(int requestId, int errorCode, String errorMessage) {

        // 1010 is reported when the file cannot be accessed for lack of permission
        if (errorCode == DownloadManager.ERROR_NO_PERMISSION) {
            owner.showToast(owner.activity.getString(R.string.error_no_permission_read));
        } else if (!owner.cancelled) {
            owner.showToast(owner.activity
                    .getString(R.string.error_downloadfile));
        }

        // Bytes received before the failure still count toward the daily usage total.
        owner.addDailyUsage(owner.bytesReceived);

        owner.dismissDialog();
        owner.isDownloading = false;

        owner.unregisterScreenReceiver();

        // Resume background download
        Intent resumeDownloadIntent = new Intent("resumedownloadbackground");
        owner.activity.sendBroadcast(resumeDownloadIntent);


        AppUtils2.logFileOperation(owner.activity,
                owner.sessionKey, AppUtils2
                        .getCurrentTimestamp(),
                "Files/Download/",
                owner.remoteFileName, owner.requestData, owner.docTitle, owner.totalBytes + "", AppUtils2
                        .getNetworkTypeText(owner.activity), "0", owner.extraInfo);
        owner.totalBytes = 0;

    }

    @Override
    public void onResponse(String remoteFileName) {
        owner.remoteFileName = remoteFileName;

        // A zero lastUpdateTime marks the first response, so the view swap and the start of speed
        // timing happen once per downloader.
        if (owner.lastUpdateTime == 0) {
            owner.lastUpdateTime = System.currentTimeMillis();
            owner.loadingBar.setVisibility(View.VISIBLE);
            owner.loadingWheel.setVisibility(View.GONE);
            owner.percentView.setVisibility(View.VISIBLE);
        }

    }
}
