/*
 * Posted to the UI thread when merging fails: it shows the download error toast unless the user
 * cancelled, then passes the owner's bare fileName to deleteSharedFile.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class DownloadErrorRunnable2
    implements Runnable
{
    final DecryptDownloadTask task;

    DownloadErrorRunnable2(DecryptDownloadTask task)
    {
        this.task = task;
    }

    public void run()
    {
        if (!task.owner.isCancelled)
        {
            task.owner.showToast(task.owner.activity.getString(R.string.document_alert_error_downloadfile));
        }
        AppUtils2.deleteSharedFile(task.owner.fileName);
    }
}
