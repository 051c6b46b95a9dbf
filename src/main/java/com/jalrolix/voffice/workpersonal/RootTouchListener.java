/*
 * Touch listener for WorkPersonalFragment that calls the fragment's hideKeyboard on every motion
 * event, presses, moves and releases alike.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the search box hides the keyboard; the touch is not consumed.
 */
class RootTouchListener implements View.OnTouchListener {
  final WorkPersonalFragment fragment;

  RootTouchListener(WorkPersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    this.fragment.hideKeyboard();
    return false;
  }
}
