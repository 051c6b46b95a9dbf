/*
 * Popup selection handler that stores the chosen entry as a 1-based typeIndex on the activity and
 * shows its text in the work-type label.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class FrequencyPickListener implements ItemActionListener {
  final CreateOrEditWorkActivity activity;
  final String[] items;

  FrequencyPickListener(CreateOrEditWorkActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onItemAction(OptionPopup optionPopup, int position, int action) {
    // position is 0-based, so the third entry gives typeIndex 3; items must match the array the
    // popup was filled from.
    this.activity.typeIndex = (1 + position);
    this.activity.tvTypeWork.setText(this.items[position]);
  }
}
