/*
 * Tracks screen broadcasts for a FileDownloader2. SCREEN_OFF sets suppressOpen so a finishing task
 * does not open the file. USER_PRESENT clears it and opens targetFile, with openDocument when
 * isSilent is set and openDownloadedFile otherwise. SCREEN_ON changes nothing.
 */
package com.jalrolix.voffice.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {
    final FileDownloader2 owner;

    ScreenStateReceiver(FileDownloader2 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.intent.action.SCREEN_OFF")) {
            owner.suppressOpen = true;
        } else if (action.equals("android.intent.action.USER_PRESENT")) {
            if (owner.suppressOpen) {
                owner.suppressOpen = false;
                if (!owner.fileReady) {
                    // If the task has not finished yet, it opens the file itself later, because
                    // suppressOpen is now false.
                    return;
                }

                if (!owner.isSilent) {
                    owner.openDownloadedFile(owner.targetFile);
                } else {
                    owner.openDocument(owner.targetFile);
                }
            }
        } else if (action.equals("android.intent.action.SCREEN_ON")) {
        }

    }
}
