/*
 * Routes a tap on a linked source name to SourceClickListener.open. The source must be a LinkSpec
 * whose tag is a CodeValuePair, or the casts throw.
 */
package com.jalrolix.voffice.work;

import com.app.resources.ActionCallback;
import com.app.resources.ActionSource;
import com.jalrolix.model.CodeValuePair;
import com.text.link.LinkSpec;

/**
 * A tapped source name in the origin line opens that source, as a tap in the source list does.
 */
class DepartMent implements ActionCallback {

    final TaskDitailActivity activity;

    DepartMent(TaskDitailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ActionSource source) {
        SourceClickListener.open(activity, (CodeValuePair) ((LinkSpec) source).getTag());
    }
}
