/*
 * Cancel listener that keeps a DetailSourceOrientedTask reference, but onCancel does nothing, so a
 * cancel has no effect beyond the dialog's own closing.
 */
package com.jalrolix.voffice.work;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class DetailSourceCancelListener implements OnCancelListener {

    final DetailSourceOrientedTask task;

    DetailSourceCancelListener(DetailSourceOrientedTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
