/*
 * MergeFilesTask posts this to the UI thread when a merge fails: unless the owner was cancelled it
 * shows document_alert_error_downloadfile as a toast, then passes owner.outputName to
 * FileUtils.deleteSharedFile.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class MergeFailureRunnable implements Runnable {
    final MergeFilesTask task;

    MergeFailureRunnable(MergeFilesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!this.task.owner.cancelled) {
            this.task.owner.showToast(this.task.owner.activity.getString(R.string.document_alert_error_downloadfile));
        }

        FileUtils.deleteSharedFile(this.task.owner.outputName);
    }
}
