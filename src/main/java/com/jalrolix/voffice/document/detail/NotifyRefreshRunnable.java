/*
 * Runnable that calls DialogUtils.setStatus with -1, an empty string and the activity, then calls
 * DialogUtils.refresh, in that order.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.utils.DialogUtils;

class NotifyRefreshRunnable implements Runnable {

    final DocumentDetailActivity activity;

    NotifyRefreshRunnable(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        DialogUtils.setStatus(-1, "", activity.activity);
        DialogUtils.refresh();
    }
}
