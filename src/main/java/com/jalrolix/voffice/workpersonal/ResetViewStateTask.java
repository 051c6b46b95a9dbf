package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

/**
 * Same reset as ClearViewStateRunnable: message, loading flags cleared, progress hidden, refresh
 * completed.
 */
class ResetViewStateTask
  implements Runnable
{
  final AssessFragment fragment;
  
  ResetViewStateTask(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void run()
  {
    DialogUtils.showMessage(-1, "", this.fragment.activity);
    this.fragment.loading = false;
    this.fragment.refreshFlag = false;
    this.fragment.dataRequested = false;
    this.fragment.progressBar.setVisibility(View.GONE);
    this.fragment.loadingLayout.setVisibility(View.GONE);
    this.fragment.listView.onRefreshComplete();
  }
}
