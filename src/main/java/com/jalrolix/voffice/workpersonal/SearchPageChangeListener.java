/*
 * Syncs the shared search box with the tab the user lands on. It first picks the tab layout: when
 * GlobalInfo.recentList has a unit whose name equals GlobalInfo.defaultTabIndex there are three
 * tabs (work, assign, rating), otherwise four (work, motional, assign, rating). For the new tab it
 * sets searchMode, puts that tab's saved query back into the static searchQuery and the edit box,
 * and sets the hint. SearchTextWatcher repeats the same layout test, so both must change together.
 */
package com.jalrolix.voffice.workpersonal;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;

import com.jalrolix.model.CodeName;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

class SearchPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final WorkPersonalFragment fragment;
  
  SearchPageChangeListener(WorkPersonalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onPageScrollStateChanged(int state) {}
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  @SuppressLint({"NewApi"})
  public void onPageSelected(int position)
  {
    // An empty recentList always gives the four-tab layout, because the loop never runs.
    boolean hasUnits = GlobalInfo.recentList.size() > 0;
    boolean defaultUnitListed = false;
    if (hasUnits) {
      for (int i = 0; i < GlobalInfo.recentList.size(); i++) {
        if (((CodeName)GlobalInfo.recentList.get(i)).getName().equals(GlobalInfo.defaultTabIndex))
        {
          defaultUnitListed = true;
          break;
        }
      }
    }
    String query;
    if ((hasUnits) && (defaultUnitListed))
    {
      switch (position)
      {
      case 0: 
        // searchMode is set before setText because setText fires SearchTextWatcher, which uses
        // searchMode to decide whether to copy the text into a tab's query and refresh.
        this.fragment.searchMode = position;
        WorkPersonalFragment.searchQuery = this.fragment.workQuery;
        this.fragment.searchEdit.setText(WorkPersonalFragment.searchQuery);
        this.fragment.searchEdit.setBackgroundColor(this.fragment.activity.getResources().getColor(android.R.color.transparent));
        this.fragment.searchEdit.setEnabled(true);
        this.fragment.searchEdit.setHint(this.fragment.activity.getResources().getString(R.string.hint_work_personal));
        return;
      case 1: 
        // The assign tab breaks out to the shared tail below, which loads assignQuery with the
        // hint_ratting hint.
        this.fragment.searchMode = position;
        query = this.fragment.assignQuery;
        break;
      case 2: 
        this.fragment.searchMode = position;
        WorkPersonalFragment.searchQuery = this.fragment.ratingQuery;
        this.fragment.searchEdit.setText(WorkPersonalFragment.searchQuery);
        // In the three-tab layout, the rating tab is handled here with the popupSearch_titleSearch
        // hint rather than in the shared tail.
        this.fragment.searchEdit.setBackground(this.fragment.activity.getResources().getDrawable(android.R.color.transparent));
        this.fragment.searchEdit.setEnabled(true);
        this.fragment.searchEdit.setHint(this.fragment.activity.getResources().getString(R.string.popupSearch_titleSearch));
        return;
      default: 
        // Positions past the last tab return without changing the mode or the text.
        return;
      }
    }
    else
    {
      switch (position)
      {
      case 0: 
        this.fragment.searchMode = position;
        WorkPersonalFragment.searchQuery = this.fragment.workQuery;
        this.fragment.searchEdit.setText(WorkPersonalFragment.searchQuery);
        this.fragment.searchEdit.setBackgroundColor(this.fragment.activity.getResources().getColor(android.R.color.transparent));
        this.fragment.searchEdit.setEnabled(true);
        this.fragment.searchEdit.setHint(this.fragment.activity.getResources().getString(R.string.hint_work_personal));
        return;
      case 1: 
        this.fragment.searchMode = position;
        WorkPersonalFragment.searchQuery = this.fragment.motionalQuery;
        this.fragment.searchEdit.setText(WorkPersonalFragment.searchQuery);
        this.fragment.searchEdit.setBackgroundColor(this.fragment.activity.getResources().getColor(android.R.color.transparent));
        this.fragment.searchEdit.setEnabled(true);
        this.fragment.searchEdit.setHint(this.fragment.activity.getResources().getString(R.string.hint_Motional));
        return;
      case 2: 
        this.fragment.searchMode = position;
        // Example: in the four-tab layout, position 3 sets searchMode 3 and restores ratingQuery,
        // then the tail fills the box.
        query = this.fragment.assignQuery;
        break;
      case 3: 
        this.fragment.searchMode = position;
        query = this.fragment.ratingQuery;
        break;
      default: 
        return;
      }
    }
    // Shared tail for tabs that break out of the switch; query holds the restored text for the new
    // tab.
    WorkPersonalFragment.searchQuery = query;
    this.fragment.searchEdit.setText(WorkPersonalFragment.searchQuery);
    this.fragment.searchEdit.setBackground(this.fragment.activity.getResources().getDrawable(android.R.color.transparent));
    this.fragment.searchEdit.setEnabled(true);
    this.fragment.searchEdit.setHint(this.fragment.activity.getResources().getString(R.string.hint_ratting));
  }
}
