/*
 * Caches the views of one process-history row for TaskProcessHistoryAdapter, so getView looks them
 * up once per inflated view.
 */
package com.jalrolix.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

class ProcessHistoryHolder {
    TextView performName;

    TextView updateDate;

    TextView status;

    TextView action;

    ProgressBar progressBar;

    final TaskProcessHistoryAdapter owner;

    ProcessHistoryHolder(TaskProcessHistoryAdapter owner) {
        this.owner = owner;
    }
}
