/*
 * Applies a status choice from AssessFragment's dropdown: marks the row, stores the index as
 * statusIndex, closes the dialog and refilters the employees.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.AdapterView;

class DropdownItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AssessFragment fragment;
  
  DropdownItemClickListener(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.fragment.periodAdapter.setSelectedPosition(position);
    this.fragment.periodAdapter.notifyDataSetChanged();
    this.fragment.statusIndex = position;
    this.fragment.periodDialog.dismiss();
    if (this.fragment.ratingListAdapter != null) {
      this.fragment.ratingListAdapter.notifyDataSetChanged();
    }
    this.fragment.updateStatusLabel();
    this.fragment.loadingLayout.setVisibility(View.GONE);
    this.fragment.progressBar.setVisibility(View.GONE);
    this.fragment.emptyView.setVisibility(View.GONE);
    // Unlike the unit and period handlers, no load is started here; the list is refiltered by the
    // shared search text and the new status, so every progress view stays hidden.
    AssessFragment.applyFilter(this.fragment, WorkPersonalFragment.searchQuery, this.fragment.statusIndex);
  }
}
