/*
 * Caches the name text and delete icon of one recipient row, so a recycled row skips repeated view
 * lookups.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.ImageView;
import android.widget.TextView;

class RecipientViewHolder {
    TextView nameView;
    ImageView deleteIcon;
    final SendRecipientAdapter adapter;

    RecipientViewHolder(SendRecipientAdapter adapter) {
        this.adapter = adapter;
    }
}
