/*
 * Plain holder of one receiver row's text and icon views. The view fields are filled from outside
 * after construction; only the owning adapter is fixed here.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one receiver row's views for RecipientAdapter2 in the row tag.
 */
class RecipientViewHolder2 {
    TextView nameText;
    TextView titleText;
    TextView positionText;
    TextView phoneText;
    TextView commentText;
    TextView recoverText;
    ImageView smsIcon;
    ImageView callIcon;
    ImageView mailIcon;
    ImageView selectIcon;
    ImageView extendIcon;
    /**
     * The adapter that created this holder, set once in the constructor.
     */
    final RecipientAdapter2 adapter;

    RecipientViewHolder2(RecipientAdapter2 adapter) {
        this.adapter = adapter;
    }
}
