/*
 * Caches the four text views of one RecipientAdapter row, so a recycled view needs no further
 * findViewById lookups.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.TextView;

class RecipientHolder {
    TextView nameView, emailView, commentView, showMoreView;
    final RecipientAdapter adapter;

    RecipientHolder(RecipientAdapter adapter) {
        this.adapter = adapter;
    }
}
