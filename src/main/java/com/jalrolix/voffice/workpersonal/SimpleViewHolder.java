/*
 * Holds a SimpleChooseAdapter row's title view and check icon, kept in the row's tag.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.ImageView;
import android.widget.TextView;

class SimpleViewHolder {
    final SimpleChooseAdapter owner;
    TextView titleView;
    ImageView iconView;
    SimpleViewHolder(SimpleChooseAdapter owner){this.owner=owner;}
}
