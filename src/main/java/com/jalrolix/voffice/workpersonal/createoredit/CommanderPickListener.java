/*
 * Popup selection handler that takes the chosen row of the activity's field list, stores that
 * entry's id and shows its name in the field label.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.work.ConclusionType;

class CommanderPickListener implements ItemActionListener {

  final CreateOrEditWorkActivity activity;

  CommanderPickListener(CreateOrEditWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemAction(OptionPopup optionPopup, int position, int action) {
    // The popup position indexes activity.field directly, so the popup must be filled from that
    // list in the same order, and each element must be a ConclusionType for the cast.
    this.activity.fieldId = ((ConclusionType) this.activity.field.get(position)).getId();
    this.activity.tvField.setText(((ConclusionType) this.activity.field.get(position)).getName());
  }
}
