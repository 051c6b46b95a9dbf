/*
 * Ends a load cycle in AssessFragment: clears the loading, refresh and data-requested flags, hides
 * the progress bar and loading layout, and tells the pull-to-refresh list its refresh is complete.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class ClearViewStateRunnable
  implements Runnable
{
  final AssessFragment fragment;
  
  ClearViewStateRunnable(AssessFragment fragment)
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
