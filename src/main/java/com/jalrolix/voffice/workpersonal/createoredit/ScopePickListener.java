package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

/**
 * Stores the picked option as a 1-based group value and shows its label.
 */
class ScopePickListener implements ItemActionListener {

  final CreateOrEditWorkActivity activity;
  final String[] items;

  ScopePickListener(CreateOrEditWorkActivity paramCreateOrEditWorkActivity, String[] paramArrayOfString) {
    this.activity = paramCreateOrEditWorkActivity;
    this.items = paramArrayOfString;
  }

  @Override
  public void onItemAction(OptionPopup popupOption, int paramInt1, int paramInt2) {
    // Popup position 0 maps to groupWork 1.
    this.activity.groupWork = (1 + paramInt1);
    this.activity.tvGroupWork.setText(this.items[paramInt1]);
  }
}
