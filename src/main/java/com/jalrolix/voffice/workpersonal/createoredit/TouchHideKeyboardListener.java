/*
 * Touch listener that hides the activity's soft keyboard on every touch of the attached view.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.view.MotionEvent;
import android.view.View;

class TouchHideKeyboardListener implements View.OnTouchListener {

  final CreateOrEditWorkActivity activity;

  TouchHideKeyboardListener(CreateOrEditWorkActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    this.activity.hideKeyboard();
    // Returning false leaves the event unconsumed, so the view's own touch handling, such as
    // clicks and scrolling, still runs.
    return false;
  }
}
