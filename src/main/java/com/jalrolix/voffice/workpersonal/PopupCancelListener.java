/*
 * Cancel button of AssessFragment's statusDialog; it only dismisses the dialog and keeps the
 * current selection.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class PopupCancelListener
  implements View.OnClickListener
{
  final AssessFragment fragment;
  
  PopupCancelListener(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.statusDialog.dismiss();
  }
}
