/*
 * Clears AssessFragment's filterClicked when the dialog closes, so LinkClickableSpan can open the
 * period popup again.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

class ResetFlagDismissListener
  implements DialogInterface.OnDismissListener
{
  final AssessFragment fragment;
  
  ResetFlagDismissListener(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog)
  {
    this.fragment.filterClicked = false;
  }
}
