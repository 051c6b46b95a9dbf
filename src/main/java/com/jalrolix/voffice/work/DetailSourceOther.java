/*
 * Ignores which link was tapped and only calls show on the activity's sourceExpandable, so any
 * link sharing this callback has the same effect.
 */
package com.jalrolix.voffice.work;

import com.app.resources.ActionCallback;
import com.app.resources.ActionSource;

/**
 * The read-more link of a shortened source line opens the source section, which lists them all.
 */
class DetailSourceOther implements ActionCallback {

    final TaskDitailActivity activity;

    DetailSourceOther(TaskDitailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ActionSource source) {
        activity.sourceExpandable.show();
    }
}
