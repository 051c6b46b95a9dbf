/*
 * Watches screen-off and unlock broadcasts so the merged file is opened only once the user is
 * back. SCREEN_OFF sets isFinished, which makes DecryptDownloadTask skip opening the file. On
 * USER_PRESENT the flag is cleared, and if that task has already set isStopped, the cached file
 * opens right away. SCREEN_ON changes nothing.
 */
package com.jalrolix.voffice.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver2 extends BroadcastReceiver
{
    final FileDownloadManager owner;

    ScreenStateReceiver2(FileDownloadManager downloader)
    {
        super();
        owner = downloader;
    }

    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (action.equals("android.intent.action.SCREEN_OFF"))
        {
            owner.isFinished = true;
        } else
        if (action.equals("android.intent.action.USER_PRESENT"))
        {
            if (owner.isFinished)
            {
                owner.isFinished = false;
                if (!owner.isStopped)
                {
                    return;
                }
                owner.openDownloadedFile(owner.cacheFile);
            }
        } else
        {
            action.equals("android.intent.action.SCREEN_ON");
        }
    }
}
