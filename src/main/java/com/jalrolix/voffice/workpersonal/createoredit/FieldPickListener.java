/*
 * Popup selection handler that stores the chosen entry as a 1-based markIndex on the activity and
 * shows that entry's text in the mark label.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class FieldPickListener implements ItemActionListener {
  final CreateOrEditWorkActivity activity;
  final String[] items;

  FieldPickListener(CreateOrEditWorkActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onItemAction(OptionPopup optionPopup, int position, int action) {
    // position is 0-based, so the first entry gives markIndex 1; items must be the same array the
    // popup was filled from.
    this.activity.markIndex = (1 + position);
    this.activity.tvMark.setText(this.items[position]);
  }
}
