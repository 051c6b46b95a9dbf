package com.jalrolix.voffice.workpersonal.createoredit;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.work.ConclusionType;

/**
 * Copies the id and name of the picked entry from the activity's fieldList.
 */
class CommanderPickListener implements ItemActionListener {

  final CreateOrEditWorkActivity activity;

  CommanderPickListener(CreateOrEditWorkActivity paramCreateOrEditWorkActivity) {
    this.activity = paramCreateOrEditWorkActivity;
  }

  @Override
  public void onItemAction(OptionPopup popupOption, int position, int paramInt2) {
    // The position must be a valid index into fieldList, or get() throws.
    this.activity.fieldId = ((ConclusionType) this.activity.field.get(position)).getId();
    this.activity.tvField.setText(((ConclusionType) this.activity.field.get(position)).getName());
  }
}
