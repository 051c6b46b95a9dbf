/*
 * Dialog key listener tied to a FileDownloadManager; because it returns true, the dialog never
 * handles any key event itself, back included.
 */
package com.jalrolix.voffice.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlocker
    implements android.content.DialogInterface.OnKeyListener
{
    final FileDownloadManager owner;

    BackKeyBlocker(FileDownloadManager downloader)
    {
        owner = downloader;
    }

    // Consumes every key event so the dialog cannot be dismissed by keys.
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
        return true;
    }
}
