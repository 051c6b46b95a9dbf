package com.jalrolix.voffice.utils;

import android.view.View;

class DialogCancelClickListener
    implements android.view.View.OnClickListener
{
    final FileDownloadManager owner;

    DialogCancelClickListener(FileDownloadManager downloadmanager)
    {
        owner = downloadmanager;
    }

    public void onClick(View view)
    {
        owner.dialog.cancel();
    }
}
