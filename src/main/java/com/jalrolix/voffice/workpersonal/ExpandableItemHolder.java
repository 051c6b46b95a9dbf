/*
 * Groups the views of one CardAssignAdapter row: title, phone and email text views, a content
 * RelativeLayout, a details LinearLayout and an icon.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ExpandableItemHolder {
    final CardAssignAdapter owner;
    TextView titleView;
    TextView phoneView;
    TextView emailView;
    RelativeLayout contentLayout;
    LinearLayout detailsLayout;
    ImageView iconView;
    ExpandableItemHolder(CardAssignAdapter owner){this.owner=owner;}
}
