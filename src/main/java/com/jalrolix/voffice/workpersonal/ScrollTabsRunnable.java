/*
 * Makes the tab strip rebuild its tabs; WorkPersonalFragment posts it 300 ms after a configuration
 * change.
 */
package com.jalrolix.voffice.workpersonal;

class ScrollTabsRunnable
  implements Runnable
{
  final WorkPersonalFragment fragment;
  
  ScrollTabsRunnable(WorkPersonalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    this.fragment.tabStrip.notifyDataSetChanged();
  }
}
