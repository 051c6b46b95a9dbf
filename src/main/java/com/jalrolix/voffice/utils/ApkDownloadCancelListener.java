/*
 * Cancel listener for the APK download dialog: it deletes the partly written APK named by the task
 * from the app's files directory, dismisses the dialog and cancels the task with interruption.
 */
package com.jalrolix.voffice.utils;

import android.content.Context;
import android.content.DialogInterface;

import java.io.File;

class ApkDownloadCancelListener implements DialogInterface.OnCancelListener {
    
    final ApkDownloadTask owner;
    final Context context;
    
    ApkDownloadCancelListener(ApkDownloadTask asynctask, Context context) {
        owner = asynctask;
        this.context  = context;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        File file = new File(context.getFilesDir(), owner.apkFileName);
        file.delete();
        dialogInterface.dismiss();
        owner.cancel(true);
    }
}
