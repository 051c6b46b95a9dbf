/*
 * Caches the child views of one conclusion row, so ConclusionAdapter.getView looks them up once
 * per inflated view and reuses them each time that row is recycled.
 */
package com.jalrolix.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

class ConclusionHolder {
    TextView title;
    TextView assignDepart;
    TextView receivedDepart;
    TextView time;
    TextView result;
    TextView status;
    TextView overdate;
    TextView percent;
    TextView contentTitle;
    ProgressBar progressBar;

    final ConclusionAdapter adapter;

    ConclusionHolder(ConclusionAdapter adapter) {
        this.adapter = adapter;
    }
}
