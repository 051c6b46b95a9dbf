/*
 * Caches a source row's name and type views and its owning SourceListAdapter.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.widget.TextView;

class SourceViewHolder {

    TextView nameView;
    TextView typeView;
    final SourceListAdapter adapter;

    SourceViewHolder(SourceListAdapter adapter) {
        this.adapter = adapter;
    }
}
