/*
 * Shows a week of work meetings in a pull-to-refresh list, with the meetings grouped by each one's
 * trimmed user full name. Loading starts from refresh() once the view exists and the fragment is
 * visible, whichever of the two happens last. requestWorkMeetings sends its request through
 * ServerRequest, and the reply comes back in onItemChanged. requestMeetingList and
 * requestDirectorMeetings run HttpRequestTasks whose replies arrive in onRequest or onResponse.
 * Each success path rebuilds items and filteredItems in place, notifies the adapter, updates the
 * empty text and ends the progress indicators. The refreshing and needsReload flags are shared
 * with CalendarRefreshListener and decide what the next pull does.
 */
package com.jalrolix.voffice.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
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
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpRequest;
import com.jalrolix.voffice.lib.api.http.HttpRequestTask;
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

public final class WeekMeetingFragment extends Fragment implements
		View.OnClickListener, ItemChangeListener, HttpCallback {

	/**
	 * Bundle key under which onSaveInstanceState stores contentTitle and onCreate reads it back.
	 */
	private static final String CONTENT_KEY = "TestFragment:Content";

	/**
	 * Static, so each instance's onAttach overwrites the one activity that every instance uses for
	 * requests, dialogs and finishing.
	 */
	public static VOfficeActivity activity;
	public static ArrayList weekMeetings;

	public static WeekMeetingFragment newInstance(int page) {
		WeekMeetingFragment fragment = new WeekMeetingFragment();
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (VOfficeActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is restored only when the saved state holds it; otherwise the default stays.
		if (savedInstanceState != null && savedInstanceState.containsKey(CONTENT_KEY)) {
			contentTitle = savedInstanceState.getString(CONTENT_KEY);
		}
	}

	int dayIndex;
	int weekOffset;

	/**
	 * Set from getActivity() in onCreateView; bindViews and the network checks read it, so they
	 * need the view to be created first.
	 */
	Context context;
	private ServerRequest requestSender;
	String title;

	@SuppressWarnings("rawtypes")
	List dayGroups;

	// Khai bao cho custom listtView
	PullToRefreshListView listView;
	/**
	 * Grouped rows for the list. The list is created once in bindViews and after that only cleared
	 * and refilled, never reassigned.
	 */
	ArrayList items;
	/**
	 * Mirror of items, refilled after each load; it is created lazily on the first load.
	 */
	ArrayList filteredItems;
	ArrayList extraItems;
	/**
	 * Ungrouped meetings from the last load; each load replaces this reference.
	 */
	ArrayList meetingList;

	CommanderMeetingAdapter adapter;

	TextView tvNotCalendar;

	TextView tvNoData;

	LinearLayout layoutDaySun;
	LinearLayout layoutDayFri;
	LinearLayout layoutDayThu;
	LinearLayout layoutDayWed;
	LinearLayout layoutDayTue;
	LinearLayout layoutDayMon;
	LinearLayout layoutDaySat;

	
	TextView dayLabelSun;
	TextView dayLabelFri;
	TextView dayLabelThu;
	TextView dayLabelWed;
	TextView dayLabelTue;
	TextView dayLabelMon;
	TextView dayLabelSat;

	/**
	 * Set by onResponse on a transport failure and cleared on a 200 reply; while it is set,
	 * updateEmptyView leaves the no-calendar text hidden.
	 */
	boolean hasError = false;

	ProgressBar progressLoading;

	private String contentTitle = "???";

	/**
	 * True while a pull drives the load, so the request methods skip showing progressLoading;
	 * refresh() clears it.
	 */
	boolean refreshing = false;

	int[] dayNumbers = new int[7];

	TextView tvSelectedDate;
	TextView tvMon;
	TextView tvTue;
	TextView tvWed;
	TextView tvThu;
	TextView tvFri;
	TextView tvSat;
	TextView tvSun;

	ImageView imgTodayMon;
	ImageView imgTodayTue;
	ImageView imgTodayWed;
	ImageView imgTodayThu;
	ImageView imgTodayFri;
	ImageView imgTodaySat;
	ImageView imgTodaySun;

	TextView btnWorkCalendar;
	TextView btnMeetingCalendar;

	LinearLayout layoutDate;

	ImageView imgBgMon;
	ImageView imgBgTue;
	ImageView imgBgWed;
	ImageView imgBgThu;
	ImageView imgBgFri;
	ImageView imgBgSat;
	ImageView imgBgSun;

	ImageView imgMeetingMon;
	ImageView imgMeetingTue;
	ImageView imgMeetingWed;
	ImageView imgMeetingThu;
	ImageView imgMeetingFri;
	ImageView imgMeetingSat;
	ImageView imgMeetingSun;

	String[] dayDates = new String[7];

	boolean unusedFlag = false;
	/**
	 * Set at the end of onCreateView; setUserVisibleHint uses it to know whether a refresh can run
	 * yet.
	 */
	boolean viewCreated = false;

	/**
	 * Set after every finished load, every failure and when offline. CalendarRefreshListener
	 * clears it before sending a new request, so a pull made while a request is still running only
	 * ends the indicator.
	 */
	boolean needsReload = false;
	boolean userVisible = false;

	int pendingCount;



	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		View view = null;

		view = inflater.inflate(
				R.layout.layout_fragment_lich_tuan_bgd, container,

				false);

		this.context = getActivity();
		bindViews(view);

		// Hides the date strip that bindViews makes visible; this must run after bindViews or the
		// strip would show.
		layoutDate.setVisibility(View.GONE);
		// The view and the visibility can arrive in either order. This starts the load when
		// visibility came first, and setUserVisibleHint starts it when the view came first.
		if (userVisible & !viewCreated) {
			refresh();
		}

		viewCreated = true;

		return view;
	}

	// Groups the meetings by the user's full name
	private ArrayList groupByDay(final ArrayList itemsData) {
		ArrayList resultItems = new ArrayList<>();
		// Walks the keys in first-seen order. uniqueDays is recomputed on each pass but gives the
		// same list each time, since itemsData is not changed. Example: names "X ", "Y", "X" give
		// keys [X, Y] and groups [[m0, m2], [m1]].
		for (int i = 0; i < uniqueDays(itemsData).size(); i++) {
			ArrayList newItemsData = new ArrayList<>();
			for (int j = 0; j < itemsData.size(); j++) {

				// Compares the trimmed name with the trimmed keys.
				if (((Meeting) itemsData.get(j)).getUserFullName().trim().equals(
						uniqueDays(itemsData).get(i))) {
					newItemsData.add(itemsData.get(j));
				}
			}
			// Each group is wrapped whole in a MeetingGroup, so the result holds one entry per
			// distinct name, not one per meeting.
			resultItems.add(new MeetingGroup(newItemsData, true));
		}
		return resultItems;
	}

	// No filtering is applied; the list is returned unchanged
	private ArrayList filterByDate(ArrayList meetings, String date) {
		return meetings;
	}

	/**
	 * Collects distinct trimmed user full names in first-seen order; an empty input gives an empty
	 * list.
	 */
	private List uniqueDays(List itemsData) {
		int length = itemsData.size();
		List ud = new ArrayList<>();
		for (int i = 0; i < length; i++) {

			Meeting m = ((Meeting) itemsData.get(i));
			// Both branches add the name when it is new; the empty-list branch only skips the
			// contains check.
			if (ud.size() > 0) {
				if (!ud.contains(m.getUserFullName().trim())) {
					ud.add(m.getUserFullName().trim());
				}
			} else {
				ud.add(m.getUserFullName().trim());
			}
		}
		return ud;
	}

	/**
	 * Requests data only when no rows are shown yet, so revisiting a tab that already has rows
	 * does not refetch. A pull goes through CalendarRefreshListener instead.
	 */
	private void refresh() {
		refreshing = false;

		if (items == null || items.size() <= 0) {

			// items can only be empty here, so clearing it just makes the adapter redraw the empty
			// state.
			if (items != null) {
				this.items.clear();
				adapter.notifyDataSetChanged();
			}

			needsReload = false;
			refreshing = false;

			requestWorkMeetings();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the app's locale setting to the activity after a configuration change.
		AppUtils2.applyLocale(activity);
	}

	private void applyStyle(Typeface typeFace, int color, TextView tv) {
		tv.setTypeface(typeFace);
		tv.setTextColor(color);
	}

	// Khoi tao cac listener cho cac control
	private void bindViews(View rootView) {

		// Looks up every view and colors the labels, which requires context to be set before this
		// runs.
		tvNoData = (TextView) rootView
				.findViewById(R.id.tv_show_comander_when_no_data);
		tvNoData.setVisibility(View.GONE);

		tvNotCalendar = (TextView) rootView.findViewById(R.id.tv_not_calendar);
		applyStyle(null, context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New), tvNotCalendar);

		layoutDate = (LinearLayout) rootView.findViewById(R.id.layout_date);
		layoutDate.setVisibility(View.VISIBLE);

		btnWorkCalendar = (TextView) rootView
				.findViewById(R.id.btn_Calendar_woork);

		btnMeetingCalendar = (TextView) rootView
				.findViewById(R.id.btn_Calendar_meeting);
		btnMeetingCalendar.setOnClickListener(this);
		btnWorkCalendar.setOnClickListener(this);

		tvSelectedDate = (TextView) rootView
				.findViewById(R.id.tv_date_ngay_chon);
		applyStyle(null, context.getResources().getColor(
				R.color.BLACK_COLOR), tvSelectedDate);

		tvMon = (TextView) rootView.findViewById(R.id.tv_thu2);
		tvTue = (TextView) rootView.findViewById(R.id.tv_thu3);
		tvWed = (TextView) rootView.findViewById(R.id.tv_thu4);
		tvThu = (TextView) rootView.findViewById(R.id.tv_thu5);
		tvFri = (TextView) rootView.findViewById(R.id.tv_thu6);
		tvSat = (TextView) rootView.findViewById(R.id.tv_thu7);
		tvSun = (TextView) rootView.findViewById(R.id.tv_thuCn);
		
		dayLabelMon = (TextView) rootView.findViewById(R.id.tv_dayOfWeek2);
		dayLabelTue = (TextView) rootView.findViewById(R.id.tv_dayOfWeek3);
		dayLabelWed = (TextView) rootView.findViewById(R.id.tv_dayOfWeek4);
		dayLabelThu = (TextView) rootView.findViewById(R.id.tv_dayOfWeek5);
		dayLabelFri = (TextView) rootView.findViewById(R.id.tv_dayOfWeek6);
		dayLabelSat = (TextView) rootView.findViewById(R.id.tv_dayOfWeek7);
		dayLabelSun = (TextView) rootView.findViewById(R.id.tv_dayOfWeekCn);

		
		applyStyle(null, context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New), dayLabelMon);
		applyStyle(null, context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New), dayLabelTue);
		applyStyle(null, context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New), dayLabelWed);
		applyStyle(null, context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New), dayLabelThu);
		applyStyle(null, context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New), dayLabelFri);
		applyStyle(null, context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New), dayLabelSat);
		applyStyle(null, context.getResources().getColor(
				R.color.TextColorTitleCommon_Gray_New), dayLabelSun);
		

		// layout labels
		layoutDayMon = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek2);
		layoutDayTue = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek3);
		layoutDayWed = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek4);
		layoutDayThu = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek5);
		layoutDayFri = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek6);
		layoutDaySat = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeek7);
		layoutDaySun = (LinearLayout) rootView
				.findViewById(R.id.layout_dayOfWeekCn);

		layoutDayMon.setOnClickListener(this);
		layoutDayMon.setOnClickListener(this);
		layoutDayTue.setOnClickListener(this);
		layoutDayWed.setOnClickListener(this);
		layoutDayThu.setOnClickListener(this);
		layoutDayFri.setOnClickListener(this);
		layoutDaySat.setOnClickListener(this);
		layoutDaySun.setOnClickListener(this);

		imgBgMon = (ImageView) rootView.findViewById(R.id.img_bg_thu2);
		imgBgTue = (ImageView) rootView.findViewById(R.id.img_bg_thu3);
		imgBgWed = (ImageView) rootView.findViewById(R.id.img_bg_thu4);
		imgBgThu = (ImageView) rootView.findViewById(R.id.img_bg_thu5);
		imgBgFri = (ImageView) rootView.findViewById(R.id.img_bg_thu6);
		imgBgSat = (ImageView) rootView.findViewById(R.id.img_bg_thu7);
		imgBgSun = (ImageView) rootView.findViewById(R.id.img_bg_thuCn);

		imgMeetingMon = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu2);
		imgMeetingTue = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu3);
		imgMeetingWed = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu4);
		imgMeetingThu = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu5);
		imgMeetingFri = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu6);
		imgMeetingSat = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thu7);
		imgMeetingSun = (ImageView) rootView
				.findViewById(R.id.img_is_metting_on_day_thuCn);

		// The meeting markers start hidden, and no code in this class makes them visible.
		imgMeetingMon.setVisibility(ImageView.INVISIBLE);
		imgMeetingTue.setVisibility(ImageView.INVISIBLE);
		imgMeetingWed.setVisibility(ImageView.INVISIBLE);
		imgMeetingThu.setVisibility(ImageView.INVISIBLE);
		imgMeetingFri.setVisibility(ImageView.INVISIBLE);
		imgMeetingSat.setVisibility(ImageView.INVISIBLE);
		imgMeetingSun.setVisibility(ImageView.INVISIBLE);

		imgTodayMon = (ImageView) rootView.findViewById(R.id.img_bg_thu2_today);
		imgTodayTue = (ImageView) rootView.findViewById(R.id.img_bg_thu3_today);
		imgTodayWed = (ImageView) rootView.findViewById(R.id.img_bg_thu4_today);
		imgTodayThu = (ImageView) rootView.findViewById(R.id.img_bg_thu5_today);
		imgTodayFri = (ImageView) rootView.findViewById(R.id.img_bg_thu6_today);
		imgTodaySat = (ImageView) rootView.findViewById(R.id.img_bg_thu7_today);
		imgTodaySun = (ImageView) rootView
				.findViewById(R.id.img_bg_thuCn_today);

		progressLoading = (ProgressBar) rootView.findViewById(R.id.prBarLoading);

		/** Init data for custom listView */
		// custom content listView
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list_lich_hop);
		// The listener reads and writes this fragment's refreshing and needsReload flags and calls
		// requestWorkMeetings.
		listView.setOnRefreshListener(new CalendarRefreshListener(this));

		// Gan data cho custom listview
		if (items == null) {
			items = new ArrayList<>();
		}

		if (meetingList == null) {
			meetingList = new ArrayList<>();
		}
		if (weekMeetings == null) {
			weekMeetings = new ArrayList<>();
		}

		if (adapter == null) {
			adapter = new CommanderMeetingAdapter(getActivity(), 0, items, true);
		}

		listView.setAdapter(adapter);
	}

	/**
	 * Picks the parser from the code returned by getTimeout(). 2045181 (set by
	 * requestDirectorMeetings) and 158111723 (type "3" in requestMeetingList) parse a meeting
	 * list, and 2045183 parses a meeting detail. Any other code, or an exception in the parser,
	 * returns the empty ListItem made below.
	 */
	private ListItem parseResult(HttpMessage message) {
		MeetingApi api = new MeetingApi();
		ListItem result = new ListItem();

		switch (message.getTimeout()) {
		case 158111723:
			try {
				result = api.parseMeetingList(message, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2045181:
			try {
				result = api.parseMeetingList(message, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2045183:
			try {
				result = api.parseMeetingDetail(message, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	final void requestWorkMeetings() {

		// Hides the no-calendar text while loading; updateEmptyView decides again when the reply
		// arrives.
		tvNotCalendar.setVisibility(View.GONE);

		// When offline, it shows a message and sets needsReload, so the next pull tries the
		// request again instead of only ending.
		if (!AppUtils2.isNetworkAvailable(this.context)) {
			DialogUtils.showMessage(-1, "",
					context);

			needsReload = true;
			return;
		}

		requestSender = new ServerRequest();
		// onItemChanged receives this code as its action and parses the reply only when it equals
		// 2045181.
		requestSender
				.setRequestCode(2045181);

		MeetingApi api;
		Map data;

		// Uses attachmentSubDir when it is set and non-empty, else fileSubDir. The other values
		// are the user id, two fixed "0" strings and today's date from AppUtils.
		if ((GlobalInfo.attachmentSubDir == null)
				|| (GlobalInfo.attachmentSubDir.length() <= 0)) {
			api = new MeetingApi();
			data = api.buildSearchMap(GlobalInfo.fileSubDir,
					GlobalInfo.userId, "0", AppUtils
					.getCurrentDate(), "0");
		} else {
			api = new MeetingApi();
			data = api.buildSearchMap(GlobalInfo.attachmentSubDir,
					GlobalInfo.userId, "0", AppUtils.getCurrentDate(), "0");
		}

		// The response arrives in onItemChanged with action 2045181, the request code set above.
		requestSender.executeRequest(activity, data, "MettingWeek.getWorkMeetingDirector", this);

		// A pull shows its own indicator, so the progress bar appears only for loads that did not
		// start with a pull.
		if (!refreshing)
			progressLoading.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void onMeetingsLoaded(List meetings) {
		
		// A null list is treated as empty, so the rows clear and the empty text can appear.
		if(meetings == null)
			meetings = new ArrayList();
		
		// Empties the previous list object before the reference is replaced with the new one.
		meetingList.clear();
		this.meetingList = (ArrayList) meetings;

		items.clear();
		if (meetingList != null)
			items.addAll(groupByDay(filterByDate(meetingList, "" + CalendarFragment.firstVisiblePage)));

		if (filteredItems == null) {
			filteredItems = new ArrayList<>();
		}
		filteredItems.clear();
		filteredItems.addAll(items);

		adapter.notifyDataSetChanged();

		// Runs after the adapter update so it sees the new row count.
		updateEmptyView();

		// Ends the pull indicator only when a pull started this load.
		if(listView.isRefreshing()) {
			listView.onRefreshComplete();
		}

		if (progressLoading.getVisibility() == View.VISIBLE) {
			progressLoading.setVisibility(View.GONE);
		}

		// Marks the data as loaded, so the next pull sends a fresh request.
		this.needsReload = true;
	}

	/**
	 * Shows the no-calendar text only when the adapter has no rows and hasError is false. When
	 * there is an error, the text keeps the hidden state the request methods gave it.
	 */
	private void updateEmptyView() {

		tvNotCalendar.setText(this.getResources().getString(R.string.not_calendar_work));

		if (this.adapter.items.size() > 0) {
			tvNotCalendar.setVisibility(View.GONE);
		} else {
			if (hasError) {
				return;
			}
			tvNotCalendar.setVisibility(View.VISIBLE);
		}
	}

	private void redirectToLogin() {
		// The static loginScreenActive flag stops several failing replies from opening more than
		// one login screen.
		if (!LoginActivity2.loginScreenActive) {
			LoginActivity2.loginScreenActive = true;
			Intent intent = new Intent(activity,
					com.jalrolix.activity.LoginActivity2.class);
			// CLEAR_TASK together with NEW_TASK starts the login screen as the only activity in a
			// new task, dropping the back stack.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
			startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onItemChanged(int action, ServiceResult result) {
		// If the data is not a JSON array, arr stays null and the switch on the code still runs.
		JSONArray arr = null;
		try {
			arr = new JSONArray(result.getData());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Dispatch depends on the server's result code; the action matters only for 200.
		switch (result.getCode()) {
		case 200:
			hasError = false;
			if (action == 2045181) {
				Meeting m = new Meeting();
				try {
						onMeetingsLoaded(m.parseList(arr));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			break;

		// These codes send the user to the login screen and close the activity.
		case 404:
		case 801:
		case 802:
			redirectToLogin();
			activity.finish();
			break;

		case 806:
			Toast.makeText(context, getResources().getString(R.string.str_task_not_access),
					Toast.LENGTH_SHORT).show();
			break;

		// Any other code ends loading and sets needsReload so the next pull retries. It shows the
		// server's message only while the fragment is attached.
		default:
			progressLoading.setVisibility(View.GONE);

			this.needsReload = true;
			listView.onRefreshComplete();

			if (getActivity() != null)
				DialogUtils.showMessage(result.getCode(), result.getMessage(), activity);
			break;
		}
	}

	/**
	 * Does the same rebuild as onMeetingsLoaded for HttpRequestTask replies, but only for position
	 * 2045181, the value requestDirectorMeetings sets. Replies with other positions, such as those
	 * requestMeetingList sets, change nothing.
	 */
	public void onListLoaded(ListItem result) {
		if (result.getState().position == 2045181) {

			meetingList.clear();
			// A null payload becomes an empty list, so the rebuild and the empty text still run.
			meetingList = result.getPayload() != null ? (ArrayList) result.getPayload() : new ArrayList();

			items.clear();
			if (meetingList != null) {
				items.addAll(groupByDay(filterByDate(meetingList, ""
						+ CalendarFragment.firstVisiblePage)));
			}

			if (filteredItems == null) {
				filteredItems = new ArrayList<>();
			}
			filteredItems.clear();
			filteredItems.addAll(items);

			adapter.notifyDataSetChanged();

			updateEmptyView();

			if(listView.isRefreshing()) {
				listView.onRefreshComplete();
			}
			if (progressLoading.getVisibility() == View.VISIBLE)
				progressLoading.setVisibility(View.GONE);

			this.needsReload = true;
		}
	}

	/**
	 * Success path of HttpCallback. The parsed ListItem's getPosition() acts as a status: 200 goes
	 * on to onListLoaded, and any other value ends loading and shows getLabel() as the message.
	 */
	@Override
	public void onRequest(HttpMessage res) {
		ListItem result = parseResult(res);

		if (result.getPosition() != 200) {
			progressLoading.setVisibility(View.GONE);

			this.needsReload = true;
			listView.onRefreshComplete();

			if (getActivity() != null)
				DialogUtils.showMessage(result.getPosition(), result.getLabel(), activity);
		} else {
			hasError = false;
			onListLoaded(result);
		}
	}

	/**
	 * Failure path of HttpCallback. Statuses -1 and 500 pass through unchanged and every other
	 * status is shown as 404, so 503, for example, shows the 404 message.
	 */
	@Override
	public void onResponse(HttpResponse ex) {
		// Set first so that updateEmptyView keeps the no-calendar text hidden after this failure.
		hasError = true;

		int code;
		if(ex.getStatusCode() == -1) {
			code = -1;
		} else if(ex.getStatusCode() == 500) {
			code = 500;
		} else {
			code = 404;
		}
		
		// The dialog appears only while the fragment is attached and visible, so a hidden tab
		// fails without a message.
		if (getActivity() != null && userVisible)
			DialogUtils.showMessage(code, "", activity);

		progressLoading.setVisibility(View.GONE);
		this.needsReload = true;
		listView.onRefreshComplete();
	}

	/**
	 * Types "2" to "5" map to positions 158111722 to 158111725; any other type leaves the
	 * DisplayState position at its default value.
	 */
	public void requestMeetingList(String type) {
		tvNotCalendar.setVisibility(View.GONE);

		DisplayState state = new DisplayState();
		state.context = context;
		if (AppUtils2.isEqual(type, "2")) {
			state.position = 158111722;
		}
		if (AppUtils2.isEqual(type, "3")) {
			state.position = 158111723;
		}
		if (AppUtils2.isEqual(type, "4")) {
			state.position = 158111724;
		}
		if (AppUtils2.isEqual(type, "5")) {
			state.position = 158111725;
		}

		MeetingApi api = new MeetingApi();
		try {
			String subDir;
			String userId;
			if (GlobalInfo.attachmentSubDir != null && GlobalInfo.attachmentSubDir.length() > 0) {
				subDir = GlobalInfo.attachmentSubDir;
				userId = GlobalInfo.userId;
			} else {
				subDir = GlobalInfo.fileSubDir;
				userId = GlobalInfo.userId;
			}
			HttpRequest request = api.createRequest("myMeeting.getList",
					api.buildIdParams(subDir, userId, type), state, activity, "", this);
			HttpRequestTask task = new HttpRequestTask(request, 30000, activity);
			// From API 11 the thread-pool executor is used, so this task can run alongside other
			// AsyncTasks instead of queuing on the serial default executor.
			if (Build.VERSION.SDK_INT >= 11) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} else {
				task.execute(new Void[0]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			DialogUtils.showMessage(201, "", activity);
		}

		if (!refreshing)
			progressLoading.setVisibility(View.VISIBLE);
	}

	/**
	 * Sends the director meeting search as an HttpRequestTask tagged 2045181, so onListLoaded
	 * handles the reply. Its parameters come from the same values requestWorkMeetings uses: the
	 * chosen sub-directory, the user id, "0", today's date and "0".
	 */
	public void requestDirectorMeetings(String type) {
		tvNotCalendar.setVisibility(View.GONE);

		DisplayState state = new DisplayState();
		state.context = context;
		state.position = 2045181;

		MeetingApi api = new MeetingApi();
		try {
			String subDir;
			String userId;
			String date;
			if (GlobalInfo.attachmentSubDir != null && GlobalInfo.attachmentSubDir.length() > 0) {
				subDir = GlobalInfo.attachmentSubDir;
				userId = GlobalInfo.userId;
				date = AppUtils.getCurrentDate();
			} else {
				subDir = GlobalInfo.fileSubDir;
				userId = GlobalInfo.userId;
				date = AppUtils.getCurrentDate();
			}
			HttpRequest request = api.createRequest("myMeeting.getWorkMeetingBGD",
					api.buildSearchParams(subDir, userId, "0", date, "0"), state, activity, "",
					this);
			HttpRequestTask task = new HttpRequestTask(request, 30000, activity);
			if (Build.VERSION.SDK_INT >= 11) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			} else {
				task.execute(new Void[0]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			DialogUtils.showMessage(201, "", activity);
		}

		if (!refreshing)
			progressLoading.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Paired with the restore in onCreate, which uses the same key.
		outState.putString(CONTENT_KEY, contentTitle);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Stored before the check so that onCreateView also sees the latest visibility; the
		// refresh runs here only if the view already exists.
		this.userVisible = isVisibleToUser;
		if (userVisible && viewCreated) {
			refresh();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
