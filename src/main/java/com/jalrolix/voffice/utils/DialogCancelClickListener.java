/*
 * Click handler that calls cancel() on the owner's dialog, so any cancel listener on that dialog
 * runs just as it would for a user cancel.
 */
package com.jalrolix.voffice.utils;

import android.view.View;

class DialogCancelClickListener
    implements android.view.View.OnClickListener
{
    final FileDownloadManager owner;

    DialogCancelClickListener(FileDownloadManager downloader)
    {
        owner = downloader;
    }

    public void onClick(View view)
    {
        owner.dialog.cancel();
    }
}
