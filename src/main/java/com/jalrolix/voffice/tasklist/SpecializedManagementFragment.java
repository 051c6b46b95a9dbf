/*
 * Hosts two child tabs in content_frame_work, a UnitsAssignedFragment and an AssignedTaskFragment,
 * and swaps them through the child fragment manager when a tab label is tapped. For each tab it
 * asks the server for a mission count with loadTasks. The answer comes back through onItemChanged
 * under its request code, updates the tab label and the cached count, and is passed on through
 * callback.onMoved. The children report back through onPositionChanged and onPositionCleared,
 * since each is given this fragment as its listener. setCallback must be called before any count
 * arrives, because callback is used without a null check.
 */
package com.jalrolix.voffice.tasklist;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.RequestKeys;
import com.jalrolix.voffice.work.FilterConstants;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SpecializedManagementFragment extends Fragment implements View.OnClickListener,
	com.jalrolix.voffice.callback.ItemChangeListener, com.jalrolix.voffice.callback.PositionListener {
	private TextView departTextView;
	private TextView myWorkTextView;
	private UnitsAssignedFragment managementFragment;
	private AssignedTaskFragment assignedFragment;
	private Activity activity;
	/**
	 * Starts at 1, which is neither tab code, so updateTabStyles changes nothing until a tab is
	 * clicked.
	 */
	private int currentTab = 1;
	/**
	 * The tab codes serve both as the type value sent with count requests and as the positions the
	 * children report.
	 */
	public final int DEPART_TAB = 6;
	public final int MY_WORK_TAB = 7;
	private String currentTag = "";
	private com.jalrolix.voffice.callback.ValueListener callback;
	private boolean initialized = false;
	private boolean tabReplaced = false;

	boolean isLoading = false;
	/**
	 * A value of -1 means the count has not been loaded yet; bindViews and onPositionCleared both
	 * check for it.
	 */
	int departCount = -1;
	int myWorkCount = -1;
	int totalCount = -1;
	/**
	 * Request codes passed to setRequestCode and matched again in onItemChanged.
	 */
	final int ACTION_LOAD_DEPART = 1;
	final int ACTION_LOAD_MY_WORK = 2;
	final int ACTION_SELECT = 3;
	private String lastFilter = "";

	public SpecializedManagementFragment() {
	}

	public static SpecializedManagementFragment newInstance() {
		SpecializedManagementFragment f = new SpecializedManagementFragment();
		return f;
	}

	private void loadTasks(int what, int type) {
		// Without a network the request is skipped with no message, and the cached count keeps its
		// old value, which can still be -1.
		if (!AppUtils2.isNetworkAvailable(activity)) {
			return;
		}

		ServerRequest req = new ServerRequest();
		req.setRequestCode(what);
		Map<String, Object> rawData = new HashMap<String, Object>();
		rawData.put("displayOrg", "2");
		rawData.put(RequestKeys.keyword, "");
		rawData.put("type", type);
		rawData.put("isSearchAdvanced", 1);
		rawData.put("isCount", 1);
		// Only the my-work request is narrowed, using assignId taken from
		// GlobalInfo.attachmentSubDir.
		if (type == MY_WORK_TAB) {
			rawData.put("assignId", GlobalInfo.attachmentSubDir);
		}
		req.executeRequest(activity, rawData, "missionAction.findMissionByCondition", this);
	}

	private void bindViews(View view) {
		departTextView = (TextView) view.findViewById(R.id.tvDepart);
		myWorkTextView = (TextView) view.findViewById(R.id.tvMyWork);
		// The count requests run only once, so labels and the total are restored here from the
		// cached counts whenever the view is rebuilt.
		if (myWorkCount >= 0) {
			myWorkTextView.setText(activity.getResources().getString(R.string.title_my_work) + " (" + myWorkCount + ")");
		}

		if (departCount >= 0) {
			departTextView.setText(activity.getResources().getString(R.string.title_depart_work) + " (" + departCount + ")");
		}

		if (totalCount >= 0) callback.onMoved(totalCount, 1);
	}

	private void showFragment(String tag, Fragment fragment) {
		// Tapping the tab already shown does nothing; the tag comparison ignores case.
		if (currentTag.equalsIgnoreCase(tag)) {
			return;
		}

		tabReplaced = true;
		currentTag = tag;
		getChildFragmentManager().beginTransaction()
			.replace(R.id.content_frame_work, fragment, tag)
			.commit();
		// Runs the replace at once, so the child is in place before this method returns.
		getChildFragmentManager().executePendingTransactions();
	}

	private void bindClickListeners() {
		departTextView.setOnClickListener(this);
		myWorkTextView.setOnClickListener(this);
	}

	private void updateTabStyles() {
		switch (currentTab) {
			case DEPART_TAB:
				departTextView.setBackgroundResource(R.drawable.chart_bg_left_focus);
				departTextView.setTextColor(activity.getResources().getColor(R.color.WHITE_COLOR));
				myWorkTextView.setBackgroundResource(R.drawable.chart_bg_right_default);
				myWorkTextView.setTextColor(activity.getResources().getColor(R.color.COLOR_BUTTON));
				break;
			case MY_WORK_TAB:
				myWorkTextView.setBackgroundResource(R.drawable.bg_sign_tran_money_forcus);
				myWorkTextView.setTextColor(activity.getResources().getColor(R.color.WHITE_COLOR));
				departTextView.setBackgroundResource(R.drawable.bg_sign_doc_default);
				departTextView.setTextColor(activity.getResources().getColor(R.color.COLOR_BUTTON));
				break;
			default:
				break;
		}
	}

	@Override
	public void onPositionChanged(int position) {
		// Reloads the count for the reported tab, and also the other tab's count if that count has
		// never been loaded.
		switch (position) {
			case DEPART_TAB:
				loadTasks(ACTION_LOAD_DEPART, DEPART_TAB);
				if (myWorkCount < 0) {
					loadTasks(ACTION_LOAD_MY_WORK, MY_WORK_TAB);
				}
				break;
			case MY_WORK_TAB:
				loadTasks(ACTION_LOAD_MY_WORK, MY_WORK_TAB);
				if (departCount < 0) {
					loadTasks(ACTION_LOAD_DEPART, DEPART_TAB);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemChanged(int what, ServiceResult result) {
		int res;
		try {
			// A result that does not parse as an int becomes -1. The two load cases then keep
			// their old count, while ACTION_SELECT passes the -1 on.
			res = Integer.parseInt(result.getData());
		} catch (Exception e) {
			e.printStackTrace();
			res = -1;
		}

		switch (what) {
			case ACTION_LOAD_DEPART:
				if (res < 0) {
					return;
				}

				departCount = res;
				// After a depart load, the total reported is the depart count on its own.
				totalCount = departCount;
				callback.onMoved(totalCount, 1);
				departTextView.setText(activity.getResources().getString(R.string.title_specialized_management) + " (" + departCount + ")");
				break;
			case ACTION_LOAD_MY_WORK:
				if (res < 0) {
					return;
				}
				myWorkCount = res;
				myWorkTextView.setText(activity.getResources().getString(R.string.title_my_assign) + " (" + myWorkCount + ")");
				break;
			case ACTION_SELECT:
				totalCount = res;
				callback.onMoved(totalCount, 1);
				break;
			default:
				break;
		}
	}

	public void setCallback(com.jalrolix.voffice.callback.ValueListener callback) {
		this.callback = callback;
	}

	/**
	 * Tải lại dữ liệu của các fragment con
	 */
	public void refreshData() {
		// Resetting lastFilter means setUserVisibleHint does not refresh again until lastFilter
		// holds another value.
		lastFilter = FilterConstants.DEFAULT_FILTER;
		if (managementFragment != null) {
			managementFragment.reloadOnRefresh();
		}

		if (assignedFragment != null) {
			assignedFragment.reloadAll();
		}
	}

	@Override
	public void onPositionCleared(int position) {
		switch (position) {
			case DEPART_TAB:
				// Decrements without going below 0. If the other tab's count is unknown, it is
				// requested and totalCount is left as it was; otherwise the total is the sum. For
				// example, depart 5 and my work 3 become 4 and 3, with a total of 7.
				if (departCount > 0) {
					departCount--;
				}

				if (myWorkCount < 0) {
					loadTasks(ACTION_LOAD_MY_WORK, MY_WORK_TAB);
				} else {
					totalCount = myWorkCount + departCount;
				}

				departTextView.setText(activity.getResources().getString(R.string.title_depart_work) + " (" + departCount + ")");
				callback.onMoved(totalCount, 1);
				break;
			case MY_WORK_TAB:
				if (myWorkCount > 0) {
					myWorkCount--;
				}

				if (departCount < 0) {
					loadTasks(ACTION_LOAD_DEPART, DEPART_TAB);
				} else {
					totalCount = departCount + myWorkCount;
				}

				myWorkTextView.setText(activity.getResources().getString(R.string.title_my_work) + " (" + myWorkCount + ")");
				callback.onMoved(totalCount, 1);
				break;
			default:
				break;
		}
	}

	public void setCurrentTab(int tab) {
		currentTab = tab;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvDepart:
				if (managementFragment == null) {
					managementFragment = new UnitsAssignedFragment();
				}
				managementFragment.setListener(this);
				showFragment("fragment_management", managementFragment);
				currentTab = DEPART_TAB;
				break;
			case R.id.tvMyWork:
				if (assignedFragment == null) {
					assignedFragment = new AssignedTaskFragment();
				}
				assignedFragment.setListener(this);
				showFragment("fragment_work_assigned", assignedFragment);
				currentTab = MY_WORK_TAB;
				break;
			default:
				return;
		}

		updateTabStyles();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.applyLocale(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_specialized_management, container, false);
		bindViews(view);
		bindClickListeners();

		// initialized stops the count requests and the first tab switch from running again when
		// the view is recreated.
		if (!initialized) {
			loadTasks(ACTION_LOAD_DEPART, DEPART_TAB);
			loadTasks(ACTION_LOAD_MY_WORK, MY_WORK_TAB);

			if (managementFragment == null) {
				managementFragment = new UnitsAssignedFragment();
			}
			managementFragment.setListener(this);
			showFragment("fragment_management", managementFragment);
		}

		initialized = true;

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		try {
			// Sets the support Fragment's private mChildFragmentManager field to null through
			// reflection; if the field is missing or cannot be set, the exception is only logged.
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
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// Has no effect before the first onCreateView. If a tab has already been shown, data is
		// refreshed only when lastFilter differs from DEFAULT_FILTER; otherwise the management tab
		// is shown.
		if (visible && initialized) {
			if (tabReplaced) {

				if (!lastFilter.equals(FilterConstants.DEFAULT_FILTER)) {
					refreshData();
				}
			} else {
				if (managementFragment == null) {
					managementFragment = new UnitsAssignedFragment();
				}
				managementFragment.setListener(this);
				showFragment("fragment_management", managementFragment);
			}
		}
	}
}
