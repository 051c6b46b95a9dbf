/*
 * Click listener that asks the create-or-edit activity to hide the soft keyboard each time the
 * attached view is tapped.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.View;

class ClickHideKeyboardListener implements View.OnClickListener {

  final CreateOrEditWorkActivity activity;

  ClickHideKeyboardListener(CreateOrEditWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    this.activity.hideKeyboard();
  }
}
