/*
 * Caches one sign row's four views, so RatingWorkSignAdapter finds them once per inflated row and
 * then reuses them through the tag.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.ImageView;
import android.widget.TextView;

class RatingWorkSignViewHolder {

    final RatingWorkSignAdapter adapter;
    ImageView checkView;
    TextView dateView;
    TextView stateView;
    TextView titleView;

    RatingWorkSignViewHolder(RatingWorkSignAdapter ratingWorkSignAdapter) {
        this.adapter = ratingWorkSignAdapter;
    }
}
