/*
 * View holder that caches an item row's icon, title, detail, check and subtitle views, tied to the
 * EmployeeSelectAdapter that created it.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
  final EmployeeSelectAdapter owner;
  ImageView iconView;
  TextView titleView;
  TextView detailView;
  ImageView checkView;
  TextView subtitleView;

  ItemViewHolder(EmployeeSelectAdapter owner) {
    this.owner = owner;
  }
}
