/*
 * Clears PersonalTaskFragment's pendingFlag when run, matching ResetFlagOnDismissListener's reset
 * on dismiss.
 */
package com.jalrolix.voffice.workpersonal;

class ResetFlagRunnable
  implements Runnable
{
  final PersonalTaskFragment fragment;
  
  ResetFlagRunnable(PersonalTaskFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.pendingFlag = false;
  }
}
