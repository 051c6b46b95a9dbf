package com.jalrolix.voffice.workpersonal.createoredit;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog and resets the form so the user can enter another item.
 */
class DismissAndSaveListener implements View.OnClickListener {
  final CreateOrEditWorkActivity activity;
  final Dialog dialog;

  DismissAndSaveListener(CreateOrEditWorkActivity paramCreateOrEditWorkActivity, Dialog paramDialog) {
    this.activity = paramCreateOrEditWorkActivity;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView) {
    this.dialog.dismiss();
    this.activity.resetForm();
  }
}
