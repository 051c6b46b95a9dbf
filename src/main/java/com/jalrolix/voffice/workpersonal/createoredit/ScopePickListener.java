/*
 * Popup selection handler that stores the chosen entry as a 1-based groupWork value on the
 * activity and shows its text in the group label.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class ScopePickListener implements ItemActionListener {

  final CreateOrEditWorkActivity activity;
  final String[] items;

  ScopePickListener(CreateOrEditWorkActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public void onItemAction(OptionPopup optionPopup, int position, int action) {
    // position is 0-based, so the first entry gives groupWork 1; items must match the array the
    // popup was filled from.
    this.activity.groupWork = (1 + position);
    this.activity.tvGroupWork.setText(this.items[position]);
  }
}
