/*
 * Cancel button of AssessFragment's period dialog; it only dismisses the dialog and leaves the
 * selected status unchanged.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class DropdownCancelListener
  implements View.OnClickListener
{
  final AssessFragment fragment;
  
  DropdownCancelListener(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.periodDialog.dismiss();
  }
}
