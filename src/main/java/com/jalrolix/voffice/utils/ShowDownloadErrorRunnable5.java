/*
 * Shows the download error toast built from error_downloadfile through the owner's showToast
 * whenever this runnable is executed.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class ShowDownloadErrorRunnable5
    implements Runnable
{
    final FileDownloadManager owner;

    ShowDownloadErrorRunnable5(FileDownloadManager downloader)
    {
        owner = downloader;
    }

    public void run()
    {
        owner.showToast(owner.activity.getString(R.string.error_downloadfile));
    }
}
