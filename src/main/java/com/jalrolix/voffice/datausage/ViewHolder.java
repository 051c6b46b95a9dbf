/*
 * Caches the four text views of one usage row so that recycled rows skip findViewById.
 */
package com.jalrolix.voffice.datausage;

import android.widget.TextView;

class ViewHolder {
    TextView dateText;
    TextView wifiText;
    TextView mobileText;
    TextView roamingText;
    final UsageAdapter owner;

    ViewHolder(UsageAdapter adapter) {
        owner = adapter;
    }
}
