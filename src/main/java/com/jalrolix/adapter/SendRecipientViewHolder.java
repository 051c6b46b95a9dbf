/*
 * Caches the name text and delete icon of one recipient row for reuse on rebind.
 */
package com.jalrolix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SendRecipientViewHolder {
    TextView titleView;
    ImageView deleteIcon;
    final SendRecipientAdapter adapter;

    SendRecipientViewHolder(SendRecipientAdapter adapter) {
        this.adapter = adapter;
    }
}
