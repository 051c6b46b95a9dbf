/*
 * Caches a row's four TextViews so recycled rows skip repeated view lookups.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.TextView;

class ViewHolder {
    TextView titleView;
    TextView contentView;
    TextView dateView;
    TextView infoView;
    final DocumentDetailAdapter adapter;

    ViewHolder(DocumentDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
