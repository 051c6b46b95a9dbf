package com.jalrolix.voffice.workpersonal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler: the first callback hides every status view and forces a reload; the
 * second does nothing.
 */
class PullToRefreshListener
  implements com.handmark.pulltorefresh.library.y
{
  final AssessFragment fragment;
  
  PullToRefreshListener(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void a(PullToRefreshBase paramPullToRefreshBase)
  {
    // Other indicators are hidden because the pull-to-refresh header already shows progress.
    this.fragment.loadingLayout.setVisibility(8);
    this.fragment.progressBar.setVisibility(8);
    this.fragment.emptyView.setVisibility(8);
    this.fragment.forceReload();
  }
  
  @Override
  public void b(PullToRefreshBase paramPullToRefreshBase) {}
}
