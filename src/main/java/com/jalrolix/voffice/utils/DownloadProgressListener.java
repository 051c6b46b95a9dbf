/*
 * Turns download callbacks into updates on the shared FileDownloader2. The first response shows
 * the progress bar, and progress events store byte counts and redraw. Unless the download was
 * cancelled, each completed or failed file calls downloadFolderFiles or downloadNextFile. The byte
 * counts gathered here end up in remark and byteCount, which the merge and decrypt tasks hand to
 * the file-action log.
 */
package com.jalrolix.voffice.utils;

import android.view.View;

import com.download.manager.DownloadListener;

class DownloadProgressListener implements DownloadListener {
    final FileDownloader2 owner;

    DownloadProgressListener(FileDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String fileName) {
        // A lastUpdateTime of zero marks the first response; this class sets it and never resets
        // it, so the views switch only once.
        if (owner.lastUpdateTime == 0) {
            owner.lastUpdateTime = System.currentTimeMillis();
            owner.progressBar.setVisibility(View.VISIBLE);
            owner.progressWheel.setVisibility(View.GONE);
            owner.speedText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(int progress, long downloadedBytes, long totalBytes, int speed) {
        // lastTime takes the downloadedBytes argument and owner.downloadedBytes takes the
        // totalBytes argument; refreshProgress is given the total.
        owner.lastTime = downloadedBytes;
        owner.downloadedBytes = totalBytes;
        owner.refreshProgress(totalBytes, speed);
    }

    @Override
    public void onDownloadFailed(int status, int errorCode, String errorMessage) {
        if (!owner.cancelled) {
            if (owner.folderNames != null && owner.folderNames.size() > 0) {
                owner.downloadFolderFiles();
            } else {
                owner.downloadNextFile();
            }
            // On failure startIndex advances, while a completed file advances fileIndex instead.
            owner.startIndex = owner.startIndex + 1;
        }
        // Unlike onDownloadComplete, an error also ends the session: dialog closed, global flag reset and
        // screen receiver removed.
        owner.accumulateDailyBytes(owner.downloadedBytes);

        owner.dismissDialog();
        FileDownloader2.isDownloading = false;
        owner.unregisterScreenReceiver();

        if (owner.remark.length() > 0) {
            owner.remark = owner.remark + ";" + owner.lastTime;
        } else {
            owner.remark = "" + owner.lastTime;
        }

        // Both callbacks add lastTime to byteCount and append it to remark, so parts ending at 100
        // and 250 bytes give remark "100;250" and byteCount 350; on completion the remark step is
        // skipped when cancelled.
        owner.byteCount = owner.byteCount + owner.lastTime;
    }

    @Override
    public void onDownloadComplete(int status) {
        if (!owner.cancelled) {
            if (owner.folderNames != null && owner.folderNames.size() > 0) {
                owner.downloadFolderFiles();
            } else {
                owner.downloadNextFile();
            }

            owner.fileIndex = owner.fileIndex + 1;

            owner.accumulateDailyBytes(owner.downloadedBytes);

            if (owner.remark.length() > 0) {
                owner.remark = owner.remark + ";" + owner.lastTime;
            } else {
                owner.remark = "" + owner.lastTime;
            }
        }

        owner.byteCount = owner.byteCount + owner.lastTime;
    }
}
