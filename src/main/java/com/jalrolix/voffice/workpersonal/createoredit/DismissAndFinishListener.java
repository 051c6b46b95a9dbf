/*
 * Dialog button listener that closes the given dialog and then finishes the activity, leaving the
 * create-or-edit screen.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.app.Dialog;
import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {
  final CreateOrEditWorkActivity activity;
  final Dialog dialog;

  DismissAndFinishListener(CreateOrEditWorkActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // The dialog is dismissed before finish() so it is not left showing over an activity that is
    // closing.
    this.dialog.dismiss();
    this.activity.finish();
  }
}
