/*
 * Each run fetches error_downloadfile from the owner's activity and passes it to
 * FileDownloadManager.showToast for display.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class ShowDownloadErrorRunnable6
    implements Runnable
{
    final FileDownloadManager owner;

    ShowDownloadErrorRunnable6(FileDownloadManager downloader)
    {
        owner = downloader;
    }

    public void run()
    {
        owner.showToast(owner.activity.getString(R.string.error_downloadfile));
    }
}
