/*
 * When run, shows the document_alert_error_downloadfile toast unless the owner's download was
 * cancelled, then asks FileUtils to delete the file named by the owner's outputName.
 */
package com.jalrolix.voffice.utils;

import com.jalrolix.voffice.mb.R;

class DecryptFailureRunnable implements Runnable {
    final DecryptAndMergeTask task;

    DecryptFailureRunnable(DecryptAndMergeTask task) {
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
