package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.View;

/**
 * Hides the soft keyboard when the view is clicked.
 */
class ClickHideKeyboardListener implements View.OnClickListener {

  final CreateOrEditWorkActivity activity;

  ClickHideKeyboardListener(CreateOrEditWorkActivity paramCreateOrEditWorkActivity) {
    this.activity = paramCreateOrEditWorkActivity;
  }

  @Override
  public void onClick(View paramView) {
    this.activity.hideKeyboard();
  }
}
