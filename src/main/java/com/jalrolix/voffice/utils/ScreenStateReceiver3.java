/*
 * Tracks screen state for a FileDownloader. Turning the screen off sets screenOff, which stops
 * onDownloadComplete from opening the file, and a later unlock clears it. Screen-on events change
 * nothing.
 */
package com.jalrolix.voffice.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver to receive device screen state change intent action.
 */
class ScreenStateReceiver3 extends BroadcastReceiver {
    final FileDownloader owner;

    ScreenStateReceiver3(FileDownloader downloader) {
        super();
        owner = downloader;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            owner.screenOff = true;

        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {

            // Only an unlock that follows a recorded screen-off resets the flag.
            if (owner.screenOff) {
                owner.screenOff = false;
                if (owner.downloadFinished) {

                }
            }

        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {

        }
    }
}
