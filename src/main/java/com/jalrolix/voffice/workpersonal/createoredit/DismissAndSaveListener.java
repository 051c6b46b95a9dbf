/*
 * Dialog button listener that closes the given dialog and then calls resetForm on the activity,
 * which stays open.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.app.Dialog;
import android.view.View;

class DismissAndSaveListener implements View.OnClickListener {
  final CreateOrEditWorkActivity activity;
  final Dialog dialog;

  DismissAndSaveListener(CreateOrEditWorkActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // Dismissing first means the form is reset with the dialog already gone.
    this.dialog.dismiss();
    this.activity.resetForm();
  }
}
