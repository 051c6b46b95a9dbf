/*
 * Broadcast hook that reloads AssessFragment for its current unit: on any broadcast it receives,
 * it empties the shown list, shows the progress bar, and fetches employees and the unit's ratio
 * configuration again.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrolix.model.CodeName;
import com.jalrolix.voffice.utils.GlobalInfo;

class ReloadBroadcastReceiver
  extends BroadcastReceiver
{
  final AssessFragment fragment;
  
  ReloadBroadcastReceiver(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    this.fragment.shownEmployees.clear();
    if (this.fragment.ratingListAdapter != null) {
      this.fragment.ratingListAdapter.notifyDataSetChanged();
    }
    this.fragment.loadingLayout.setVisibility(View.GONE);
    this.fragment.progressBar.setVisibility(View.VISIBLE);
    this.fragment.emptyView.setVisibility(View.GONE);
    // Same reset as PopupItemClickListener, but selectedUnitIndex is not changed, so the unit
    // stays as chosen.
    this.fragment.emptyShown = false;
    this.fragment.loading = false;
    this.fragment.loadEmployees();
    AssessFragment.reloadRatioConfig(this.fragment, ((CodeName)GlobalInfo.recentList.get(this.fragment.selectedUnitIndex)).getId());
  }
}
