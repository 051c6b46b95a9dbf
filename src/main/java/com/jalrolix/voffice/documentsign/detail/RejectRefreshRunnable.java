/*
 * Posted task that shows a message through MessageUtils with code -1 and empty text, then
 * dismisses it at once.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.utils.MessageUtils;

class RejectRefreshRunnable implements Runnable {
    final DocumentRejectDetailActivity activity;

    RejectRefreshRunnable(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageUtils.showMessage(-1, "", activity.activity);
        MessageUtils.dismiss();
    }
}
