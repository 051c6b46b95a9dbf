/*
 * Hosts the document screen: a view pager of document tabs fed by DocumentTabsAdapter, a tab
 * strip, and a search box. The search box's text lives in the static searchText, so the listeners
 * and runnables in this package can read and change it. onAttach must run before onCreateView,
 * because the views, the locale call and the receivers all use hostActivity. onCreateView builds
 * the views and registers receivers for connectivity changes and "afterRead" broadcasts, and
 * onDestroyView unregisters both. Tab counts arrive through onItemChanged as a JSON service result
 * and are pushed into the adapter tab by tab.
 */
package com.jalrolix.voffice.document;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.lib.common.PagerSlidingTabStrip;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class DocumentFragment extends Fragment implements ItemChangeListener {
	
	ViewPager viewPager;
	public DocumentTabsAdapter pagerAdapter;
	EditText searchEditText;
	ImageView clearSearchButton;
	LinearLayout searchLayout;
	Activity hostActivity;
	ImageView backButton;
	PagerSlidingTabStrip tabStrip;
	FrameLayout contentLayout;
	boolean noConnection = false;
	/**
	 * Static, so the value passed to the latest newInstance call applies to every instance that
	 * builds its views afterwards.
	 */
	public static boolean hideTopBar = false;
	int lastTab = 0;
	int lastRequest = 0;
	int lastCount = 0;
	boolean visibleFlag = true;
	IntentFilter connectivityFilter;
	BroadcastReceiver connectivityReceiver;
    /**
     * Shared search query, static so it outlives the view. initViews restores it into the search
     * box, and onDetach resets it to empty.
     */
    public static String searchText = "";
	/**
	 * Tab that initViews selects once markTabPending has been called.
	 */
	public static int currentTab = 0;
	public static int tabIndex = 0; 
	private boolean tabPending = false;
	private RelativeLayout topBar;
	/**
	 * Set in onAttach to the host cast to VOfficeActivity; the cast throws ClassCastException for
	 * any other kind of host.
	 */
	public static VOfficeActivity activity = null;

	/**
	 * Created together with the fragment, so the same receiver object is registered in
	 * onCreateView and unregistered in onDestroyView.
	 */
	BroadcastReceiver afterReadReceiver = new AfterReadReceiver(this);

	/**
	 * onItemChanged treats only service results carrying this request code as tab counts.
	 */
	private final int requestCode = 10;

	public static DocumentFragment newInstance(boolean hideTopBar) {
		DocumentFragment.hideTopBar = hideTopBar;
		DocumentFragment tabFrg = new DocumentFragment();
		return tabFrg;
	}

	/**
	 * toggleSoftInput flips the keyboard's current state instead of setting it, so the flag only
	 * chooses which show flag is used if the keyboard opens.
	 */
	public static void toggleKeyboard(Activity activity, Boolean visible) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(visible ? InputMethodManager.SHOW_IMPLICIT
				: InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * Wires every view and listener. An existing pagerAdapter is reused, so tab state carries
	 * across view recreation; hostActivity must already be set.
	 */
	private void initViews(View view) {
		topBar=(RelativeLayout)view.findViewById(R.id.documentdetail_rl_topbar);
		if(hideTopBar){
			topBar.setVisibility(View.GONE);
		}
		
		backButton = (ImageView) view.findViewById(R.id.imv_back);
		backButton.setOnClickListener(new BackClickListener(this));
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		searchEditText = (EditText) view.findViewById(R.id.editSearch);
		searchEditText.setHint(hostActivity.getResources().getString(R.string.hint_document));
		searchEditText.setOnTouchListener(new KeyboardTouchListener(this, view));
		
		clearSearchButton = (ImageView) view.findViewById(R.id.imgClearSearch);
		// Shows the clear button and its parent only when the restored query is non-empty.
		if (searchText.length() > 0) {
			clearSearchButton.setVisibility(View.VISIBLE);
			((View) clearSearchButton.getParent()).setVisibility(View.VISIBLE);
		} else {
			clearSearchButton.setVisibility(View.GONE);
			((View) clearSearchButton.getParent()).setVisibility(View.GONE);
		}

		// The adapter is created once and attached to each new pager. It is built on the child
		// fragment manager, so the tab fragments belong to this fragment.
		if (pagerAdapter == null)
			pagerAdapter = new DocumentTabsAdapter(getChildFragmentManager(),
					hostActivity);
		viewPager.setAdapter(pagerAdapter);
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.indicator);
		tabStrip.setViewPager(viewPager);
		// Keeps one page on each side of the current tab alive.
		viewPager.setOffscreenPageLimit(1);
		// The query is restored before SearchTextWatcher is attached below, so restoring it does
		// not trigger a tab reload.
		searchEditText.setText(searchText);
		pagerAdapter.setTabStrip(tabStrip);
		tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
		searchEditText.setOnKeyListener(new SearchKeyListener(this));
		clearSearchButton.setOnClickListener(new ClearSearchListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		onSearch(DocumentConstants.searchAll);
		searchLayout = (LinearLayout) view.findViewById(R.id.layout_search);
		view.findViewById(R.id.lnRootDocument).setOnTouchListener(new TaskData(this));
		// Hides the keyboard unless the search box already has focus.
		if (!searchEditText.isFocused()) {
			InputMethodManager imm = (InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

		// The static currentTab is selected only after the pager has its adapter, and only when
		// markTabPending was called.
		if (tabPending) {
			viewPager.setCurrentItem(DocumentFragment.currentTab);
		}
	}

	// Search hook; currently does nothing.
	void onSearch(String type) {
	}

	/**
	 * Posts FilterRunnable one second later on the calling thread's looper, which is the main
	 * thread when called from onResume.
	 */
	private void refreshAfterDelay() {
		new Handler().postDelayed(new FilterRunnable(this), 1000);
	}

	public PagerAdapter getPagerAdapter() {
		return pagerAdapter;
	}

	/**
	 * Asks the adapter to refresh with the given value and the page currently shown;
	 * FilterRunnable passes -1.
	 */
	public void reloadTab(int current) {
		pagerAdapter.refreshFragment(current, viewPager.getCurrentItem());
	}

	@Override
	public void onItemChanged(int requestCode, ServiceResult rs) {
		if (requestCode == this.requestCode)
			parseCounts(rs);
	}

	/**
	 * Reads the "received" object and pushes each count present into the adapter: "all" to tab 0,
	 * "newDocument" to 1, "processing" to 2, "saved" to 3, and "unread" with index -1. A value
	 * that is not a whole number is logged and sent as 0. For example,
	 * {"received":{"all":"12","saved":"x"}} sets tab 0 to 12 and tab 3 to 0 and leaves the other
	 * tabs untouched. Invalid JSON, or a "received" value that is not an object, is logged and
	 * changes nothing.
	 */
	void parseCounts(ServiceResult rs) {
		try {
			JSONObject jsonData = new JSONObject(rs.getData());
			if (jsonData.has("received")) {
				JSONObject totalJson = jsonData.getJSONObject("received");
				if (totalJson.has("all")) {
					int count = 0;
					try {
						count = Integer.parseInt(totalJson.getString("all"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					pagerAdapter.setTabCount(count, 0);
				}
				if (totalJson.has("newDocument")) {
					int count = 0;
					try {
						count = Integer.parseInt(totalJson.getString("newDocument"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					pagerAdapter.setTabCount(count, 1);
				}
				if (totalJson.has("unread")) {
					int count = 0;
					try {
						count = Integer.parseInt(totalJson.getString("unread"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					pagerAdapter.setTabCount(count, -1);
				}
				if (totalJson.has("saved")) {
					int count = 0;
					try {
						count = Integer.parseInt(totalJson.getString("saved"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					pagerAdapter.setTabCount(count, 3);
				}
				if (totalJson.has("processing")) {
					int count = 0;
					try {
						count = Integer.parseInt(totalJson.getString("processing"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					pagerAdapter.setTabCount(count, 2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCurrentTab(int tabIndex) {
		viewPager.setCurrentItem(tabIndex);
	}

	/**
	 * Only marks that initViews should select currentTab, so it takes effect only when called
	 * before the view is built.
	 */
	public void markTabPending(boolean pending) {
		tabPending = true;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.hostActivity = activity;
		this.activity = (VOfficeActivity) hostActivity;
	}
	/**
	 * Reapplies the app locale, then notifies the tab strip 300 ms later so it rebuilds its tabs.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.applyLocale(hostActivity);
		if (tabStrip != null){
			new Handler().postDelayed(new TabStripRefresher(this), 300);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle bundle) {
		// The locale is applied before inflating so the layout picks up localized strings.
		AppUtils2.applyLocale(hostActivity);
		View view = inflater.inflate(R.layout.tab_electronic_document_layout,
				container, false);
		initViews(view);
		connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		connectivityReceiver = new ConnectivityReceiver(this);
		// Registered on the host activity, so it must be unregistered in onDestroyView or the
		// activity keeps a reference to this fragment.
		hostActivity.registerReceiver(connectivityReceiver, connectivityFilter);
		try {
			IntentFilter intentFilter = new IntentFilter("afterRead");
			hostActivity.registerReceiver(afterReadReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; only the afterRead call is guarded, and it just logs.
		hostActivity.unregisterReceiver(connectivityReceiver);
		try {
			hostActivity.unregisterReceiver(afterReadReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Clears the shared query so the next fragment starts with an empty search.
			searchText = "";
			// Sets the support Fragment's private mChildFragmentManager to null by reflection;
			// either reflection error is only logged.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		// Removes focus and focusability from the search box when the screen returns.
		// KeyboardTouchListener makes the box focusable again when it is touched.
		searchEditText.clearFocus();
		searchEditText.setFocusable(false);
		refreshAfterDelay();
		super.onResume();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
}
