package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the soft keyboard on any touch of the view.
 */
class TouchHideKeyboardListener implements View.OnTouchListener {

  final CreateOrEditWorkActivity activity;

  TouchHideKeyboardListener(CreateOrEditWorkActivity paramCreateOrEditWorkActivity) {
    this.activity = paramCreateOrEditWorkActivity;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    this.activity.hideKeyboard();
    // Returning false leaves the touch unconsumed, so the view still handles it normally.
    return false;
  }
}
