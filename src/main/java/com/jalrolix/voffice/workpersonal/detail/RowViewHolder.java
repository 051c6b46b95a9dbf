/*
 * Caches the title, value and detail views of one TaskRequestAdapter row, plus that adapter.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.widget.TextView;

class RowViewHolder {

    TextView titleView;
    TextView valueView;
    TextView detailView;
    final TaskRequestAdapter adapter;

    RowViewHolder(TaskRequestAdapter adapter) {
        this.adapter = adapter;
    }
}
