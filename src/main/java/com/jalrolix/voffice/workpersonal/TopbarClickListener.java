package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * A tap on the top bar only hides the keyboard.
 */
class TopbarClickListener
  implements View.OnClickListener
{
  final WorkPersonalFragment fragment;
  
  TopbarClickListener(WorkPersonalFragment paramWorkPersonalFragment)
  {
    this.fragment = paramWorkPersonalFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.hideKeyboard();
  }
}
