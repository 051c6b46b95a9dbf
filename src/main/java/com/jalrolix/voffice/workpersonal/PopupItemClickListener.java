/*
 * Switches AssessFragment to the unit picked in its popup: stores the index, updates the unit
 * label, and reloads both the employee list and the ratio configuration for that unit.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.model.CodeName;
import com.jalrolix.voffice.utils.GlobalInfo;

class PopupItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AssessFragment fragment;
  
  PopupItemClickListener(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.fragment.unitAdapter.setSelectedPosition(position);
    this.fragment.unitAdapter.notifyDataSetChanged();
    // selectedUnitIndex indexes GlobalInfo.recentList, so the popup rows must follow that list's
    // order and position must be within its size.
    this.fragment.selectedUnitIndex = position;
    this.fragment.statusDialog.dismiss();
    if (this.fragment.ratingListAdapter != null) {
      this.fragment.ratingListAdapter.notifyDataSetChanged();
    }
    this.fragment.updateUnitLabel();
    this.fragment.loadingLayout.setVisibility(View.GONE);
    this.fragment.progressBar.setVisibility(View.VISIBLE);
    this.fragment.emptyView.setVisibility(View.GONE);
    // emptyShown and loading are reset so the new unit's load begins without flags left over from
    // the previous unit.
    this.fragment.emptyShown = false;
    this.fragment.loading = false;
    this.fragment.loadEmployees();
    AssessFragment.reloadRatioConfig(this.fragment, ((CodeName)GlobalInfo.recentList.get(this.fragment.selectedUnitIndex)).getId());
  }
}
