/*
 * Shows a week's meetings in a pull-to-refresh list and loads them from the server the first time
 * the page is both created and visible. setUserVisibleHint and onCreateView each check the
 * visibleToUser and viewCreated flags, so whichever runs second calls loadWhenVisible, which only
 * sends a request while dataItems is empty. requestWeekData passes this fragment to the request,
 * and onItemChanged handles the result by request code and status. A 200 response is parsed into
 * Meeting objects, which updateListData groups by trimmed name into MeetingGroup rows for the
 * adapter. needsReload records whether the next pull-to-refresh should fetch again, and the host
 * activity is kept in a static field set in onAttach.
 */
package com.jalrolix.voffice.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.AppUtils;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public final class WeeklyCalendarFragment extends Fragment implements
		View.OnClickListener, ItemChangeListener,HttpCallback {

	/**
	 * Bundle key under which savedContent is kept when the instance state is saved.
	 */
	private static final String CONTENT_KEY = "TestFragment:Content";

	/**
	 * Set in onAttach and shared statically; requests, dialogs and RetryRefreshRunnable all use
	 * it.
	 */
	public static VOfficeActivity activity;
	Context context;
	private ServerRequest requestManager;
	public static ArrayList meetingItems;
	TextView workCalendarButton, meetingCalendarButton;
	TextView selectedDateText,   thu2Text,
			thu3Text, thu4Text, thu5Text, thu6Text, thu7Text, thuSunText;
	ImageView thu2BgImage, thu3BgImage, thu4BgImage, thu5BgImage,
			thu6BgImage, thu7BgImage, thuSunBgImage, thu2TodayBgImage;
					
	ImageView thu4TodayBgImage, thu5TodayBgImage, thu6TodayBgImage,
			thu7TodayBgImage, thuSunTodayBgImage;
	ImageView thu3TodayBgImage;
	
	ImageView  thu2MeetingIcon, thu3MeetingIcon, thu4MeetingIcon,
			thu5MeetingIcon, thu6MeetingIcon, thu7MeetingIcon,
			thuSunMeetingIcon;
	TextView dayOfWeek2Text, dayOfWeek3Text, dayOfWeek4Text, dayOfWeek5Text,
			dayOfWeek6Text, dayOfWeek7Text, dayOfWeekSunText;
	LinearLayout dayOfWeek2Layout, dayOfWeek3Layout, dayOfWeek4Layout,
			dayOfWeek5Layout, dayOfWeek6Layout, dayOfWeek7Layout,
			 dayOfWeekSunLayout;
	ProgressBar loadingBar;

	PullToRefreshListView meetingListView;
	/**
	 * rawItems holds the parsed Meeting list, dataItems the grouped rows given to the adapter, and
	 * displayItems a copy of those rows. dataItems is cleared and refilled in place, never
	 * replaced.
	 */
	ArrayList rawItems, dataItems, displayItems, filteredItems;
	MeetingAdapter listAdapter;
	TextView notCalendarText, noDataText;
	LinearLayout dateLayout;
	int lastLoadCount, retryCount, pendingCount;
	List weekItems;
	String selectedDate;
	public static String weekLabel;
	/**
	 * Cleared on every 200 response; while it is false, updateEmptyState may show the no-calendar
	 * text.
	 */
	boolean requestFailed = false;
	private String savedContent = "???";
	/**
	 * Set by WeeklyRefreshListener during a pull so requestWeekData does not also show the loading
	 * bar; loadWhenVisible clears it.
	 */
	boolean isRefreshing = false;
	int[] dayIds = new int[7];
	String[] dayLabels = new String[7];
	boolean pendingLoad = false;
	/**
	 * Together with visibleToUser, this decides when the first load runs; see onCreateView and
	 * setUserVisibleHint.
	 */
	boolean viewCreated = false;
	/**
	 * Set after a load or a failure, and when no network is found. A pull-to-refresh only fetches
	 * again while this is set, and it clears the flag before requesting.
	 */
	boolean needsReload = false;
	boolean visibleToUser = false;

	public static WeeklyCalendarFragment newInstance(int tabIndex) {

		WeeklyCalendarFragment fragment = new WeeklyCalendarFragment();
		return fragment;

	}

	/**
	 * Builds one MeetingGroup per distinct key, keeping keys in first-seen order. The key is
	 * getUserFullName trimmed, and each item's name is trimmed before it is compared, so surrounding
	 * spaces do not keep an item out of its group. Example: names "A", "B", "A" give two groups, [A,
	 * A] and [B].
	 */
	private ArrayList groupItemsByDate(ArrayList items) {
		// Each key scans the whole item list, so the work is keys times items. For example, 3 keys
		// over 10 items means 30 comparisons.
		ArrayList result = new ArrayList();
		List dateKeys = extractDistinctDates(items);
		for (int i = 0; i < dateKeys.size(); i++) {
			ArrayList group = new ArrayList();
			for (int j = 0; j < items.size(); j++) {
				Meeting item = (Meeting) items.get(j);
				if (item.getUserFullName().trim().equals(dateKeys.get(i))) {
					group.add(items.get(j));
				}
			}
			result.add(new MeetingGroup(group, true));
		}
		return result;
	}

	// Returns the items unchanged; the keyword is not applied.
    private ArrayList filterItems(ArrayList items, String keyword) {
        ArrayList filtered = new ArrayList();
		return items;
	}

	/**
	 * The keys are the trimmed user full names, in first-seen order. Trimming here must match the
	 * trimming in groupItemsByDate, or items would fall out of their groups.
	 */
	private List extractDistinctDates(List items) {
		int total = items.size();
		List dates = new ArrayList();
		for (int i = 0; i < total; i++) {
			Meeting item = (Meeting) items.get(i);
			// contains is a linear search, so this pass grows with the square of the list size.
			if (dates.size() <= 0 || !dates.contains(item.getUserFullName().trim())) {
				dates.add(item.getUserFullName().trim());
			}

		}
		return dates;
	}

	/**
	 * Returns early when grouped rows already exist, so returning to a loaded page does not fetch
	 * again. isRefreshing is cleared so that requestWeekData shows the loading bar.
	 */
	private void loadWhenVisible() {
		isRefreshing = false;
		if (dataItems != null && dataItems.size() > 0) {
			return;
		}
		// Hides the date strip before each first load.
		dateLayout.setVisibility(View.GONE);
		needsReload = false;
		isRefreshing = false;
		requestWeekData();
	}

	/**
	 * Every caller here passes a null font, so in practice only the text color varies.
	 */
	private void applyTextStyle(Typeface font, int color,
			TextView textView) {
		textView.setTypeface(font);
		textView.setTextColor(color);
	}

	/**
	 * Finds the views, styles the labels and attaches listeners. The lists and the adapter are
	 * created only when absent, so a rebuilt view reuses the existing data and adapter.
	 */
	private void bindViews(View rootView) {
		int color ;
		Typeface font ;
		noDataText = (TextView) rootView
				.findViewById(R.id.tv_show_comander_when_no_data);
		noDataText.setVisibility(View.GONE);
		notCalendarText = (TextView) rootView
				.findViewById(R.id.tv_not_calendar);
		font = null;
		color = context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New);
		applyTextStyle( font, color,
				notCalendarText);
		dateLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_date);
		// Made visible here, but onCreateView hides it again as soon as this method returns.
		dateLayout.setVisibility(View.VISIBLE);
		
		
		workCalendarButton = (TextView) rootView
				.findViewById(R.id.btn_Calendar_woork);
		meetingCalendarButton = (TextView) rootView
				.findViewById(R.id.btn_Calendar_meeting);
		
		
		meetingCalendarButton.setOnClickListener(this);
		workCalendarButton.setOnClickListener(this);
		
		selectedDateText = (TextView) rootView
				.findViewById(R.id.tv_date_ngay_chon);
		font = null;
		color = context.getResources().getColor(
				R.color.BLACK_COLOR);
		applyTextStyle( font, color,
				selectedDateText);
		thu2Text = (TextView) rootView.findViewById(R.id.tv_thu2);
		thu3Text = (TextView) rootView.findViewById(R.id.tv_thu3);
		thu4Text = (TextView) rootView.findViewById(R.id.tv_thu4);
		thu5Text = (TextView) rootView.findViewById(R.id.tv_thu5);
		thu6Text = (TextView) rootView.findViewById(R.id.tv_thu6);
		thu7Text = (TextView) rootView.findViewById(R.id.tv_thu7);
		thuSunText = (TextView) rootView.findViewById(R.id.tv_thuCn);
		dayOfWeek2Text = (TextView) rootView
				.findViewById(R.id.tv_dayOfWeek2);
		dayOfWeek3Text = (TextView) rootView
				.findViewById(R.id.tv_dayOfWeek3);
		dayOfWeek4Text = (TextView) rootView
				.findViewById(R.id.tv_dayOfWeek4);
		dayOfWeek5Text = (TextView) rootView
				.findViewById(R.id.tv_dayOfWeek5);
		dayOfWeek6Text = (TextView) rootView
				.findViewById(R.id.tv_dayOfWeek6);
		dayOfWeek7Text = (TextView) rootView
				.findViewById(R.id.tv_dayOfWeek7);
		dayOfWeekSunText = (TextView) rootView
				.findViewById(R.id.tv_dayOfWeekCn);
		font = null;
		color = context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New);
		applyTextStyle( font, color,
				dayOfWeek2Text);
		applyTextStyle( font, color,
				dayOfWeek3Text);
		applyTextStyle( font, color,
				dayOfWeek4Text);
		applyTextStyle( font, color,
				dayOfWeek5Text);
		applyTextStyle( font, color,
				dayOfWeek6Text);
		applyTextStyle( font, color,
				dayOfWeek7Text);
		applyTextStyle( font, color,
				dayOfWeekSunText);

		dayOfWeek2Layout = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek2);
		dayOfWeek3Layout = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek3);
		dayOfWeek4Layout = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek4);
		dayOfWeek5Layout = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek5);
		dayOfWeek6Layout = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek6);
		dayOfWeek7Layout = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek7);
		dayOfWeekSunLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeekCn);
		dayOfWeek2Layout.setOnClickListener(this);
		dayOfWeek2Layout.setOnClickListener(this);
		dayOfWeek3Layout.setOnClickListener(this);
		dayOfWeek4Layout.setOnClickListener(this);
		dayOfWeek5Layout.setOnClickListener(this);
		dayOfWeek6Layout.setOnClickListener(this);
		dayOfWeek7Layout.setOnClickListener(this);
		dayOfWeekSunLayout.setOnClickListener(this);
		thu2BgImage = (ImageView) rootView.findViewById(R.id.img_bg_thu2);
		thu3BgImage = (ImageView) rootView.findViewById(R.id.img_bg_thu3);
		thu4BgImage = (ImageView) rootView.findViewById(R.id.img_bg_thu4);
		thu5BgImage = (ImageView) rootView.findViewById(R.id.img_bg_thu5);
		thu6BgImage = (ImageView) rootView.findViewById(R.id.img_bg_thu6);
		thu7BgImage = (ImageView) rootView.findViewById(R.id.img_bg_thu7);
		thuSunBgImage = (ImageView) rootView.findViewById(R.id.img_bg_thuCn);
		thu2MeetingIcon = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu2);
		thu3MeetingIcon = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu3);
		thu4MeetingIcon = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu4);
		thu5MeetingIcon = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu5);
		thu6MeetingIcon = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu6);
		thu7MeetingIcon = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu7);
		thuSunMeetingIcon = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thuCn);
		// INVISIBLE rather than GONE keeps each marker's space, so the day cells keep their size.
		thu2MeetingIcon.setVisibility(View.INVISIBLE);
		thu3MeetingIcon.setVisibility(View.INVISIBLE);
		thu4MeetingIcon.setVisibility(View.INVISIBLE);
		thu5MeetingIcon.setVisibility(View.INVISIBLE);
		thu6MeetingIcon.setVisibility(View.INVISIBLE);
		thu7MeetingIcon.setVisibility(View.INVISIBLE);
		thuSunMeetingIcon.setVisibility(View.INVISIBLE);
		thu2TodayBgImage = (ImageView) rootView
				.findViewById(R.id.img_bg_thu2_today);
		thu3TodayBgImage = (ImageView) rootView
				.findViewById(R.id.img_bg_thu3_today);
		thu4TodayBgImage = (ImageView) rootView
				.findViewById(R.id.img_bg_thu4_today);
		thu5TodayBgImage = (ImageView) rootView
				.findViewById(R.id.img_bg_thu5_today);
		thu6TodayBgImage = (ImageView) rootView
				.findViewById(R.id.img_bg_thu6_today);
		thu7TodayBgImage = (ImageView) rootView
				.findViewById(R.id.img_bg_thu7_today);
		thuSunTodayBgImage = (ImageView) rootView
				.findViewById(R.id.img_bg_thuCn_today);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.prBarLoading);
		meetingListView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list_lich_hop);
		// Pull gestures go to WeeklyRefreshListener, which reads and sets this fragment's fields
		// directly.
		meetingListView.setOnRefreshListener(new WeeklyRefreshListener(this));
		if (dataItems == null) {
			dataItems = new ArrayList();
		}
		if (rawItems == null) {
			rawItems = new ArrayList();
		}
		if (meetingItems == null) {
			meetingItems = new ArrayList();
		}
		// Built once over dataItems; updateListData refills that list and then notifies this
		// adapter.
		if (listAdapter == null) {
			listAdapter = new MeetingAdapter(getActivity(),
					0, dataItems, false);
		}
		meetingListView.setAdapter(listAdapter);
	}

	@Override
	public void onRequest(HttpMessage message) {

	}

	@Override
	public void onResponse(HttpResponse response) {

	}

	/**
	 * Package-private because WeeklyRefreshListener calls it. With no network it shows an error
	 * and sets needsReload so the next pull retries. Otherwise it sends the week search for the
	 * current date and shows the loading bar unless a pull is already showing progress.
	 */
	final void requestWeekData() {
		notCalendarText.setVisibility(View.GONE);
		if (!AppUtils2.isNetworkAvailable(context)) {
			DialogUtils.showError(
					-1, "", context);
			needsReload = true;
			return;
		}
		requestManager = new ServerRequest();
		requestManager
				.setRequestCode(2045181);
		Map params;
		// Prefers attachmentSubDir and falls back to fileSubDir, the reverse of the order
		// CalendarFragment uses for its guide key.
		if (GlobalInfo.attachmentSubDir != null
				&& GlobalInfo.attachmentSubDir.length() > 0) {
			params = new MeetingApi().buildSearchMap(
					GlobalInfo.attachmentSubDir,
					GlobalInfo.userId, "1", AppUtils.getCurrentDate(),
					"0");
		} else {
			params = new MeetingApi().buildSearchMap(
					GlobalInfo.fileSubDir, GlobalInfo.userId,
					"1", AppUtils.getCurrentDate(), "0");
		}
		String url = "MettingWeek.getWorkMeetingDirector";
		// activity must already have been set by onAttach.
		requestManager.executeRequest(activity, params, url, this);
		if (!isRefreshing) {
			loadingBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a VOfficeActivity; any other host throws
		// ClassCastException here.
		WeeklyCalendarFragment.activity = (VOfficeActivity) activity;
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.applyLocale(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the string written by onSaveInstanceState; without a saved bundle, the field
		// keeps its default.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(CONTENT_KEY)) {
			savedContent = savedInstanceState.getString(CONTENT_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.layout_fragment_lich_tuan_bgd, container, false);
		// context must be set before bindViews, which reads colors through it.
		context = getActivity();
		bindViews(rootView);
		dateLayout.setVisibility(View.GONE);
		// Loads now only if the page became visible before its view existed; otherwise
		// setUserVisibleHint starts the load later.
		if (visibleToUser & !viewCreated) {
			loadWhenVisible();
		}
		// Set after the check, so the first creation is not treated as an earlier one.
		viewCreated = true;
		return rootView;
	}

	@Override
	public void onItemChanged(int requestCode, ServiceResult result) {
		// A JSON parse failure is only printed, and data then stays null.
		JSONArray data = null;
		try {
			data = new JSONArray(result.getData());
		} catch (Exception e) {
			e.printStackTrace();
		}
		int code = result.getCode();
		// Routes on the server status: 200 parses the list, 806 shows a no-access toast, and 404,
		// 801 and 802 go to login. Any other status shows the error dialog and allows a retry.
		switch (code) {
		case 200:
			requestFailed = false;
			// Only the week request code is parsed; a 200 response with any other code just clears
			// requestFailed.
			if (requestCode == 2045181) {
				Meeting api = new Meeting();
				try {
					updateListData(api.parseList(data));
				} catch (JSONException jex) {
					jex.printStackTrace();
				} catch (ParseException pex) {
					pex.printStackTrace();
				}
			}
			break;
		case 806:
			Toast.makeText(
					context,
					getResources().getString(
							R.string.str_task_not_access),
					Toast.LENGTH_SHORT).show();
			break;
		case 404:
		case 801:
		case 802:
			redirectToLogin();
			// redirectToLogin already finishes the activity when it opens login; this call also
			// finishes it when a login screen is already active.
			activity.finish();
			break;
		default:
			// Failure path: hides the progress bar, ends any pull, and sets needsReload so the
			// next pull fetches again.
			loadingBar.setVisibility(View.GONE);
			needsReload = true;
			meetingListView.onRefreshComplete();
			// The dialog is skipped once the fragment is detached, because getActivity() is then
			// null.
			if (getActivity() != null) {
				int ret = result.getCode();
				String message = result.getMessage();
				DialogUtils.showError(ret,
						message, activity);
			}
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(CONTENT_KEY, savedContent);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Hides the no-calendar text when the adapter has rows, and shows it when there are none and
	 * the last request did not fail. In any other case its visibility is left unchanged.
	 */
	private void updateEmptyState() {
		notCalendarText.setText(getResources().getString(R.string.not_calendar_work));
		if (listAdapter.items.size() > 0) {
			notCalendarText.setVisibility(View.GONE);
		} else if (!this.requestFailed) {
			notCalendarText.setVisibility(View.VISIBLE);
		}
	}

	private void redirectToLogin() {
		// The static loginScreenActive flag stops a second auth failure from opening another login
		// screen.
		if (!LoginActivity2.loginScreenActive) {
			LoginActivity2.loginScreenActive = true;
			Intent intent = new Intent(activity, LoginActivity2.class);
			// NEW_TASK together with CLEAR_TASK clears the current task, so login becomes the only
			// activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
			startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The pager calls this when pages change. The flag is stored first so that onCreateView
		// can see it if the view does not exist yet.
		visibleToUser = isVisibleToUser;
		if (visibleToUser && viewCreated) {
			loadWhenVisible();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@SuppressWarnings("unchecked")
	private void updateListData(List result) {
		List newItems;
		if (result == null) {
			newItems = new ArrayList();
		} else {
			newItems = result;
		}
		rawItems.clear();
		// The clear above empties the previous list; from here, rawItems refers to the parser's
		// own list.
		rawItems = (ArrayList) newItems;
		dataItems.clear();
		if (rawItems != null) {
			dataItems.addAll(groupItemsByDate(filterItems(rawItems,
					String.valueOf(CalendarFragment.pageCount))));
		}
		if (displayItems == null) {
			displayItems = new ArrayList();
		}
		displayItems.clear();
		displayItems.addAll(dataItems);
		listAdapter.notifyDataSetChanged();
		updateEmptyState();
		if (meetingListView.isRefreshing()) {
			meetingListView.onRefreshComplete();
		}
		if (loadingBar.getVisibility() == View.VISIBLE) {
			loadingBar.setVisibility(View.GONE);
		}
		// Set after every successful load, so the next pull-to-refresh fetches again.
		needsReload = true;

	}

}
