/*
 * Caches the text views of one sub-mission row so SubMissionsAdapter can rebind them without
 * repeated lookups.
 */
package com.jalrolix.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SubMissionsViewHolder {
    LinearLayout layout;
    TextView performView;
    TextView nameView;
    TextView statusView;
    TextView actionView;
    TextView dateView;

    final SubMissionsAdapter adapter;

    SubMissionsViewHolder(SubMissionsAdapter adapter) {
        this.adapter = adapter;
    }
}
