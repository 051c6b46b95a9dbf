/*
 * Watches the progress field, parses its text as a whole number, and keeps the activity's status
 * label, statusIndex and defaultProcess in step with it.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalrolix.voffice.mb.R;

class ProgressTextWatcher implements TextWatcher {
  final CreateOrEditWorkActivity activity;

  ProgressTextWatcher(CreateOrEditWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    int progress;
    try {
      // Empty or non-numeric text counts as 0, so "" or "5%" is logged and treated as 0.
      progress = Integer.parseInt(text.toString());
    } catch (Exception e) {
      e.printStackTrace();
      progress = 0;
    }
    // A progress of 100 or more marks the work as finished
    if (progress >= 100) {
      // Status 3 is set and the stored value capped, so typing 150 stores "100"; the field text
      // itself is not rewritten.
      this.activity.statusIndex = 3;
      progress = 100;
    } else if (this.activity.statusIndex != 1) {
      // Below 100 the status becomes 2, unless it is currently 1, which is kept.
      this.activity.statusIndex = 2;
    }
    // statusIndex is 1-based, so status 2 shows the second entry of menu_status.
    this.activity.tvStatus.setText(this.activity.getResources().getStringArray(R.array.menu_status)[this.activity.statusIndex - 1]);
    this.activity.defaultProcess = Integer.toString(progress);
  }
}
