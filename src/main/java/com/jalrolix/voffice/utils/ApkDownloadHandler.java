/*
 * Handler that shows the alert_connect toast in the download task's context whenever it gets
 * message 1, which ApkDownloadTask sends after a failed download or a failed install start.
 */
package com.jalrolix.voffice.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

class ApkDownloadHandler extends Handler {
    
    final ApkDownloadTask owner;
    
    ApkDownloadHandler(ApkDownloadTask task) {
        super();
        owner = task;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            if (message.what == 1) {
                Toast.makeText(owner.context, AppConstants2.getString(R.string.alert_connect), Toast.LENGTH_LONG).show();
            }
            super.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
