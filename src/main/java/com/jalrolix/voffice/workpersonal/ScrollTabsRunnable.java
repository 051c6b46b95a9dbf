package com.jalrolix.voffice.workpersonal;

/**
 * Re-lays out the tab strip, posted after a configuration change.
 */
class ScrollTabsRunnable
  implements Runnable
{
  final WorkPersonalFragment fragment;
  
  ScrollTabsRunnable(WorkPersonalFragment paramWorkPersonalFragment)
  {
    this.fragment = paramWorkPersonalFragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.tabStrip.notifyDataSetChanged();
  }
}
