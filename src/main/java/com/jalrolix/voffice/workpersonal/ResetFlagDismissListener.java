package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

/**
 * Clears filterClicked when the period popup closes so the period link works again.
 */
class ResetFlagDismissListener
  implements DialogInterface.OnDismissListener
{
  final AssessFragment fragment;
  
  ResetFlagDismissListener(AssessFragment paramAssessFragment)
  {
    this.fragment = paramAssessFragment;
  }
  
  @Override
  public void onDismiss(DialogInterface paramDialogInterface)
  {
    this.fragment.filterClicked = false;
  }
}
