/*
 * Handles a status pick in PersonalTaskFragment's filter dialog: records statusPos, empties both
 * the task list and the search results, and reloads tasks for the new status.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PersonalTaskFragment fragment;
  
  FilterItemClickListener(PersonalTaskFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.fragment.statusAdapter.setSelectedPosition(position);
    this.fragment.statusAdapter.notifyDataSetChanged();
    this.fragment.statusPos = position;
    this.fragment.statusDialog.dismiss();
    // Either list may be null, so each is cleared only if present; emptying them before
    // reloadTasks keeps old rows from showing under the new status.
    if (this.fragment.taskList != null) {
      this.fragment.taskList.clear();
    }
    if (this.fragment.searchResults != null) {
      this.fragment.searchResults.clear();
    }
    this.fragment.taskAdapter.notifyDataSetChanged();
    this.fragment.updateStatusLabel(this.fragment.statusCount);
    this.fragment.loadingLayout.setVisibility(View.GONE);
    this.fragment.progressBar.setVisibility(View.VISIBLE);
    this.fragment.emptyView.setVisibility(View.GONE);
    this.fragment.reloadTasks();
  }
}
