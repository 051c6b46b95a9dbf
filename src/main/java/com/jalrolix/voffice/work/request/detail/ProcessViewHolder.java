/*
 * Caches the four text views of one process row so ProcessListAdapter need not look them up again.
 */
package com.jalrolix.voffice.work.request.detail;

import android.widget.TextView;

class ProcessViewHolder {
    TextView nameView;
    TextView dateView;
    TextView statusView;
    TextView actionView;
    final ProcessListAdapter adapter;

    ProcessViewHolder(ProcessListAdapter adapterRef) {
        this.adapter = adapterRef;
    }

}
