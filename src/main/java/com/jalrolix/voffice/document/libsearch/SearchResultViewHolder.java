/*
 * Caches a search row's title, time and container views so SearchResultAdapter can restyle reused
 * rows.
 */
package com.jalrolix.voffice.document.libsearch;

import android.widget.LinearLayout;
import android.widget.TextView;

class SearchResultViewHolder {
    final SearchResultAdapter adapter;
    TextView titleView;
    TextView timeView;
    LinearLayout layoutContainer;

    SearchResultViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

}
