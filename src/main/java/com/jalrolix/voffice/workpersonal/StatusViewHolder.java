/*
 * Holds a status row's title view and check icon, and StatusChooseAdapter keeps it in the row's
 * tag.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.ImageView;
import android.widget.TextView;

class StatusViewHolder {
    final StatusChooseAdapter owner;
    TextView titleView;
    ImageView iconView;
    StatusViewHolder(StatusChooseAdapter owner){
        this.owner=owner;
    }
}
