/*
 * Runnable that, when run, calls DialogUtils.showDialog for the host activity with the same fixed
 * arguments each time.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.utils.DialogUtils;

class RefreshOnErrorRunnable implements Runnable {
    final DocumentSendActivity activity;

    RefreshOnErrorRunnable(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void run() {
        DialogUtils.showDialog(-1, "", this.activity);
    }
}
