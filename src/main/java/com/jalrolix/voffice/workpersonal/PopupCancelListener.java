package com.jalrolix.voffice.workpersonal;

import android.view.View;

/**
 * Closes the unit dialog and keeps the current unit.
 */
class PopupCancelListener
  implements View.OnClickListener
{
  final AssessFragment fragment;
  
  PopupCancelListener(AssessFragment paramAssessFragment)
  {
    this.fragment = paramAssessFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.statusDialog.dismiss();
  }
}
