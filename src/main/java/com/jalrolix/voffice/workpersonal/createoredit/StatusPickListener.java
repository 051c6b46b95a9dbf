/*
 * Applies a status chosen from the popup: it stores the 1-based statusIndex, shows the status
 * text, shows or hides the mark and progress controls, and presets the progress value.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class StatusPickListener implements ItemActionListener {
  final CreateOrEditWorkActivity activity;
  final String[] items;

  StatusPickListener(CreateOrEditWorkActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onItemAction(OptionPopup optionPopup, int position, int action) {
    this.activity.statusIndex = (1 + position);
    this.activity.tvStatus.setText(this.items[position]);
    // The first status hides mark and progress and clears defaultProcess; every other status shows
    // them.
    if (position == 0) {
      this.activity.setMarkAndProcessVisible(false);
      this.activity.defaultProcess = "";
    } else {
      this.activity.setMarkAndProcessVisible(true);
    }
    // The second status presets progress to "0", the third to "100", and every other status to
    // empty.
    if (position == 1)
      this.activity.defaultProcess = "0";
    else if (position == 2)
      this.activity.defaultProcess = "100";
    else
      this.activity.defaultProcess = "";
    // Writing defaultProcess into the field keeps the visible text equal to the stored value.
    this.activity.editProcess.setText(this.activity.defaultProcess);
  }
}
