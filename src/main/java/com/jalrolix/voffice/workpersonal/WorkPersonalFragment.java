/*
 * Hosts a tabbed pager with one search box shared by all tabs. onAttach keeps the activity, and
 * onCreateView inflates the layout; initViews then wires the pager, tab strip and views, and
 * bindListeners attaches the listener classes, which read and write this fragment's
 * package-private fields directly. The static searchQuery holds the active query, and each tab's
 * own text is kept in workQuery, motionalQuery, assignQuery or ratingQuery and restored by
 * SearchPageChangeListener. A search is applied by refreshing the current page through
 * pagerAdapter.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.lib.common.PagerSlidingTabStrip;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.lang.reflect.Field;

public class WorkPersonalFragment
  extends Fragment
{
  /**
   * Static, so one value is shared by every instance and survives view recreation; newInstance
   * resets it to empty.
   */
  public static String searchQuery = "";
  Activity activity;
  private ImageView backIcon;
  ImageView clearSearchIcon;
  EditText searchEdit;
  /**
   * Created along with the instance, so the same watcher object is registered on each newly
   * inflated search box.
   */
  private TextWatcher searchWatcher = new SearchTextWatcher(this);
  /**
   * Index of the selected tab as set by SearchPageChangeListener; its meaning depends on whether
   * the three-tab or four-tab layout is in use.
   */
  int searchMode;
  ViewPager pager;
  PagerSlidingTabStrip tabStrip;
  private TextView titleView;
  /**
   * Read only in initViews, so setTopbarHidden must be called before the view is created to take
   * effect.
   */
  private boolean topbarHidden = false;
  RatingWorkPagerAdapter pagerAdapter;
  String workQuery = "";
  String motionalQuery = "";
  String ratingQuery = "";
  String assignQuery = "";
  
  private void bindListeners(View rootView)
  {
    this.searchEdit.setOnKeyListener(new SearchKeyListener(this));
    this.searchEdit.addTextChangedListener(this.searchWatcher);
    this.searchEdit.setOnTouchListener(new KeyboardShowTouchListener(this, rootView));
    rootView.findViewById(R.id.lnRootWork).setOnTouchListener(new RootTouchListener(this));
    // Touch focus is off at first; KeyboardShowTouchListener and SearchKeyListener switch it back
    // on.
    this.searchEdit.setFocusableInTouchMode(false);
    this.clearSearchIcon.setOnClickListener(new ClearSearchClickListener(this));
    this.backIcon.setOnClickListener(new BackClickListener(this));
    rootView.findViewById(R.id.rl_tab_work_topbar).setOnClickListener(new TopbarClickListener(this));
  }
  
  public static WorkPersonalFragment newInstance()
  {
    searchQuery = "";
    return new WorkPersonalFragment();
  }
  
  public void clearSearch()
  {
    this.searchEdit.setText("");
    searchQuery = "";
    this.pagerAdapter.refreshFragment(this.pager.getCurrentItem());
  }
  
  public void hideKeyboard()
  {
    // Needs a focused view for its window token; with nothing focused it does nothing.
    if (this.activity.getCurrentFocus() != null) {
      ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
    }
  }
  
  void initViews(View rootView)
  {
    this.titleView = ((TextView)rootView.findViewById(R.id.tv_tab_title));
    this.titleView.setText(this.activity.getResources().getString(R.string.work_personal_title));
    this.pager = ((ViewPager)rootView.findViewById(R.id.viewpager));
    this.tabStrip = ((PagerSlidingTabStrip)rootView.findViewById(R.id.indicator));
    // The adapter is kept across view recreation and created again after a detach.
    if (this.pagerAdapter == null) {
      this.pagerAdapter = new RatingWorkPagerAdapter(getChildFragmentManager(), this.activity, this);
    }
    this.pager.setAdapter(this.pagerAdapter);
    // Bound after the pager has its adapter, so the strip sees the pages.
    this.tabStrip.setViewPager(this.pager);
    this.searchEdit = ((EditText)rootView.findViewById(R.id.editSearch));
    this.searchEdit.setHint(this.activity.getResources().getString(R.string.hint_work_personal));
    this.clearSearchIcon = ((ImageView)rootView.findViewById(R.id.imgClearSearch));
    this.backIcon = ((ImageView)rootView.findViewById(R.id.imv_back));
    // The clear icon and its parent follow the static searchQuery, which may still hold text from
    // before the view was recreated.
    if (searchQuery.length() > 0) {
      this.clearSearchIcon.setVisibility(View.VISIBLE);
      ((View) this.clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
    } else {
      this.clearSearchIcon.setVisibility(View.GONE);
      ((View) this.clearSearchIcon.getParent()).setVisibility(View.GONE);
    }
    if (this.topbarHidden) {
      rootView.findViewById(R.id.rl_tab_work_topbar).setVisibility(View.GONE);
    } else {
      rootView.findViewById(R.id.rl_tab_work_topbar).setVisibility(View.VISIBLE);
    }
    this.tabStrip.setOnPageChangeListener(new SearchPageChangeListener(this));
    bindListeners(rootView);
  }
  
  void refreshData() {}
  
  public void setTopbarHidden(boolean hidden)
  {
    this.topbarHidden = hidden;
  }
  
  public void showKeyboard(View view)
  {
    InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
    // Focus is requested first because the input method shows the keyboard for the focused view.
    view.requestFocus();
    inputMethodManager.showSoftInput(view, 0);
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.activity = activity;
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    AppUtils2.updateConfiguration(this.activity);
    if (this.tabStrip != null) {
      // Skipped until onCreateView has set tabStrip; the redraw runs 300 ms later on a Handler of
      // the calling thread.
      new Handler().postDelayed(new ScrollTabsRunnable(this), 300L);
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(R.layout.fragment_tab_work, container, false);
    initViews(rootView);
    return rootView;
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    // Dropping the adapter makes the next initViews build a new one against the child fragment
    // manager in place at that time.
    this.pagerAdapter = null;
    // reset the support library's private child fragment manager through reflection
    try
    {
      Field childManagerField = Fragment.class.getDeclaredField("mChildFragmentManager");
      childManagerField.setAccessible(true);
      childManagerField.set(this, null);
      return;
    }
    catch (NoSuchFieldException e)
    {
      // Reached if the support Fragment has no field by that name; only the stack trace is
      // printed, and detach still completes.
      e.printStackTrace();
      return;
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
  }
}
