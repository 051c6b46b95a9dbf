package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

/**
 * Stores the picked option as a 1-based mark index and shows its label.
 */
class FieldPickListener implements ItemActionListener {
  final CreateOrEditWorkActivity activity;
  final String[] items;

  FieldPickListener(CreateOrEditWorkActivity paramCreateOrEditWorkActivity, String[] paramArrayOfString) {
    this.activity = paramCreateOrEditWorkActivity;
    this.items = paramArrayOfString;
  }

  @Override
  public void onItemAction(OptionPopup paramPopupOption, int paramInt1, int paramInt2) {
    // Popup position 0 maps to markIndex 1.
    this.activity.markIndex = (1 + paramInt1);
    this.activity.tvMark.setText(this.items[paramInt1]);
  }
}
