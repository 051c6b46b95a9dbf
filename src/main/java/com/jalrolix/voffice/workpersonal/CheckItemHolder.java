/*
 * Caches the title, detail, status and check-icon views of one RatingWorkItemAdapter row.
 * CheckClickListener updates checkIcon directly, so the icon reflects each toggle at once without
 * a rebind.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.ImageView;
import android.widget.TextView;

class CheckItemHolder {

    //========================================================================
    // FIELDS
    //========================================================================
    final RatingWorkItemAdapter controller;
    TextView titleView;
    TextView detailView;
    TextView statusView;
    ImageView checkIcon;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    CheckItemHolder(RatingWorkItemAdapter controller) {
        this.controller = controller;
    }
}
