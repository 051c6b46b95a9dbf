/*
 * Popup selection handler that stores the chosen entry as a 1-based frequencyIndex on the activity
 * and shows its text in the frequency label.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class PriorityPickListener implements ItemActionListener {
  final CreateOrEditWorkActivity activity;
  final String[] items;

  PriorityPickListener(CreateOrEditWorkActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onItemAction(OptionPopup optionPopup, int position, int action) {
    // position is 0-based, so the second entry gives frequencyIndex 2; items must match the array
    // the popup was filled from.
    this.activity.frequencyIndex = (1 + position);
    this.activity.tvFrequency.setText(this.items[position]);
  }
}
