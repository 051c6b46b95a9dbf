/*
 * Caches the text, progress and icon views of one work-personal row. WorkPersonalAdapter fills
 * them once when it inflates the row and reuses them when the row is recycled.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class WorkPersonalHolder {
    ImageView callIcon;
    TextView chairView;
    ImageView mailIcon;
    TextView nameView;
    ProgressBar progressBar;
    TextView progressText;
    ImageView smsIcon;
    TextView timeView;
    final WorkPersonalAdapter adapter;

    WorkPersonalHolder(WorkPersonalAdapter adapter) {
        this.adapter = adapter;
    }
}
