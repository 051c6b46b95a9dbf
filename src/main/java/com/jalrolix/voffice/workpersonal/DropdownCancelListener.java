package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Closes the status dropdown without changing the selection.
 */
class DropdownCancelListener
  implements View.OnClickListener
{
  final AssessFragment fragment;
  
  DropdownCancelListener(AssessFragment paramAssessFragment)
  {
    this.fragment = paramAssessFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.periodDialog.dismiss();
  }
}
