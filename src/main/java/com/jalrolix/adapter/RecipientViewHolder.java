/*
 * Holds the name text and delete icon of one RecipientAdapter row, reused through the view tag.
 */
package com.jalrolix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecipientViewHolder {
    final RecipientAdapter owner;

    RecipientViewHolder(RecipientAdapter owner) {
        this.owner = owner;
    }

    TextView nameText;
    ImageView deleteIcon;
}
