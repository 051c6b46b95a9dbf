/*
 * Handles a user picked from the autocomplete field by appending it to the activity's processor
 * list, unless an entry with the same name is already there. It then shows the multi-assignment
 * layout when two or more processors exist, refreshes the adapter, resizes the list view to its
 * content and clears the search text.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.View;

import com.jalrolix.voffice.lib.common.OnUserPickedListener;

class EnforcementAddListener implements OnUserPickedListener {
  final CreateOrEditWorkActivity activity;

  EnforcementAddListener(CreateOrEditWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onUserPicked(SelectableItem selectableItem, String code) {
    // Skip users that are already in the list
    boolean shouldAdd = true;
    // Duplicates are found by comparing getName values, not object identity, and the first match
    // stops the scan.
    if (!this.activity.processerList.isEmpty()) {
      for (int i = 0; i < this.activity.processerList.size(); i++) {
        if (selectableItem.getName().equals(((SelectableItem) this.activity.processerList.get(i)).getName())) {
          shouldAdd = false;
          break;
        }
      }
    }
    if (shouldAdd)
      this.activity.processerList.add(selectableItem);
    // Visibility is recomputed even when nothing was added, so one entry keeps the layout hidden
    // and two show it.
    if (this.activity.processerList.size() >= 2) {
      this.activity.layoutChooseManyWork.setVisibility(View.VISIBLE);
    } else {
      this.activity.layoutChooseManyWork.setVisibility(View.GONE);
    }
    this.activity.processerAdapter.notifyDataSetChanged();
    this.activity.setListHeight(this.activity.listUserProcessCreate, this.activity.processerAdapter);
    // Clearing the text leaves the field empty for the next search.
    this.activity.autoCompleteUsers.setText("");
  }
}
