/*
 * Caches the text and icon views of one RejectListAdapter row, so recycled rows skip view lookups.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.widget.ImageView;
import android.widget.TextView;

class RejectViewHolder {
    final RejectListAdapter adapter;
    TextView titleView;
    TextView nameView;
    TextView contentView;
    ImageView emergencyIcon;

    RejectViewHolder(RejectListAdapter adapter) {
        this.adapter = adapter;
    }
}
