/*
 * Pull-to-refresh handler for AssessFragment's list: pulling down hides the other progress views
 * and calls forceReload, while pulling up does nothing.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener
  implements PullToRefreshBase.OnRefreshListener2
{
  final AssessFragment fragment;
  
  PullToRefreshListener(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    // The pull state is ended by onRefreshComplete, which ClearViewStateRunnable and
    // ResetViewStateTask call.
    this.fragment.loadingLayout.setVisibility(View.GONE);
    this.fragment.progressBar.setVisibility(View.GONE);
    this.fragment.emptyView.setVisibility(View.GONE);
    this.fragment.forceReload();
  }
  
  @Override
  public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {}
}
