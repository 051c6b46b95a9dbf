/*
 * Caches one document row's title, username, date and emergency-icon views so DocumentAdapter can
 * reuse them without repeated view lookups.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2
{
    TextView titleView;
    TextView usernameView;
    TextView dateView;
    ImageView emergencyIcon;
    final DocumentAdapter adapter;

    ViewHolder2(DocumentAdapter adapter) {
        this.adapter = adapter;
    }
}
