package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

/**
 * Stores the picked option as a 1-based type index and shows its label.
 */
class FrequencyPickListener implements ItemActionListener {
  final CreateOrEditWorkActivity activity;
  final String[] items;

  FrequencyPickListener(CreateOrEditWorkActivity paramCreateOrEditWorkActivity, String[] paramArrayOfString) {
    this.activity = paramCreateOrEditWorkActivity;
    this.items = paramArrayOfString;
  }

  @Override
  public void onItemAction(OptionPopup paramPopupOption, int paramInt1, int paramInt2) {
    // Popup position 0 maps to typeIndex 1.
    this.activity.typeIndex = (1 + paramInt1);
    this.activity.tvTypeWork.setText(this.items[paramInt1]);
  }
}
