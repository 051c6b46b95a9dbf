/*
 * Caches the four text views of one GroupAdapter row, so a recycled view needs no further
 * findViewById lookups.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.TextView;

class GroupHolder {
    TextView nameView, emailView, commentView, showMoreView;
    final GroupAdapter adapter;

    GroupHolder(GroupAdapter adapter) {
        this.adapter = adapter;
    }
}
