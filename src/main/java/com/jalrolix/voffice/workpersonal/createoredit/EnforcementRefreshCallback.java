/*
 * List-change callback that resizes the activity's processor list view, fitting it to its content
 * when the processor list has entries and collapsing it to zero height at full width when the list
 * is empty.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.widget.LinearLayout;

class EnforcementRefreshCallback implements ListChangeCallback {
  final CreateOrEditWorkActivity activity;

  EnforcementRefreshCallback(CreateOrEditWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onListChanged() {
    if (!this.activity.processerList.isEmpty()) {
      this.activity.setListHeight(this.activity.listUserProcessCreate, this.activity.processerAdapter);
    }
    else {
      // An empty list is collapsed with fixed layout params instead of being measured.
      this.activity.listUserProcessCreate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
    }
  }
}
