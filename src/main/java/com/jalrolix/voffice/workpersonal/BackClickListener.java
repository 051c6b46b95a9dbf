package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Goes back, then hides the keyboard.
 */
class BackClickListener
  implements View.OnClickListener
{
  final WorkPersonalFragment fragment;
  
  BackClickListener(WorkPersonalFragment paramWorkPersonalFragment)
  {
    this.fragment = paramWorkPersonalFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.activity.onBackPressed();
    this.fragment.hideKeyboard();
  }
}
