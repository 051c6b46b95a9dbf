/*
 * Pauses and restarts document loading around screen broadcasts. Screen off marks the fragment as
 * retrying and cancels its load task. User present, while pages are not shown and no page adapter
 * exists, clears the flag and starts a new DocumentLoadTask. Screen on is ignored.
 */
package com.jalrolix.voffice.pdfview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

class ScreenStateReceiver extends BroadcastReceiver {
    final PdfViewFragment owner;

    ScreenStateReceiver(PdfViewFragment owner) {
        this.owner = owner;
    }

    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (intentAction.equals("android.intent.action.SCREEN_OFF")) {
            // isRetrying is what stops a finishing DocumentLoadTask from building pages after the
            // screen has gone off.
            this.owner.isRetrying = true;
            if (this.owner.loadTask != null) {
                this.owner.loadTask.cancel(true);
            }
        } else if (intentAction.equals("android.intent.action.USER_PRESENT")) {
            if (!this.owner.pagesShown) {
                this.owner.isRetrying = false;
                if (this.owner.pageAdapter == null) {
                    this.owner.loadTask = new DocumentLoadTask(this);
                    // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead
                    // of queuing behind them on the serial executor.
                    this.owner.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                }
            }
        } else if (intentAction.equals("android.intent.action.SCREEN_ON")) {
            // Nothing to do when the screen turns on
        }
    }
}
