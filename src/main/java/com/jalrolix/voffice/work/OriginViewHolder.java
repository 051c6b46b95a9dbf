/*
 * Caches one origin row's title and value views so that rebinding skips repeated view lookups.
 */
package com.jalrolix.voffice.work;

import android.widget.TextView;

class OriginViewHolder {

    TextView titleView;
    TextView nameView;

    final OriginAdapter adapter;

    OriginViewHolder(OriginAdapter adapter) {
        this.adapter = adapter;
    }

}
