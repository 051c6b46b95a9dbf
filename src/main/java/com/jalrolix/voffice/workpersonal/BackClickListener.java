/*
 * Back button handler for WorkPersonalFragment: triggers the host activity's back navigation, then
 * hides the soft keyboard.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class BackClickListener
  implements View.OnClickListener
{
  final WorkPersonalFragment fragment;
  
  BackClickListener(WorkPersonalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.activity.onBackPressed();
    this.fragment.hideKeyboard();
  }
}
