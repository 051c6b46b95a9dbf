package com.jalrolix.voffice.workpersonal;

/**
 * Clears pendingFlag so the guarded action may run again.
 */
class ResetFlagRunnable
  implements Runnable
{
  final PersonalTaskFragment fragment;
  
  ResetFlagRunnable(PersonalTaskFragment paramPersonalTaskFragment)
  {
    this.fragment = paramPersonalTaskFragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.pendingFlag = false;
  }
}
