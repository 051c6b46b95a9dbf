/*
 * Enter key handler for the shared search box: hides the keyboard and requires network; when the
 * trimmed text differs from the current query, it stores the text and refreshes the visible page.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.KeyEvent;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

class SearchKeyListener
  implements View.OnKeyListener
{
  final WorkPersonalFragment fragment;
  
  SearchKeyListener(WorkPersonalFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_ENTER)
    {
      this.fragment.hideKeyboard();
      if (!AppUtils2.isNetworkAvailable(this.fragment.activity))
      {
        // Without network, the query is left untouched and no refresh happens.
        DialogUtils.showMessage(-1, "", this.fragment.activity);
        return false;
      }
      // Key listeners receive both key down and key up; this comparison lets only the first event
      // of the pair refresh.
      if (!WorkPersonalFragment.searchQuery.equals(this.fragment.searchEdit.getText().toString().trim()))
      {
        WorkPersonalFragment.searchQuery = this.fragment.searchEdit.getText().toString().trim();
        this.fragment.pagerAdapter.refreshFragment(this.fragment.pager.getCurrentItem());
        // Only modes 0 and 1 keep the query here; other modes save theirs as the user types, in
        // SearchTextWatcher.
        switch (this.fragment.searchMode)
        {
        case 0: 
          this.fragment.workQuery = WorkPersonalFragment.searchQuery;
          break;
        case 1: 
          this.fragment.motionalQuery = WorkPersonalFragment.searchQuery;
          break;
        default: 
          break;
        }
      }
      this.fragment.searchEdit.setFocusableInTouchMode(true);
    }
    return false;
  }
}
