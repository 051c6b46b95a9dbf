/*
 * Receives per-request callbacks from the download manager and moves the owner's counters toward
 * the merge step. Each finished or failed request increments resultCode and is dropped from
 * requestIds. When resultCode reaches the number of filePaths, the owner's background task starts.
 * When a batch drains while parts are still left, the counters are reset and the owner starts the
 * next batch.
 */
package com.jalrolix.voffice.utils;

import com.download.manager.DownloadListener;

class DownloadProgressListener2 implements DownloadListener
{
    final FileDownloadManager owner;

    DownloadProgressListener2(FileDownloadManager mgr)
    {
        owner = mgr;
    }

    public void onDownloadComplete(int requestId)
    {
        if (!owner.isCancelled)
        {
            owner.sessionId++;
            owner.resultCode++;
            owner.completedFiles++;
            // requestIds.remove(i) removes by index, and the loop breaks right after, so only the
            // first matching id is removed.
            for (int i = 0; i < owner.requestIds.size(); i++)
            {
                int currentId = ((Integer) owner.requestIds.get(i)).intValue();
                if (requestId == currentId)
                {
                    owner.requestIds.remove(i);
                    break;
                }
            }

            // Successes and failures both count here, so four parts with one failure still reach 4
            // and start the background task.
            if (owner.resultCode == owner.filePaths.size())
            {
                owner.startBackgroundTask();
            } else
            if (owner.fileIds != null && owner.fileIds.size() > 0 && owner.requestIds.size() == 0)
            {
                owner.sessionId = 0;
                owner.pendingBytes = 0;
                owner.lastIndex = 0;
                owner.startDownloads();
            }
            owner.addDownloadedBytes(owner.totalBytes);
        }
    }

    public void onDownloadFailed(int requestId, int statusCode, String errorMessage)
    {
        if (!owner.isCancelled)
        {
            owner.sessionId++;
            owner.resultCode++;
            owner.downloadedBytes++;
            for (int i = 0; i < owner.requestIds.size(); i++)
            {
                int currentId = ((Integer) owner.requestIds.get(i)).intValue();
                if (requestId == currentId)
                {
                    owner.requestIds.remove(i);
                    break;
                }
            }

            if (owner.resultCode == owner.filePaths.size())
            {
                owner.startBackgroundTask();
            } else
            if (owner.fileIds != null && owner.fileIds.size() > 0 && owner.requestIds.size() == 0)
            {
                owner.sessionId = 0;
                owner.pendingBytes = 0;
                owner.lastIndex = 0;
                owner.startDownloads();
            }
        }
        // These steps run on every failure callback, even when other requests are still pending or
        // the download was cancelled.
        owner.addDownloadedBytes(owner.totalBytes);
        owner.dismissDialog();
        owner.downloading = false;
        owner.unregisterScreenReceiver();
    }

    public void onProgress(int requestId1, long downloadedBytesv, long totalBytesv, int progress)
    {
        owner.totalBytes = totalBytesv;
        owner.updateProgress(totalBytesv, progress);
    }

    public void onResponse(String filename)
    {
        // lastSampleTime is zero only until it is set here, so the visibility changes run only on
        // the first response after it is zeroed.
        if (owner.lastSampleTime == 0L)
        {
            owner.lastSampleTime = System.currentTimeMillis();
            owner.progressBar.setVisibility(8);
            owner.progressWheel.setVisibility(0);
            owner.speedText.setVisibility(8);
        }
    }
}
