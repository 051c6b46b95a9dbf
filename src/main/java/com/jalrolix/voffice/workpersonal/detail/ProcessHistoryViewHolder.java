/*
 * Caches the four text views of one process-history row, so ProcessHistoryAdapter can rebind
 * recycled rows without looking them up again.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.widget.TextView;

class ProcessHistoryViewHolder {
    final ProcessHistoryAdapter adapter;
    TextView nameView;
    TextView dateView;
    TextView statusView;
    TextView actionView;

    ProcessHistoryViewHolder(final ProcessHistoryAdapter adapter) {
        this.adapter = adapter;
    }

}
