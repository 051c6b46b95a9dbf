/*
 * Clear button for the shared search box: empties the field and the static query, then refreshes
 * only the page currently shown in the pager.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

class ClearSearchClickListener
  implements View.OnClickListener
{
  final WorkPersonalFragment fragment;
  
  ClearSearchClickListener(WorkPersonalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.searchEdit.setText("");
    WorkPersonalFragment.searchQuery = "";
    this.fragment.pagerAdapter.refreshFragment(this.fragment.pager.getCurrentItem());
  }
}
