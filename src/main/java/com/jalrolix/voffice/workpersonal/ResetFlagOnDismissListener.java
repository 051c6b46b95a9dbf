/*
 * On dialog dismiss, clears PersonalTaskFragment's pendingFlag; this is the same reset
 * ResetFlagRunnable does when run.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

class ResetFlagOnDismissListener
  implements DialogInterface.OnDismissListener
{
  final PersonalTaskFragment fragment;
  
  ResetFlagOnDismissListener(PersonalTaskFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog)
  {
    this.fragment.pendingFlag = false;
  }
}
