/*
 * Caches the four text views of one task-process row, so TaskProcessAdapter can rebind recycled
 * rows without looking them up again.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.widget.TextView;

class TaskProcessViewHolder {
    final TaskProcessAdapter adapter;
    TextView nameView;
    TextView dateView;
    TextView statusView;
    TextView actionView;

    TaskProcessViewHolder(final TaskProcessAdapter adapter) {
        this.adapter = adapter;
    }

}
