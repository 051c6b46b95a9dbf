/*
 * Touch handler for the search box that requests the soft keyboard when it appears closed and lets
 * the box take focus.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.MotionEvent;
import android.view.View;

class KeyboardShowTouchListener
  implements View.OnTouchListener
{
  final WorkPersonalFragment fragment;
  final View root;
  
  KeyboardShowTouchListener(WorkPersonalFragment fragment, View root)
  {
    this.fragment = fragment;
    this.root = root;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      // Example: a 1920 px window with an 1800 px root gives 120/1920 = 0.06, so the keyboard is
      // requested; an 800 px gap gives 0.42, so nothing happens.
      double heightDiff = this.root.getRootView().getHeight() - this.root.getHeight();
      double rootHeight = this.root.getRootView().getHeight();
      // a small height difference means the soft keyboard is not shown yet
      if (heightDiff / rootHeight < 0.2D) {
        this.fragment.showKeyboard(this.fragment.searchEdit);
      }
    }
    // Runs for every touch action and returns false, so the EditText still handles the touch
    // itself.
    this.fragment.searchEdit.setFocusableInTouchMode(true);
    return false;
  }
}
