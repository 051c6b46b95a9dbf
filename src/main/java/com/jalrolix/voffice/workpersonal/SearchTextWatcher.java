/*
 * Reacts to each edit of the shared search box. It shows the clear icon and its parent only while
 * text is present, and when the box is emptied with an active query it drops the query and
 * refreshes the visible page. For the assign and rating tabs it then searches live, copying the
 * trimmed text into searchQuery and that tab's saved query and refreshing the page on every
 * keystroke.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalrolix.model.CodeName;
import com.jalrolix.voffice.utils.GlobalInfo;

class SearchTextWatcher
  implements TextWatcher
{
  final WorkPersonalFragment fragment;
  
  SearchTextWatcher(WorkPersonalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void afterTextChanged(Editable editable) {}
  
  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    int length = this.fragment.searchEdit.getText().toString().length();
    boolean defaultUnitListed = false;
    if (length > 0)
    {
      this.fragment.clearSearchIcon.setVisibility(View.VISIBLE);
      ((View) this.fragment.clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
    }
    else
    {
      this.fragment.clearSearchIcon.setVisibility(View.GONE);
      ((View) this.fragment.clearSearchIcon.getParent()).setVisibility(View.GONE);
      // Only an active query triggers this refresh, so repeated empty edits do not refresh again.
      if (WorkPersonalFragment.searchQuery.length() > 0)
      {
        WorkPersonalFragment.searchQuery = "";
        this.fragment.pagerAdapter.refreshFragment(this.fragment.pager.getCurrentItem());
      }
    }
    // defaultUnitListed is true when a unit named defaultTabIndex is in recentList.
    boolean hasUnits = GlobalInfo.recentList.size() > 0;
    if (hasUnits) {
      for (int j = 0; j < GlobalInfo.recentList.size(); j++) {
        if (((CodeName)GlobalInfo.recentList.get(j)).getName().equals(GlobalInfo.defaultTabIndex))
        {
          defaultUnitListed = true;
          break;
        }
      }
    }
    // the tab order differs depending on whether the current unit is in the list
    if ((hasUnits) && (defaultUnitListed))
    {
      // Three-tab layout: mode 2 is rating and mode 1 is assign; mode 0 (work) returns here and is
      // searched only on Enter.
      if (this.fragment.searchMode == 2)
      {
        WorkPersonalFragment.searchQuery = this.fragment.searchEdit.getText().toString().trim();
        this.fragment.ratingQuery = WorkPersonalFragment.searchQuery;
      }
      else if (this.fragment.searchMode == 1)
      {
        WorkPersonalFragment.searchQuery = this.fragment.searchEdit.getText().toString().trim();
        this.fragment.assignQuery = WorkPersonalFragment.searchQuery;
      }
      else
      {
        return;
      }
    }
    else if (this.fragment.searchMode == 3)
    {
      // Four-tab layout: mode 3 is rating and mode 2 is assign; work and motional return, relying
      // on SearchKeyListener instead.
      WorkPersonalFragment.searchQuery = this.fragment.searchEdit.getText().toString().trim();
      this.fragment.ratingQuery = WorkPersonalFragment.searchQuery;
    }
    else if (this.fragment.searchMode == 2)
    {
      WorkPersonalFragment.searchQuery = this.fragment.searchEdit.getText().toString().trim();
      this.fragment.assignQuery = WorkPersonalFragment.searchQuery;
    }
    else
    {
      return;
    }
    // Example: on the four-tab rating tab, typing "ab" refreshes after "a" and again after "ab",
    // each time with the trimmed text.
    this.fragment.pagerAdapter.refreshFragment(this.fragment.pager.getCurrentItem());
  }
}
