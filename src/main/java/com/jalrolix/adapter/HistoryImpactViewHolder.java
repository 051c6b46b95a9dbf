/*
 * Holds the text views of one history row so each rebind skips the findViewById lookups.
 */
package com.jalrolix.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

class HistoryImpactViewHolder {
    TextView nameView;
    TextView updateDateView;
    TextView statusView;
    TextView actionView;
    ProgressBar progressBar;

    final HistoryImpactAdapter adapter;

    HistoryImpactViewHolder(HistoryImpactAdapter adapter) {
        this.adapter = adapter;
    }
}
