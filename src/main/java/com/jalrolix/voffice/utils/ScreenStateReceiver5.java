/*
 * Defers opening a finished download while the device is locked. Screen off sets owner.autoOpen,
 * which makes MergeDownloadTask skip opening the file. On unlock with a deferral pending, it
 * clears the flag and, if the download has finished, opens outputFile with openDownloadedFile, or
 * with openDownloadedAltFile when completed is set.
 */
package com.jalrolix.voffice.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver5 extends BroadcastReceiver {

    final DocumentDownloader owner;

    ScreenStateReceiver5(DocumentDownloader downloader) {
        owner = downloader;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            // is Screen OFF;
            owner.autoOpen = true;
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            // device unlocked
            if (!owner.autoOpen) {
                return;
            }
            owner.autoOpen = false;
            // When the download is still running, autoOpen has already been cleared here, so
            // onPostExecute opens the file itself when it finishes.
            if (!owner.finished) {
                return;
            }
            if (!owner.completed) {
                owner.openDownloadedFile(owner.outputFile);
            } else {
                owner.openDownloadedAltFile(owner.outputFile);
            }

        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            // nothing here
        }
    }
}
