/*
 * Caches a rating row's three text views and three icons, and RatingListAdapter stores it in the
 * row view's tag.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.ImageView;
import android.widget.TextView;

class RatingViewHolder{
    final RatingListAdapter owner;
    TextView nameView;
    TextView phoneView;
    TextView emailView;
    ImageView mobileIcon;
    ImageView smsIcon;
    ImageView mailIcon;
    RatingViewHolder(RatingListAdapter owner){
        this.owner=owner;
    }
}
