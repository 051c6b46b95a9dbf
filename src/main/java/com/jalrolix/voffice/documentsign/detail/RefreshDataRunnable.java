/*
 * Prepares and shows the shared progress dialog through DialogUtils on the detail activity's
 * activity field.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.utils.DialogUtils;

class RefreshDataRunnable implements Runnable {
    final DocumentSignDetailItemActivity activity;

    RefreshDataRunnable(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // init must come before show, since show uses the state init sets.
        DialogUtils.init(-1, "", activity.activity);
        DialogUtils.show();
    }
}
