/*
 * Tapping the fragment's top bar hides the soft keyboard; bindListeners binds this handler to the
 * rl_tab_work_topbar view.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class TopbarClickListener
  implements View.OnClickListener
{
  final WorkPersonalFragment fragment;
  
  TopbarClickListener(WorkPersonalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.hideKeyboard();
  }
}
