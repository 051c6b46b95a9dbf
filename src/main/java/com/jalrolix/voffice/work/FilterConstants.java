/*
 * Builds the tab screen once per view. The pager and tab strip share one adapter, the search box
 * follows the visible tab, and Enter or the clear icon call search. search compares the trimmed
 * box text with that tab's stored query, writes it into the matching static, and asks the adapter
 * to refresh only that tab. Because the queries are static, every instance and every tab list
 * reads the same values until newInstance clears them.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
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
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

/**
 * The missions tab: a search box over the WorkPagerAdapter tabs (missions, specialized
 * management when documents are selected, conclusions). The static queries are the ones the
 * tab lists read: filterText for the mission lists, searchFilter for the specialized lists,
 * searchKeyword for the conclusions. currentFilter and DEFAULT_FILTER hold the last query run
 * on the mission and specialized tabs, so a tab shown again can tell that it must reload.
 */
public class FilterConstants extends Fragment {

    /**
     * Query of tab 0, which also sets the clear icon's first visibility.
     */
    public static String filterText = "";
    public static String searchFilter = "";
    public static String searchKeyword = "";
    /**
     * Written together with filterText on each mission search, and cleared by newInstance.
     */
    public static String currentFilter = "";
    /**
     * Not final: written together with searchFilter on each specialized search.
     */
    public static String DEFAULT_FILTER = "";

    Activity activity;
    EditText searchEdit;
    ImageView clearSearchIcon;
    ViewPager pager;
    PagerSlidingTabStrip tabStrip;
    WorkPagerAdapter pagerAdapter;
    /**
     * Read once, in onCreateView, to show or hide the top bar.
     */
    private boolean topbarHidden = false;

    /**
     * Resets the static queries so a new screen does not inherit an old search.
     */
    public static FilterConstants newInstance() {
        filterText = "";
        searchFilter = "";
        searchKeyword = "";
        currentFilter = "";
        DEFAULT_FILTER = "";
        return new FilterConstants();
    }

    /**
     * Must be called before onCreateView to take effect.
     */
    public void setTopbarHidden(boolean hidden) {
        this.topbarHidden = hidden;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_work, container, false);
        ((TextView) view.findViewById(R.id.tv_tab_title)).setText(activity.getResources().getString(R.string.title_tab_work));
        pager = (ViewPager) view.findViewById(R.id.viewpager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.indicator);
        // Created only on the first onCreateView; later views reuse the same adapter and rebind it
        // to the new pager and strip.
        if (pagerAdapter == null) {
            pagerAdapter = new WorkPagerAdapter(getChildFragmentManager(), activity);
        }
        pagerAdapter.setTabStrip(tabStrip);
        pager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(pager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs puts that tab's own stored query in the box, and the text watcher
                // then updates the clear icon. searchEdit is assigned below, but this only runs on
                // a later page change.
                searchEdit.setText(getQuery(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        searchEdit = (EditText) view.findViewById(R.id.editSearch);
        searchEdit.setHint(activity.getResources().getString(R.string.hint_Motional));
        clearSearchIcon = (ImageView) view.findViewById(R.id.imgClearSearch);
        // The first visibility follows filterText only, whichever tab the pager shows.
        clearSearchIcon.setVisibility(filterText.length() > 0 ? View.VISIBLE : View.GONE);
        ((View) clearSearchIcon.getParent()).setVisibility(filterText.length() > 0 ? View.VISIBLE : View.GONE);
        clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs search with an empty query; if the tab's query is already empty,
                // nothing reloads.
                searchEdit.setText("");
                search();
            }
        });
        searchEdit.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearSearchIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                ((View) clearSearchIcon.getParent()).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-up only, so one Enter press searches once instead of on both down
                // and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    hideKeyboard();
                    if (!AppUtils2.isNetworkAvailable(activity)) {
                        DialogUtils.showMessage(-1, "", activity);
                        // When offline the query is not stored, so the box text and the saved
                        // query differ until a later search.
                        return false;
                    }
                    search();
                }
                // Returning false in every case lets the box still handle the key itself.
                return false;
            }
        });
        view.findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // Hidden only when setTopbarHidden(true) was called before this view was built.
        view.findViewById(R.id.rl_tab_work_topbar).setVisibility(topbarHidden ? View.GONE : View.VISIBLE);
        return view;
    }

    private boolean hasSpecializedTab() {
        // With no selected documents there is no specialized tab, and position 1 is the
        // conclusions tab.
        return GlobalInfo.selectedDocs.size() > 0;
    }

    /**
     * The saved query of the tab at this position.
     */
    String getQuery(int position) {
        // With documents selected, the tabs are 0 missions, 1 specialized and 2 conclusions;
        // without them, 0 missions and 1 conclusions. Any other position falls through to
        // searchKeyword.
        if (position == 0) return filterText;
        if (position == 1 && hasSpecializedTab()) return searchFilter;
        return searchKeyword;
    }

    /**
     * Stores the box's text as the query of the visible tab and reloads that tab when it changed.
     */
    void search() {
        // The text is trimmed, so "abc " equals a stored "abc" and the check below skips the
        // reload.
        String query = searchEdit.getText().toString().trim();
        int position = pager.getCurrentItem();
        // An unchanged query returns before any static is written or any tab is refreshed.
        if (query.equals(getQuery(position))) return;
        if (position == 0) {
            filterText = query;
            currentFilter = query;
        } else if (position == 1 && hasSpecializedTab()) {
            searchFilter = query;
            DEFAULT_FILTER = query;
        } else {
            searchKeyword = query;
        }
        // Only the visible tab is asked to refresh.
        pagerAdapter.refreshFragment(position);
    }

    void hideKeyboard() {
        // getCurrentFocus is null when no view has focus, and then nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
