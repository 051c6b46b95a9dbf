/*
 * Waits 30 ms on whatever thread runs it, then makes AssessFragment's list visible; an interrupted
 * sleep is only logged, and the list still appears.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class DelayedShowRunnable
  implements Runnable
{
  final AssessFragment fragment;
  
  DelayedShowRunnable(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    try
    {
      Thread.sleep(30L);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    this.fragment.listView.setVisibility(View.VISIBLE);
  }
}
