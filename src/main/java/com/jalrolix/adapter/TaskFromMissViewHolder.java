/*
 * Caches one task row's four text views and its mail, SMS and phone icons; the icons get their
 * listener once, when TaskFromMissAdapter inflates the row.
 */
package com.jalrolix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TaskFromMissViewHolder {
    TextView nameView;
    TextView performView;
    TextView dateView;
    TextView stateView;
    ImageView mailIcon;
    ImageView smsIcon;
    ImageView mobileIcon;

    final TaskFromMissAdapter adapter;

    TaskFromMissViewHolder(TaskFromMissAdapter adapter) {
        this.adapter = adapter;
    }
}
