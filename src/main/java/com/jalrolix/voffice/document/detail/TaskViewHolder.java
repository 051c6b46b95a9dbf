/*
 * Caches the four text views and the progress bar of one task row, plus the TaskCreateAdapter that
 * created the holder.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.ProgressBar;
import android.widget.TextView;

class TaskViewHolder {
    TextView titleView;
    TextView assigneeView;
    TextView dueDateView;
    TextView progressContentView;
    ProgressBar progressBar;
    final TaskCreateAdapter adapter;

    TaskViewHolder(TaskCreateAdapter adapter) {
        this.adapter = adapter;
    }
}
