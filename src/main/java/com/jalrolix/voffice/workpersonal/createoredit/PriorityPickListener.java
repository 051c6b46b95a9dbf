package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

/**
 * Stores the picked option as a 1-based frequency index and shows its label.
 */
class PriorityPickListener implements ItemActionListener {
  final CreateOrEditWorkActivity activity;
  final String[] items;

  PriorityPickListener(CreateOrEditWorkActivity paramCreateOrEditWorkActivity, String[] paramArrayOfString) {
    this.activity = paramCreateOrEditWorkActivity;
    this.items = paramArrayOfString;
  }

  @Override
  public void onItemAction(OptionPopup paramPopupOption, int paramInt1, int paramInt2) {
    // Popup positions are 0-based while frequencyIndex is 1-based, so position 0 becomes 1.
    this.activity.frequencyIndex = (1 + paramInt1);
    this.activity.tvFrequency.setText(this.items[paramInt1]);
  }
}
