/*
 * Holds back opening a finished download while the screen is off: SCREEN_OFF sets the downloader's
 * skipOpen flag, and the next USER_PRESENT, sent after unlock, clears it and opens currentFile if
 * finished is set.
 */
package com.jalrolix.voffice.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver4 extends BroadcastReceiver {
    final DownloadManager downloader;

    ScreenStateReceiver4(DownloadManager downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.intent.action.SCREEN_OFF")) {
            this.downloader.skipOpen = true;
        } else if (action.equals("android.intent.action.USER_PRESENT")) {
            // once the user unlocks after a screen-off, open the file if one is waiting
            if ((this.downloader.skipOpen)) {
                this.downloader.skipOpen = false;
                // If the download is not finished yet, the flag is still cleared, so only a later
                // screen-off sets it again.
                if (this.downloader.finished) {
                    this.downloader.openDownloadedFile(this.downloader.currentFile);
                }
            }
        } else {
            action.equals("android.intent.action.SCREEN_ON");
        }
    }
}
