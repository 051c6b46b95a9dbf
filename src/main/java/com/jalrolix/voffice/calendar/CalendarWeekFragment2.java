/*
 * Shows one week of meetings as seven day cells, Monday to Sunday, with a list underneath, and
 * loads the week's meetings and its commanders from the server. The selected day is kept in the
 * static CalendarFragment.pageCount as a Calendar weekday constant (SUNDAY 1, MONDAY 2 to SATURDAY
 * 7), and weekOffset counts weeks from the current one, up to 4 ahead. refreshWeek recomputes the
 * cells, dates and title, then reloadMeetings sends both requests. Replies come back through
 * onItemChanged or onRequest/onResponse and are routed by request code: 158111725 for meetings,
 * 2045183 for commanders. A meeting reply replaces weekItems and allItems, and displayedItems is
 * rebuilt by filtering on the selected weekday and grouping by user name, while hasData stays
 * false during a load and gates the meeting button and the empty-state texts.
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
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.jalrolix.voffice.lib.api.ApiReply;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpRequest;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/** Màn hình lịch tuần**/
public final class CalendarWeekFragment2 extends Fragment implements View.OnClickListener, ItemChangeListener,
		HttpCallback {
	/**
	 * Host activity, set in onAttach. It is static, so every instance of this fragment shares the
	 * last attached host, and it serves as the context for requests, dialogs and the login
	 * redirect.
	 */
	public static VOfficeActivity activity;

	/**
	 * Week strip containers; the seven day layouts are the click targets that change the selected
	 * day in onClick.
	 */
	LinearLayout layoutDate, layoutDayOfWeek2, layoutDayOfWeek3,
			layoutDayOfWeek4, layoutDayOfWeek5, layoutDayOfWeek6,
			layoutDayOfWeek7, layoutDayOfWeekCn;

	/**
	 * Per-day background shown behind a selected day that is not today. At most one is visible,
	 * because showDayImage and highlightToday hide all seven before showing one.
	 */
	ImageView imgBgThu2, imgBgThu3, imgBgThu4, imgBgThu5, imgBgThu6, imgBgThu7,
			imgBgThuCn;
	/**
	 * Per-day marker for today. refreshWeek hides all seven and only highlightToday, run for the
	 * current week, shows one again, so their visibility is also read to tell which cell is today.
	 */
	ImageView imgTodayThu2, imgTodayThu3, imgTodayThu4, imgTodayThu5,
			imgTodayThu6, imgTodayThu7, imgTodayThuCn;
	/**
	 * Per-day dot shown when weekItems holds a meeting on that weekday; the highlighted day's dot
	 * switches to the white image.
	 */
	ImageView imgMeetingThu2, imgMeetingThu3, imgMeetingThu4, imgMeetingThu5,
			imgMeetingThu6, imgMeetingThu7, imgMeetingThuCn;
	private ImageView imgNextWeek;
	private ImageView imgPreWeek;
	TextView tvRevertCurrentWeek;
	TextView tvSelectedDate, tvNotCalendar;
	TextView tvShowCommanderWhenNoData;

	/**
	 * Day-of-month numbers, filled from daysOfMonth as two digits; the selected day's number is
	 * white and the rest are black.
	 */
	TextView tvThu2, tvThu3, tvThu4, tvThu5, tvThu6, tvThu7, tvThuCn;
	TextView tvDayOfWeek2, tvDayOfWeek3, tvDayOfWeek4, tvDayOfWeek5,
			tvDayOfWeek6, tvDayOfWeek7, tvDayOfWeekCn;

	TextView btnCalendarWork, btnCalendarMeeting;
	PullToRefreshListView meetingListView;
	ProgressBar progressBarLoading;

	/**
	 * Adapter over displayedItems. It is created once and reused across view recreations, so
	 * displayedItems must be cleared and refilled in place for the list to update.
	 */
	CommanderMeetingAdapter listAdapter;

	// Items shown in the list; changes with the user's actions
	ArrayList displayedItems;
	ArrayList cachedItems;
	// Copy of the week items from the last server response
	ArrayList allItems;
	// All items of the current week, filtered by the selected day for display
	ArrayList weekItems;

	/**
	 * Set from getActivity in onCreateView before initViews, which reads colours through it.
	 */
	Context context;

	int currentDay, currentMonth, currentYear;

	/**
	 * Last meeting and commander requests, kept so onDestroy can mark them cancelled.
	 */
	private ServerRequest meetingRequests, commanderRequests;
	/**
	 * Set true by onResponse and false on a 200 status; while true, updateEmptyState leaves the
	 * no-calendar text's visibility as it was.
	 */
	boolean loadFailed = false;
	/**
	 * Meeting type sent with each week request; 5 is the only value for which requestMeetingWeek
	 * tags the request with code 158111725.
	 */
	String meetingType = "5";
	List dayList;
	private static final String SAVED_CONTENT_KEY = "TestFragment:Content";
	/**
	 * Round-tripped through the saved-state bundle in onCreate and onSaveInstanceState.
	 */
	private String savedContent = "???";
	/**
	 * When true, requests run without showing the progress bar; showMeetingTab, reloadMeetings and
	 * the meeting button set it back to false before loading.
	 */
	boolean silentLoad = false;
	/**
	 * filterByWeekday filters by day only in mode 1, and updateEmptyState picks the empty message
	 * from this value.
	 */
	int viewMode = 1; // 1 calendar meeting, 2 calendar work
	String defaultTypeCode = "1";
	/**
	 * Names of the level-0 commanders from the last commander reply, joined with commas; shown in
	 * the no-data line when the day list is empty.
	 */
	public String commanderText;
	/**
	 * Static, so it is shared by every instance; each commander reply replaces the reference with
	 * the parsed list.
	 */
	public static ArrayList commanderList;
	/**
	 * Day of month for each day of the displayed week, index 0 Monday to 6 Sunday.
	 */
	int[] daysOfMonth = new int[7];
	/**
	 * The same week as dd/MM/yyyy strings; entries 0 and 6 form the date range in the title.
	 */
	String[] weekDates = new String[7];
	boolean pendingRefresh = false;
	/** Determine if the view of this fragment was created */
	boolean viewCreated = false;
	/** Determine if the last load has finished */
	boolean hasData = false;
	/** Determine if the fragment will be visible to user */
	boolean userVisible = false;

	/** weekOffset Number of weeks from the current week */
	private int weekOffset = 0;
	/**
	 * Today's cell as 2 (Monday) to 8 (Sunday), set by highlightToday. Unlike pageCount, Sunday is
	 * 8 here, not 1.
	 */
	private int todayWeekday = 0;

	/**
	 * Creates a fragment with default state: weekOffset 0, meeting view mode and meeting type 5.
	 */
	public static CalendarWeekFragment2 newInstance(int select) {
		return new CalendarWeekFragment2();
	}

	/**
	 * Builds one MeetingGroup per distinct trimmed user name, in the order the names first appear.
	 * For example, items by A, B and A give two groups: A with items 0 and 2, then B with item 1.
	 */
	private ArrayList groupByUser(ArrayList inputList) {
		ArrayList results = new ArrayList();
		ArrayList tempList = null;
		// distinctUserNames is recomputed on every pass of both loops. The result only depends on
		// inputList, so the output is the same, but the work grows as O(n²) or worse.
		for (int i = 0; i < distinctUserNames(inputList).size(); i++) {
			tempList = new ArrayList();
			for (int j = 0; j < inputList.size(); j++) {
				// Items are grouped by user full name. Both sides are trimmed, so a name with
				// surrounding spaces joins its group.
				if (((Meeting) inputList.get(j)).getUserFullName().trim().equals(
						distinctUserNames(inputList).get(i))) {
					tempList.add(inputList.get(j));
				}
			}
			// Every group holds at least one item, because each name was taken from an item of the
			// same list.
			MeetingGroup groupItem = new MeetingGroup(tempList, true);
			results.add(groupItem);
		}
		return results;
	}

	/**
	 * In meeting mode, keeps the items whose weekday text equals weekDay; for example, pageCount 4
	 * gives "4" and keeps only Wednesday items. In any other mode the input list itself is
	 * returned unfiltered.
	 */
	private ArrayList filterByWeekday(ArrayList inputList, String weekDay) {
		ArrayList outputList = new ArrayList();

		if (viewMode == 1) {
			// An empty input yields a new empty list.
			if (inputList != null & inputList.size() > 0) {
				for (int i = 0; i < inputList.size(); i++) {
					Meeting item = (Meeting) inputList.get(i);
					if (item.getWeekday().equals(weekDay))
						outputList.add(inputList.get(i));
				}
			}

			return outputList;
		} else {
			return inputList;
		}
	}

	/**
	 * Collects trimmed user names in first-seen order and skips repeats, so names that differ only
	 * in surrounding spaces count once.
	 */
	private List distinctUserNames(List list) {
		int count = list.size();
		List distinctValueList = new ArrayList();
		for (int i = 0; i < count; i++) {
			Meeting meeting = (Meeting) list.get(i);
			if (distinctValueList.size() <= 0
					|| !distinctValueList.contains(meeting.getUserFullName()
							.trim())) {
				distinctValueList.add(meeting.getUserFullName().trim());
			}
		}
		return distinctValueList;
	}

	/**
	 * Chuyển sang tab lịch họp và tải lại dữ liệu nếu danh sách đang trống.
	 */
	private void showMeetingTab() {
		silentLoad = false;
		// Reloads only when leaving work mode or when nothing is shown yet; returning to a filled
		// meeting view keeps its data without a request.
		if (viewMode != 1 || displayedItems == null || displayedItems.size() <= 0) {
			CalendarFragment.guideVisible = false;
			btnCalendarMeeting
					.setBackgroundResource(R.drawable.chart_bg_left_focus);
			btnCalendarMeeting.setTextColor(context.getResources().getColor(
					R.color.WHITE_COLOR));
			btnCalendarWork
					.setBackgroundResource(R.drawable.chart_bg_right_default);
			btnCalendarWork.setTextColor(context.getResources().getColor(
					R.color.COLOR_BUTTON));

			if (displayedItems != null) {
				displayedItems.clear();
			}

			listAdapter.notifyDataSetChanged();

			// Both reply handlers end with updateEmptyState, so the empty-state texts are
			// refreshed after whichever reply arrives.
			requestCommanders();
			requestMeetingWeek(meetingType);
			viewMode = 1;
		}
	}

	/**
	 * Tạo chuỗi thứ/ngày/tháng/năm cho ngày được chọn (chuỗi này không được
	 * sử dụng).
	 */
	private void buildDateLabel(int weekDay, int day, int month, int year) {
		String date = null;
		// A weekDay of 8 means Sunday and is written as CN. Any other value is written as the
		// number given, for example 3 for Tuesday as passed by highlightToday.
		if (weekDay != 8)
			date = getResources().getString(R.string.lable_thu) + " " + weekDay
					+ " " + getResources().getString(R.string.lable_ngay) + " "
					+ day + " "
					+ getResources().getString(R.string.lable_thang) + " "
					+ month + " " + getResources().getString(R.string.lable_nam)
					+ " " + year + "";
		else
			date = getResources().getString(R.string.lable_thu) + " CN "

					+ getResources().getString(R.string.lable_ngay) + " " + day
					+ " " + getResources().getString(R.string.lable_thang)
					+ " " + month + " "
					+ getResources().getString(R.string.lable_nam) + " " + year
					+ "";

	}
	
	

	/**
	 * Sets typeface and colour together; the callers in this class pass null as the typeface.
	 */
	private void applyTextStyle(Typeface typeFace, int color, TextView tv) {
		tv.setTypeface(typeFace);
		tv.setTextColor(color);
	}

	/**
	 * Khởi tạo các views và listeners khi Fragment được tạo
	 * 
	 * @param fragmentView
	 *            is the view that inflated on Fragment creating
	 */
	private void initViews(final View fragmentView) {
		tvShowCommanderWhenNoData = (TextView) fragmentView
				.findViewById(R.id.tv_show_comander_when_no_data);
		tvNotCalendar = (TextView) fragmentView
				.findViewById(R.id.tv_not_calendar);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New),tvNotCalendar);
		layoutDate = (LinearLayout) fragmentView
				.findViewById(R.id.layout_date);
		layoutDate.setVisibility(View.VISIBLE);
		btnCalendarWork = (TextView) fragmentView
				.findViewById(R.id.btn_Calendar_woork);
		btnCalendarMeeting = (TextView) fragmentView
				.findViewById(R.id.btn_Calendar_meeting);
		btnCalendarMeeting.setOnClickListener(this);
		btnCalendarWork.setOnClickListener(this);
		tvSelectedDate = (TextView) fragmentView
				.findViewById(R.id.tv_date_ngay_chon);
		applyTextStyle(null, context.getResources().getColor(R.color.BLACK_COLOR),tvSelectedDate);
		tvThu2 = (TextView) fragmentView.findViewById(R.id.tv_thu2);
		tvThu3 = (TextView) fragmentView.findViewById(R.id.tv_thu3);
		tvThu4 = (TextView) fragmentView.findViewById(R.id.tv_thu4);
		tvThu5 = (TextView) fragmentView.findViewById(R.id.tv_thu5);
		tvThu6 = (TextView) fragmentView.findViewById(R.id.tv_thu6);
		tvThu7 = (TextView) fragmentView.findViewById(R.id.tv_thu7);
		tvThuCn = (TextView) fragmentView.findViewById(R.id.tv_thuCn);

		tvDayOfWeek2 = (TextView) fragmentView
				.findViewById(R.id.tv_dayOfWeek2);
		tvDayOfWeek3 = (TextView) fragmentView
				.findViewById(R.id.tv_dayOfWeek3);
		tvDayOfWeek4 = (TextView) fragmentView
				.findViewById(R.id.tv_dayOfWeek4);
		tvDayOfWeek5 = (TextView) fragmentView
				.findViewById(R.id.tv_dayOfWeek5);
		tvDayOfWeek6 = (TextView) fragmentView
				.findViewById(R.id.tv_dayOfWeek6);
		tvDayOfWeek7 = (TextView) fragmentView
				.findViewById(R.id.tv_dayOfWeek7);
		tvDayOfWeekCn = (TextView) fragmentView
				.findViewById(R.id.tv_dayOfWeekCn);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New),tvDayOfWeek2);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New),tvDayOfWeek3);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New),tvDayOfWeek4);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New),tvDayOfWeek5);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New),tvDayOfWeek6);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New),tvDayOfWeek7);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New),tvDayOfWeekCn);

		layoutDayOfWeek2 = (LinearLayout) fragmentView
				.findViewById(R.id.layout_dayOfWeek2);
		layoutDayOfWeek3 = (LinearLayout) fragmentView
				.findViewById(R.id.layout_dayOfWeek3);
		layoutDayOfWeek4 = (LinearLayout) fragmentView
				.findViewById(R.id.layout_dayOfWeek4);
		layoutDayOfWeek5 = (LinearLayout) fragmentView
				.findViewById(R.id.layout_dayOfWeek5);
		layoutDayOfWeek6 = (LinearLayout) fragmentView
				.findViewById(R.id.layout_dayOfWeek6);
		layoutDayOfWeek7 = (LinearLayout) fragmentView
				.findViewById(R.id.layout_dayOfWeek7);
		layoutDayOfWeekCn = (LinearLayout) fragmentView
				.findViewById(R.id.layout_dayOfWeekCn);
		// Each day layout sends its clicks to onClick, which switches on the layout id.
		layoutDayOfWeek2.setOnClickListener(this);
		layoutDayOfWeek2.setOnClickListener(this);
		layoutDayOfWeek3.setOnClickListener(this);
		layoutDayOfWeek4.setOnClickListener(this);
		layoutDayOfWeek5.setOnClickListener(this);
		layoutDayOfWeek6.setOnClickListener(this);
		layoutDayOfWeek7.setOnClickListener(this);
		layoutDayOfWeekCn.setOnClickListener(this);

		imgBgThu2 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu2);
		imgBgThu3 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu3);
		imgBgThu4 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu4);
		imgBgThu5 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu5);
		imgBgThu6 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu6);
		imgBgThu7 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu7);
		imgBgThuCn = (ImageView) fragmentView.findViewById(R.id.img_bg_thuCn);

		imgMeetingThu2 = (ImageView) fragmentView
				.findViewById(R.id.img_is_metting_on_day_thu2);
		imgMeetingThu3 = (ImageView) fragmentView
				.findViewById(R.id.img_is_metting_on_day_thu3);
		imgMeetingThu4 = (ImageView) fragmentView
				.findViewById(R.id.img_is_metting_on_day_thu4);
		imgMeetingThu5 = (ImageView) fragmentView
				.findViewById(R.id.img_is_metting_on_day_thu5);
		imgMeetingThu6 = (ImageView) fragmentView
				.findViewById(R.id.img_is_metting_on_day_thu6);
		imgMeetingThu7 = (ImageView) fragmentView
				.findViewById(R.id.img_is_metting_on_day_thu7);
		imgMeetingThuCn = (ImageView) fragmentView
				.findViewById(R.id.img_is_metting_on_day_thuCn);
		// Meeting dots start hidden; showMeetingIndicators reveals them once weekItems is known.
		imgMeetingThu2.setVisibility(View.INVISIBLE);
		imgMeetingThu3.setVisibility(View.INVISIBLE);
		imgMeetingThu4.setVisibility(View.INVISIBLE);
		imgMeetingThu5.setVisibility(View.INVISIBLE);
		imgMeetingThu6.setVisibility(View.INVISIBLE);
		imgMeetingThu7.setVisibility(View.INVISIBLE);
		imgMeetingThuCn.setVisibility(View.INVISIBLE);

		// Initial images for today
		imgTodayThu2 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu2_today);
		imgTodayThu3 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu3_today);
		imgTodayThu4 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu4_today);
		imgTodayThu5 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu5_today);
		imgTodayThu6 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu6_today);
		imgTodayThu7 = (ImageView) fragmentView.findViewById(R.id.img_bg_thu7_today);
		imgTodayThuCn = (ImageView) fragmentView.findViewById(R.id.img_bg_thuCn_today);

		progressBarLoading = (ProgressBar) fragmentView.findViewById(R.id.prBarLoading);
		meetingListView = (PullToRefreshListView) fragmentView.findViewById(R.id.pull_refresh_list_lich_hop);
		// Pull-to-refresh is handled by DayRefreshListener, which is given this fragment.
		meetingListView.setOnRefreshListener(new DayRefreshListener(this));

		// The lists and the adapter outlive the view: they are created only when missing, so a
		// recreated view reattaches to the same data.
		if (displayedItems == null)
			displayedItems = new ArrayList();

		if (weekItems == null) {
			weekItems = new ArrayList();
		} else {
			// On a recreated view weekItems already holds the last week, so the dots are redrawn
			// from it straight away.
			showMeetingIndicators();
		}

		// commanderList is static, so it may already exist from another instance.
		if (commanderList == null) {
			commanderList = new ArrayList();
		}

		if (listAdapter == null) {
			listAdapter = new CommanderMeetingAdapter(getActivity(), 0, displayedItems, false);
		}

		// The adapter is set on each new list view, including when it was built for an earlier
		// one.
		meetingListView.setAdapter(listAdapter);

		imgPreWeek = (ImageView) fragmentView.findViewById(R.id.img_pre_week);
		imgPreWeek.setOnClickListener(this);
		imgNextWeek = (ImageView) fragmentView.findViewById(R.id.img_next_week);
		imgNextWeek.setOnClickListener(this);
		tvRevertCurrentWeek = (TextView) fragmentView.findViewById(R.id.tv_rever_curent_week);
		tvRevertCurrentWeek.setOnClickListener(this);

	}

	/**
	 * Resets every meeting dot to the plain circle and gives only the given one the white variant,
	 * which shows against a highlighted cell.
	 */
	private void highlightDayImage(final ImageView imgThu2) {
		imgMeetingThu2.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu3.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu4.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu5.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu6.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu7.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThuCn.setImageResource(R.drawable.img_circel_smail);

		imgThu2.setImageResource(R.drawable.img_circel_smail_white);
	}

	/**
	 * Blackens all seven day numbers, then whitens the given one, so exactly one day number is
	 * white when this returns.
	 */
	private void highlightDayText(final TextView selectedDay) {
		tvThu2.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvThu3.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvThu4.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvThu5.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvThu6.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvThu7.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvThuCn.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		selectedDay.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
	}

	/**
	 * Requests the meeting list of the displayed week and shows the progress
	 * bar unless loading silently.
	 */
	void requestMeetingWeek(String weekday) {
		// The no-calendar text is hidden while loading; updateEmptyState decides later whether it
		// comes back.
		tvNotCalendar.setVisibility(View.GONE);
		// With no network, an error dialog is shown and hasData is set so the view is not left
		// waiting; no request is made.
		if (!(AppUtils2.isNetworkAvailable(context))) {
			DialogUtils.showErrorDialog(-1, "", context);
			hasData = true;
			return;
		}

		meetingRequests = new ServerRequest();
		// Only meeting type 5 tags the request with 158111725, the code that onItemChanged and
		// parseResponse send to the meeting-list parser.
		if (AppUtils2.equalsIgnoreCaseText(weekday, "5")) {
			meetingRequests.setRequestCode(158111725);
		}

		MeetingApi meetingWeek = new MeetingApi();
		// Parameters come from MeetingApi for the given type and weekOffset, so the server returns
		// the week the strip shows.
		Map params = meetingWeek.buildListParams(weekday, weekOffset);

		meetingRequests.executeRequest(activity, params, "MettingWeek.getLstMeetingWeek", this);
		if (!silentLoad) {
			progressBarLoading.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Replaces the static commanderList with the reply and rebuilds commanderText from the entries
	 * with group level "0", joined with ", ". For example, level-0 names X and Y plus a level-1
	 * name Z give "X, Y". A null reply leaves the list cleared, so the text becomes empty.
	 */
	private void updateCommanderList(final List commanders) {
		commanderList.clear();
		if (commanders != null) {
			commanderList = (ArrayList) commanders;
		}
		commanderText = "";
		if (commanderList != null && commanderList.size() > 0) {
			for (int i = 0; i < commanderList.size(); i++) {
				if (((MeetingCommander) commanderList.get(i)).getGroupLevel() != null 
						&& ((MeetingCommander) commanderList.get(i)).getGroupLevel().equals("0")) {
					if (commanderText.length() != 0) {
						commanderText = commanderText + ", ";
					}
					// Empty names and the literal text null are not appended.
					if (((MeetingCommander) commanderList.get(i)).getStaffName().length() > 0 && !((MeetingCommander) commanderList.get(i)).getStaffName().trim().equals("null")) {
						commanderText = commanderText + ((MeetingCommander) commanderList.get(i)).getStaffName();
					}
				}
			}
		}

		if (commanderText.length() > 0) {
			// The names are placed into the str_commander resource, and the result is rendered as
			// HTML.
			tvShowCommanderWhenNoData.setText(Html.fromHtml(this.getResources().getString(R.string.str_commander, commanderText)));
		} else {
			tvShowCommanderWhenNoData.setText("");
		}
		// The empty state is redrawn because the commander line is part of it.
		listAdapter.notifyDataSetChanged();
		updateEmptyState();
	}

	/**
	 * Applies a meeting-list reply. It marks the load done, replaces weekItems, rebuilds the shown
	 * list for the selected day and keeps a copy in allItems for the meeting button to restore.
	 */
	private void updateWeekItems(final List response) {
		hasData = true;
		layoutDate.setVisibility(View.VISIBLE);
		weekItems.clear();

		if (response != null) {
			// The reply list becomes weekItems by reference; a null reply leaves weekItems cleared
			// and empty.
			weekItems = (ArrayList) response;
		}

		displayedItems.clear();
		if (weekItems != null) {
			// The day filter uses pageCount's Calendar weekday number as text, which is compared
			// with each Meeting's weekday field.
			displayedItems.addAll(groupByUser(filterByWeekday(weekItems, 
					String.valueOf(CalendarFragment.pageCount))));
			showMeetingIndicators();
		}
		if (allItems == null)
			allItems = new ArrayList();
		// allItems is a separate list filled by copy, so a later clear of weekItems does not empty
		// it.
		allItems.clear();
		allItems.addAll(weekItems);
		listAdapter.notifyDataSetChanged();
		updateEmptyState();
		// Ends a pull-to-refresh if one started this load, then hides the progress bar.
		if (meetingListView.isRefreshing()) {
			meetingListView.onRefreshComplete();
		}
		if (progressBarLoading.getVisibility() == View.VISIBLE) {
			progressBarLoading.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks today's cell for the current week and, when no day is selected yet, selects today by
	 * writing its Calendar constant into pageCount. The selected cell's background is then shown
	 * unless that cell is today, whose marker already stands in, and the selected number turns
	 * white.
	 */
	private void highlightToday() {
		TextView tvThuCurrentDate = tvThu2;
		imgBgThu2.setVisibility(View.INVISIBLE);
		imgBgThu3.setVisibility(View.INVISIBLE);
		imgBgThu4.setVisibility(View.INVISIBLE);
		imgBgThu5.setVisibility(View.INVISIBLE);
		imgBgThu6.setVisibility(View.INVISIBLE);
		imgBgThu7.setVisibility(View.INVISIBLE);
		imgBgThuCn.setVisibility(View.INVISIBLE);

		imgTodayThu2.setVisibility(View.INVISIBLE);
		imgTodayThu3.setVisibility(View.INVISIBLE);
		imgTodayThu4.setVisibility(View.INVISIBLE);
		imgTodayThu5.setVisibility(View.INVISIBLE);
		imgTodayThu6.setVisibility(View.INVISIBLE);
		imgTodayThu7.setVisibility(View.INVISIBLE);
		imgTodayThuCn.setVisibility(View.INVISIBLE);

		// getTodayWeekday returns a Calendar constant, SUNDAY 1 to SATURDAY 7, so Sunday is
		// matched here even though its cell comes last.
		switch (getTodayWeekday()) {
		// ngay hôm nay là thứ 2
		case Calendar.MONDAY:
			tvThuCurrentDate = tvThu2;
			imgTodayThu2.setImageResource(R.drawable.ic_bg_ngayhientai_03);
			imgTodayThu2.setVisibility(View.VISIBLE);
			if (CalendarFragment.pageCount == 0){
			    CalendarFragment.pageCount = Calendar.MONDAY;
            }
			todayWeekday = 2;
			break;

		// ngay hôm nay là thứ 3
		case Calendar.TUESDAY:
			tvThuCurrentDate = tvThu3;
			imgTodayThu3.setVisibility(View.VISIBLE);
			imgTodayThu3.setImageResource(R.drawable.ic_bg_ngayhientai_03);
			if (CalendarFragment.pageCount == 0) {
				buildDateLabel(Calendar.TUESDAY, currentDay, currentMonth,
						currentYear);
				CalendarFragment.pageCount = Calendar.TUESDAY;
			}
			todayWeekday = 3;
			break;

		// Hom nay la thu 4
		case Calendar.WEDNESDAY:
			tvThuCurrentDate = tvThu4;
			imgTodayThu4.setVisibility(View.VISIBLE);
			imgTodayThu4.setImageResource(R.drawable.ic_bg_ngayhientai_03);
			buildDateLabel(Calendar.WEDNESDAY, currentDay, currentMonth,
					currentYear);
			if (CalendarFragment.pageCount == 0) {
				CalendarFragment.pageCount = Calendar.WEDNESDAY;
			}
			todayWeekday = 4;
			break;

		// Hom nay la thu 5
		case Calendar.THURSDAY:
			tvThuCurrentDate = tvThu5;
			imgTodayThu5.setVisibility(View.VISIBLE);
			imgTodayThu5.setImageResource(R.drawable.ic_bg_ngayhientai_03);
			if (CalendarFragment.pageCount == 0) {
				CalendarFragment.pageCount = Calendar.THURSDAY;
			}
			todayWeekday = 5;
			break;

		// Hom nay la thu 6
		case Calendar.FRIDAY:
			tvThuCurrentDate = tvThu6;
			imgTodayThu6.setVisibility(View.VISIBLE);
			imgTodayThu6.setImageResource(R.drawable.ic_bg_ngayhientai_03);
			if (CalendarFragment.pageCount == 0) {
				CalendarFragment.pageCount = Calendar.FRIDAY;
			}
			todayWeekday = 6;
			break;

		// Hom nay la thu 7
		case Calendar.SATURDAY:
			tvThuCurrentDate = tvThu7;
			imgTodayThu7.setVisibility(View.VISIBLE);
			imgTodayThu7.setImageResource(R.drawable.ic_bg_ngayhientai_03);
			if (CalendarFragment.pageCount == 0) {
				CalendarFragment.pageCount = Calendar.SATURDAY;
			}
			todayWeekday = 7;
			break;

		// Hom nay la chu nhat
		case Calendar.SUNDAY:
			tvThuCurrentDate = tvThuCn;
			imgTodayThuCn.setImageResource(R.drawable.ic_bg_ngayhientai_03);
			imgTodayThuCn.setVisibility(View.VISIBLE);
			if (CalendarFragment.pageCount == 0) {
				buildDateLabel(8, currentDay, currentMonth, currentYear);
				CalendarFragment.pageCount = Calendar.SUNDAY;
			}
			todayWeekday = 8;
			break;
		default:
			break;
		}
		// Every case above sets pageCount when it was 0, so here it holds either an earlier
		// selection or today.
		if (CalendarFragment.pageCount != 0) {
			switch (CalendarFragment.pageCount) {
			case Calendar.MONDAY:
				tvThuCurrentDate = tvThu2;
				// A selected day that is also today keeps only its today marker, so the two images
				// are not shown on one cell.
				if (imgTodayThu2.getVisibility() == View.INVISIBLE) {
					imgBgThu2.setVisibility(View.VISIBLE);
				}
				break;
			case Calendar.TUESDAY:
				tvThuCurrentDate = tvThu3;
				if (imgTodayThu3.getVisibility() == View.INVISIBLE) {
					imgBgThu3.setVisibility(View.VISIBLE);
				}
				break;
			case Calendar.WEDNESDAY:
				tvThuCurrentDate = tvThu4;
				if (imgTodayThu4.getVisibility() == View.INVISIBLE) {
					imgBgThu4.setVisibility(View.VISIBLE);
				}
				break;
			case Calendar.THURSDAY:
				tvThuCurrentDate = tvThu5;
				if (imgTodayThu5.getVisibility() == View.INVISIBLE) {
					imgBgThu5.setVisibility(View.VISIBLE);
				}
				break;
			case Calendar.FRIDAY:
				tvThuCurrentDate = tvThu6;
				if (imgTodayThu6.getVisibility() == View.INVISIBLE) {
					imgBgThu6.setVisibility(View.VISIBLE);
				}
				break;
			case Calendar.SATURDAY:
				tvThuCurrentDate = tvThu7;
				if (imgTodayThu7.getVisibility() == View.INVISIBLE) {
					imgBgThu7.setVisibility(View.VISIBLE);
				}
				break;
			case Calendar.SUNDAY:
				tvThuCurrentDate = tvThuCn;
				if (imgTodayThuCn.getVisibility() == View.INVISIBLE) {
					imgBgThuCn.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
		highlightDayText(tvThuCurrentDate);

	}

	/**
	 * Writes each day of month into its cell, zero-padded to two digits: 7 becomes 07 and 15 stays
	 * 15.
	 */
	private void updateDayNumbers() {
		if (String.valueOf(daysOfMonth[0]).length() == 1) {
			tvThu2.setText("0" + daysOfMonth[0] + "");
		} else {
			tvThu2.setText(daysOfMonth[0] + "");
		}
		if (String.valueOf(daysOfMonth[1]).length() == 1) {
			tvThu3.setText("0" + daysOfMonth[1] + "");
		} else {
			tvThu3.setText(daysOfMonth[1] + "");
		}
		if (String.valueOf(daysOfMonth[2]).length() == 1) {
			tvThu4.setText("0" + daysOfMonth[2] + "");
		} else {
			tvThu4.setText(daysOfMonth[2] + "");
		}
		if (String.valueOf(daysOfMonth[3]).length() == 1) {
			tvThu5.setText("0" + daysOfMonth[3] + "");
		} else {
			tvThu5.setText(daysOfMonth[3] + "");
		}
		if (String.valueOf(daysOfMonth[4]).length() == 1) {
			tvThu6.setText("0" + daysOfMonth[4] + "");
		} else {
			tvThu6.setText(daysOfMonth[4] + "");
		}
		if (String.valueOf(daysOfMonth[5]).length() == 1) {
			tvThu7.setText("0" + daysOfMonth[5] + "");
		} else {
			tvThu7.setText(daysOfMonth[5] + "");
		}
		if (String.valueOf(daysOfMonth[6]).length() == 1) {
			tvThuCn.setText("0" + daysOfMonth[6] + "");
		} else {
			tvThuCn.setText(daysOfMonth[6] + "");
		}
	}

	private void hideDayBackgrounds() {
		// Hide all day highlight backgrounds
		imgBgThu2.setVisibility(View.INVISIBLE);
		imgBgThu3.setVisibility(View.INVISIBLE);
		imgBgThu4.setVisibility(View.INVISIBLE);
		imgBgThu5.setVisibility(View.INVISIBLE);
		imgBgThu6.setVisibility(View.INVISIBLE);
		imgBgThu7.setVisibility(View.INVISIBLE);
		imgBgThuCn.setVisibility(View.INVISIBLE);

	}

	private void hideMeetingIndicators() {
		// Hide all meeting indicators
		imgMeetingThu2.setVisibility(View.INVISIBLE);
		imgMeetingThu3.setVisibility(View.INVISIBLE);
		imgMeetingThu4.setVisibility(View.INVISIBLE);
		imgMeetingThu5.setVisibility(View.INVISIBLE);
		imgMeetingThu6.setVisibility(View.INVISIBLE);
		imgMeetingThu7.setVisibility(View.INVISIBLE);
		imgMeetingThuCn.setVisibility(View.INVISIBLE);

	}

	/**
	 * Hides every dot, then shows one per weekday found in weekItems, so a day with three meetings
	 * still shows a single dot. Each weekday must be numeric text, and values outside the Calendar
	 * constants 1 to 7 are skipped.
	 */
	private void showMeetingIndicators() {
		hideMeetingIndicators();
		for (int i = 0; i < weekItems.size(); i++) {
			Meeting meeting = (Meeting) weekItems.get(i);
			ImageView imgIndicator = null;
			switch (Integer.valueOf(meeting.getWeekday())) {
			case Calendar.MONDAY:
				imgIndicator = imgMeetingThu2;
				break;
			case Calendar.TUESDAY:
				imgIndicator = imgMeetingThu3;
				break;
			case Calendar.WEDNESDAY:
				imgIndicator = imgMeetingThu4;
				break;
			case Calendar.THURSDAY:
				imgIndicator = imgMeetingThu5;
				break;
			case Calendar.FRIDAY:
				imgIndicator = imgMeetingThu6;
				break;
			case Calendar.SATURDAY:
				imgIndicator = imgMeetingThu7;
				break;
			case Calendar.SUNDAY:
				imgIndicator = imgMeetingThuCn;
				break;
			default:
				continue;
			}
			imgIndicator.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Get the current day's weekday
	 * 
	 * @return day of this week
	 */
	private int getTodayWeekday() {
		// Read in the device's default time zone.
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

    /**
     * Đánh dấu ngày đang chọn: hiện nền của ngày đó nếu không phải hôm nay,
     * sau đó đổi màu chữ của ngày được chọn.
     *
     * @param dayId Id của ngày người dùng ấn vào
     */
	private void selectDayById(final int dayId) {
		TextView tvThu = tvThu2;
		// Unknown ids return before highlightDayText, so the colours stay unchanged.
		switch (dayId) {
		case R.id.tv_thu2:
			// If this day is today, its marker already highlights it, so all backgrounds are
			// hidden instead.
			if (imgTodayThu2.getVisibility() == View.INVISIBLE) {
				showDayImage(imgBgThu2);
			} else {
				hideDayBackgrounds();
			}
			tvThu = tvThu2;
			break;
		case R.id.tv_thu3:
			if (imgTodayThu3.getVisibility() == View.INVISIBLE) {
				showDayImage(imgBgThu3);
			} else {
				hideDayBackgrounds();
			}
			tvThu = tvThu3;
			break;
		case R.id.tv_thu4:
			if (imgTodayThu4.getVisibility() == View.INVISIBLE) {
				showDayImage(imgBgThu4);
			} else {
				hideDayBackgrounds();
			}
			tvThu = tvThu4;
			break;
		case R.id.tv_thu5:
			if (imgTodayThu5.getVisibility() == View.INVISIBLE) {
				showDayImage(imgBgThu5);
			} else {
				hideDayBackgrounds();
			}
			tvThu = tvThu5;
			break;
		case R.id.tv_thu6:
			if (imgTodayThu6.getVisibility() == View.INVISIBLE) {
				showDayImage(imgBgThu6);
			} else {
				hideDayBackgrounds();
			}
			tvThu = tvThu6;
			break;
		case R.id.tv_thu7:
			if (imgTodayThu7.getVisibility() == View.INVISIBLE) {
				showDayImage(imgBgThu7);
			} else {
				hideDayBackgrounds();
			}
			tvThu = tvThu7;
			break;
		case R.id.tv_thuCn:
			if (imgTodayThuCn.getVisibility() == View.INVISIBLE) {
				showDayImage(imgBgThuCn);
			} else {
				hideDayBackgrounds();
			}
			tvThu = tvThuCn;
			break;
		default:
			return;
		}
		highlightDayText(tvThu);
	}

	/**
	 * Acts only on a hidden view, so tapping the already selected day neither replays the
	 * alpha_image_out animation nor hides anything. Otherwise the other backgrounds are hidden
	 * first, leaving one selected.
	 */
	private void showDayImage(final View view) {
		if (view.getVisibility() == View.INVISIBLE) {
			hideDayBackgrounds();
			view.setVisibility(View.VISIBLE);

			Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.alpha_image_out);
			view.startAnimation(animation);
		}
	}

	/**
	 * Requests the commanders of the displayed week.
	 */
	final void requestCommanders() {
		// The commander line stays hidden until updateEmptyState shows it again.
		tvShowCommanderWhenNoData.setVisibility(View.GONE);
		if (!(AppUtils2.isNetworkAvailable(context))) {
			DialogUtils.showErrorDialog(-1, "", context);
			return;
		}
		commanderRequests = new ServerRequest();
		// Code 2045183 sends the reply to the commander parser in onItemChanged and to
		// parseMeetingDetail in parseResponse.
		commanderRequests.setRequestCode(2045183);
		MeetingApi meetingWeek = new MeetingApi();
		// Built from the server URL and weekOffset, so the commanders match the displayed week.
		Map params = meetingWeek.buildWeekParams(GlobalInfo.serverUrl,
				weekOffset);

		commanderRequests.executeRequest(activity, params,
				"MettingWeek.getMeetingComanderResult", this);
	}

	/**
	 * LoginActivity2.loginScreenActive keeps the login screen from starting twice when both
	 * pending replies ask for it. The intent starts a new task and clears the old one, and the
	 * host activity is finished.
	 */
	private void redirectToLogin() {
		if (!LoginActivity2.loginScreenActive) {
			LoginActivity2.loginScreenActive = true;
			final Intent login = new Intent(activity, LoginActivity2.class);
			login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			login.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
			startActivity(login);
			activity.finish();
		}
	}

	/**
	 * Chooses the empty message by viewMode, then sets visibility when nothing is listed. The
	 * no-calendar text shows only after a finished load that did not fail. The commander line
	 * shows when commander text exists and hasData is set, and the method returns early so the
	 * line is not hidden again. A non-empty list hides both.
	 */
	private void updateEmptyState() {
		if (viewMode == 1) {
			tvNotCalendar.setText(getResources().getString(R.string.not_calendar_meeting));
		} else {
			tvNotCalendar.setText(getResources().getString(R.string.not_calendar_work));
		}
		if (displayedItems.size() <= 0) {
			if (!loadFailed) {
				if (hasData) {
					tvNotCalendar.setVisibility(View.VISIBLE);
				}
				if (commanderText != null && commanderText.length() > 0) {
					tvShowCommanderWhenNoData.setText(Html.fromHtml(getResources().getString(R.string.str_commander, commanderText)));
					if (hasData) {
						tvShowCommanderWhenNoData.setVisibility(View.VISIBLE);
					}
					return;
				}
			} else {
				if (commanderText != null && commanderText.length() > 0) {
					tvShowCommanderWhenNoData.setText(Html.fromHtml(getResources().getString(R.string.str_commander, commanderText)));
					if (hasData) {
						tvShowCommanderWhenNoData.setVisibility(View.VISIBLE);
					}
					return;
				}
			}
		} else {
			tvNotCalendar.setVisibility(View.GONE);
		}
		tvShowCommanderWhenNoData.setVisibility(View.GONE);
	}

	/**
	 * Redraws the strip for weekOffset and reloads. It sets the next-week arrow, highlights today
	 * or the selected day, computes the seven dates, day numbers and title, and then calls
	 * reloadMeetings.
	 */
	private void refreshWeek() {
		// At four weeks ahead the next arrow is greyed and made unclickable; onClick checks the
		// same bound.
		if (weekOffset >= 4) {
			imgNextWeek.setImageResource(R.drawable.ic_choose_gray);
			imgNextWeek.setClickable(false);
		} else {
			imgNextWeek.setImageResource(R.drawable.ic_choose);
			imgNextWeek.setClickable(true);
		}

		// Today markers are cleared first; only highlightToday, for the current week, shows one
		// again, so other weeks have no today cell.
		imgTodayThu2.setVisibility(View.INVISIBLE);
		imgTodayThu3.setVisibility(View.INVISIBLE);
		imgTodayThu4.setVisibility(View.INVISIBLE);
		imgTodayThu5.setVisibility(View.INVISIBLE);
		imgTodayThu6.setVisibility(View.INVISIBLE);
		imgTodayThu7.setVisibility(View.INVISIBLE);
		imgTodayThuCn.setVisibility(View.INVISIBLE);
		if (weekOffset == 0) {
			highlightToday();
		} else {
			TextView tvThuCurrent = null;
			// pageCount follows the Calendar constants, so 1 is Sunday and 2 to 7 are Monday to
			// Saturday.
			if (CalendarFragment.pageCount == 1) {
				tvThuCurrent = tvThuCn;
				selectDayById(R.id.tv_thuCn);
			} else if (CalendarFragment.pageCount == 2) {
				tvThuCurrent = tvThu2;
				selectDayById(R.id.tv_thu2);
			} else if (CalendarFragment.pageCount == 3) {
				tvThuCurrent = tvThu3;
				selectDayById(R.id.tv_thu3);
			} else if (CalendarFragment.pageCount == 4) {
				tvThuCurrent = tvThu4;
				selectDayById(R.id.tv_thu4);
			} else if (CalendarFragment.pageCount == 5) {
				tvThuCurrent = tvThu5;
				selectDayById(R.id.tv_thu5);
			} else if (CalendarFragment.pageCount == 6) {
				tvThuCurrent = tvThu6;
				selectDayById(R.id.tv_thu6);
			} else if (CalendarFragment.pageCount == 7) {
				tvThuCurrent = tvThu7;
				selectDayById(R.id.tv_thu7);
			}
			if (tvThuCurrent != null) {
				highlightDayText(tvThuCurrent);
			}
			// Every dot is reset to the plain image, with only Monday's in the white variant.
			highlightDayImage(imgMeetingThu2);
		}

		// Whitens today's number and dot when today is shown; on other weeks no today marker is
		// visible, so it returns at once.
		highlightSelectedDay();

		// The dd/MM/yyyy strings feed the title, and the date arithmetic uses Locale.UK calendars.
		DateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
		Calendar mcurentDate = Calendar.getInstance(Locale.UK);

		// Move by the week offset within the month, then go to Monday
		int week = mcurentDate.get(Calendar.WEEK_OF_MONTH);
		// Calendar is lenient by default, so a week number past the month's last week rolls into
		// the next month; for example, week 5 plus an offset of 1 lands in the following month.
		mcurentDate.set(Calendar.WEEK_OF_MONTH, week + weekOffset);
		mcurentDate.setFirstDayOfWeek(Calendar.MONDAY);
		// Monday is set as the first day of the week, so setting DAY_OF_WEEK to Monday moves to
		// the start of that week.
		mcurentDate.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		// Range day of the week
		for (int i = 0; i < 7; i++) {
			// Each step formats the date and then adds a day, so index 0 is Monday and index 6 is
			// Sunday.
			weekDates[i] = fmt.format(mcurentDate.getTime());
			mcurentDate.add(Calendar.DATE, 1);
		}

		// Update the day numbers
		Calendar cal = Calendar.getInstance(Locale.UK);
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);		
		cal.set(Calendar.WEEK_OF_MONTH, cal.get(Calendar.WEEK_OF_MONTH) + weekOffset);		
		for (int i = 0; i < 7; i++) {
			// Same walk as above but keeping only the day of month; for example, a week starting
			// on the 28th of a 31-day month gives 28, 29, 30, 31, 1, 2, 3.
			daysOfMonth[i] = cal.get(Calendar.DAY_OF_MONTH);
			cal.add(Calendar.DATE, 1);
		}
		updateDayNumbers();
		
		// Update week title
		int titleWeek = cal.get(Calendar.WEEK_OF_YEAR)-1;
		if (titleWeek == 0) {
			titleWeek = 52;
		}
		tvSelectedDate.setText(getResources().getString(R.string.title_calendar, titleWeek, weekDates[0], weekDates[6]));

		// Reloads the week's data after every redraw, so each arrow tap or revert sends both
		// requests.
		reloadMeetings();
	}

	/**
	 * Empties the shown list and commanderList, marks the load pending with hasData false, and
	 * requests meetings and then commanders; the progress bar is shown only when displayedItems
	 * exists.
	 */
	private void reloadMeetings() {
		silentLoad = false;
		if (displayedItems != null) {
			displayedItems.clear();
			progressBarLoading.setVisibility(View.VISIBLE);
		}
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
		hasData = false;
		commanderList.clear();

		requestMeetingWeek(meetingType);
		requestCommanders();

	}

	/**
	 * Handles a ServiceResult reply. The data is parsed as a JSON array and the status is checked;
	 * on 200 the request type picks the parser and the update method.
	 */
	@Override
	public void onItemChanged(final int requestType,
			final ServiceResult response) {
		JSONArray res = null;
		// Data that is not a JSON array is logged and leaves res null, which is passed to the
		// parser as it is.
		try {
			res = new JSONArray(response.getData());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Any status other than 200 returns before the data is dispatched. 801 and 802 go to the
		// login screen; 806 and 404 hide the progress bar and end the load.
		switch (response.getCode()) {
		case 200:
			loadFailed = false;
			break;
		case 806:
			Toast.makeText(context, this.getResources().getString(R.string.str_task_not_access), Toast.LENGTH_SHORT).show();
			progressBarLoading.setVisibility(View.GONE);
			hasData = true;
			return;
		case 404:
			progressBarLoading.setVisibility(View.GONE);
			hasData = true;
			return;
		case 801:
		case 802:
			redirectToLogin();
			activity.finish();
			return;
		default:
			// Other codes end the load, stop any pull-to-refresh and show an error dialog with the
			// reply's code and message.
			progressBarLoading.setVisibility(View.GONE);
			meetingListView.onRefreshComplete();
			hasData = true;
			// The dialog is skipped while the fragment is detached.
			if (getActivity() != null) {
				DialogUtils.showErrorDialog(response.getCode(), response.getMessage(), activity);
			}
			return;
		}

		switch (requestType) {

		// Meeting list: Meeting.parseList turns the array into Meeting items for updateWeekItems;
		// a parse error is only logged and the view is left as it was.
		case 158111725:
			Meeting meetingInstance = new Meeting();
			try {

				final List response2 = meetingInstance.parseList(res);
				this.updateWeekItems(response2);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;

		// Commanders: the array is parsed into MeetingCommander items and handed to
		// updateCommanderList.
		case 2045183:
			MeetingCommander meetingCommander = new MeetingCommander();
			try {
				final List response3 = meetingCommander.parseFromArray(res);
				this.updateCommanderList(response3);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Applies a ListItem from parseResponse and reads the request code from its state position.
	 * The two cases repeat the steps of updateWeekItems and updateCommanderList on the payload,
	 * and any other code is ignored.
	 */
	@SuppressWarnings("unchecked")
	public void applyListResult(ListItem results) {
		int requestType = results.getState().position;
		ArrayList responseList = null;
		switch (requestType) {

		case 158111725:
			// hasData is set first, so the meeting button responds again after this reply.
			hasData = true;
			layoutDate.setVisibility(View.VISIBLE);
			weekItems.clear();
			// A non-null payload replaces weekItems; a null payload leaves it empty.
			if (results.getPayload() != null) {
				weekItems = (ArrayList) results.getPayload();
			}
			displayedItems.clear();
			if (weekItems != null) {
				displayedItems.addAll(groupByUser(filterByWeekday(weekItems,
						String.valueOf(CalendarFragment.pageCount))));
				showMeetingIndicators();
			}
			if (allItems == null)
				allItems = new ArrayList();
			allItems.clear();
			allItems.addAll(weekItems);
			listAdapter.notifyDataSetChanged();
			updateEmptyState();
			if (meetingListView.isRefreshing())
				meetingListView.onRefreshComplete();
			if (progressBarLoading.getVisibility() == View.VISIBLE)
				progressBarLoading.setVisibility(View.GONE);
			break;

		case 2045183:
			commanderList.clear();
			// The payload is cast to ArrayList; a null payload leaves commanderList cleared.
			responseList = (ArrayList) results.getPayload();
			if (responseList != null) {
				commanderList = responseList;
			}
			commanderText = "";
			if (commanderList != null && commanderList.size() > 0) {
				for (int i = 0; i < commanderList.size(); i++) {
					if (((MeetingCommander) commanderList.get(i)).getGroupLevel() != null 
							&& ((MeetingCommander) commanderList.get(i)).getGroupLevel().equals("0")) {
						if (commanderText.length() != 0) {
							commanderText = commanderText + ", ";
						}
						if (((MeetingCommander) commanderList.get(i)).getStaffName()
								.length() > 0 && !((MeetingCommander) commanderList.get(i)).getStaffName().trim().equals("null")) {
							commanderText = commanderText
									+ ((MeetingCommander) commanderList.get(i)).getStaffName();
						}
					}
				}
			}
			if (commanderText.length() > 0) {
				tvShowCommanderWhenNoData.setText(Html.fromHtml(this.getResources().getString(R.string.str_commander, commanderText)));
			} else {
				tvShowCommanderWhenNoData.setText("");
			}
			listAdapter.notifyDataSetChanged();
			updateEmptyState();
			break;

		default:
			return;
		}
	}

	/**
	 * Handles a finished request: shows the parsed data on success, otherwise
	 * reports the error.
	 */
	@Override
	public void onRequest(HttpMessage request) {
		// parseResponse returns an empty ListItem for unknown codes or parse errors. Its position
		// is read here as the status, and only 200 goes on to applyListResult.
		ListItem result = parseResponse(request);
		switch (result.getPosition()) {
		case 200:
			loadFailed = false;
			break;
		default:
			progressBarLoading.setVisibility(View.GONE);
			meetingListView.onRefreshComplete();
			hasData = true;
			if (getActivity() != null) {
				DialogUtils.showErrorDialog(result.getPosition(),
						result.getLabel(), activity);
			}
			return;
		}

		applyListResult(result);
	}

	/**
	 * Chooses the MeetingApi parser from the code returned by getTimeout: 158111725 and 2045182
	 * use parseMeetingList, and 2045183 uses parseMeetingDetail. Other codes and thrown exceptions
	 * return the new empty ListItem.
	 */
	private ListItem parseResponse(HttpMessage request) {
		MeetingApi meetingApi = new MeetingApi();
		ListItem result = new ListItem();
		switch (request.getTimeout()) {
		case 158111725:
			try {
				result = meetingApi.parseMeetingList(request, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2045182:
			try {
				result = meetingApi.parseMeetingList(request, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2045183:
			try {
				result = meetingApi.parseMeetingDetail(request, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Failure callback. It marks the load failed and maps the status: -1 stays -1, 500 stays 500,
	 * and any other value becomes 404, so a 503 is reported as 404.
	 */
	@Override
	public void onResponse(HttpResponse response) {
		loadFailed = true;
		int errorCode = 200;
		if (response.getStatusCode() == -1) {
			errorCode = -1;
		} else if (response.getStatusCode() != 500) {
			errorCode = 404;
		} else {
			errorCode = 500;
		}
		// The dialog appears only while the fragment is attached and visible to the user, so a
		// hidden page fails without a dialog.
		if (getActivity() != null && userVisible) {
			DialogUtils.showErrorDialog(errorCode, "", activity);
		}
		progressBarLoading.setVisibility(View.GONE);
		hasData = true;
		meetingListView.onRefreshComplete();
		// With nothing listed, the commander line stays visible if commander text exists;
		// otherwise it is hidden.
		if (displayedItems.size() <= 0) {
			if (commanderText != null && commanderText.length() > 0) {
				tvShowCommanderWhenNoData.setText(Html.fromHtml(getResources().getString(R.string.str_commander, commanderText)));
				tvShowCommanderWhenNoData.setVisibility(View.VISIBLE);
				return;
			} else {
				tvShowCommanderWhenNoData.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Requests work meetings for the given search type. Type 0 tags the state with 2045181 and
	 * type 1 with 2045182; any other value keeps the state's default position.
	 */
	public void requestWorkMeetings(final String searchType) {
		tvNotCalendar.setVisibility(View.GONE);
		final DisplayState state = new DisplayState();
		state.quaternary = context;
		if (AppUtils2.equalsIgnoreCaseText(searchType, "0")) {
			state.position = 2045181;
		}
		if (AppUtils2.equalsIgnoreCaseText(searchType, "1")) {
			state.position = 2045182;
		}
		MeetingApi meetingApi = new MeetingApi();
		try {
			// The search parameters use attachmentSubDir when it is set and non-empty, otherwise
			// fileSubDir, followed by the user id, the search type, the current timestamp and "0".
			HttpRequest callerRequest = meetingApi.buildRequest(
					"myMeeting.getWorkMeetingBGD",
					meetingApi.buildSearchParams(
							GlobalInfo.attachmentSubDir != null
									&& GlobalInfo.attachmentSubDir.length() > 0 ? GlobalInfo.attachmentSubDir
									: GlobalInfo.fileSubDir, GlobalInfo.userId,
							searchType, AppUtils.getCurrentTimestamp(), "0"),
					state, activity, "", this);
			ApiReply reply = new ApiReply(callerRequest,
					30000, activity);

			// From API 11 the task runs on the shared thread pool, so it does not wait behind
			// other AsyncTasks on the default serial executor.
			if (Build.VERSION.SDK_INT >= 11)
				reply.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				reply.execute();
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSONException while building the request shows an error dialog with code 201, and
			// the progress bar below is still shown unless the load is silent.
			DialogUtils.showErrorDialog(201, "", activity);
		}
		if (!silentLoad) {
			progressBarLoading.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a VOfficeActivity, or the cast throws ClassCastException; the reference
		// goes into the static field shared by all instances.
		this.activity = (VOfficeActivity) activity;
	}

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
        case R.id.btn_Calendar_meeting:
            // Ignored while a load is pending, so repeated taps cannot stack requests.
            if (!hasData)
                return;
            CalendarFragment.guideVisible = false;
            // With cached week data, the meeting view is rebuilt locally from allItems without a
            // request.
            if (allItems != null && allItems.size() > 0) {
                weekItems.clear();
                weekItems.addAll(allItems);
                viewMode = 1;
                displayedItems.clear();
                displayedItems.addAll(groupByUser(filterByWeekday(allItems,
                        String.valueOf(CalendarFragment.pageCount))));
                listAdapter.notifyDataSetChanged();

                btnCalendarMeeting
                        .setBackgroundResource(R.drawable.chart_bg_left_focus);
                btnCalendarMeeting.setTextColor(context.getResources().getColor(
                        R.color.WHITE_COLOR));
                btnCalendarWork
                        .setBackgroundResource(R.drawable.chart_bg_right_default);
                btnCalendarWork.setTextColor(context.getResources().getColor(
                        R.color.COLOR_BUTTON));
                layoutDate.setVisibility(View.VISIBLE);
                updateEmptyState();

            } else {
                // Without cached data, the list and dots are cleared and the week is requested
                // again.
                displayedItems.clear();
                listAdapter.notifyDataSetChanged();
                hideMeetingIndicators();
                btnCalendarMeeting
                        .setBackgroundResource(R.drawable.chart_bg_left_focus);
                btnCalendarMeeting.setTextColor(context.getResources().getColor(
                        R.color.COLOR_BUTTON));
                btnCalendarWork
                        .setBackgroundResource(R.drawable.chart_bg_right_default);
                btnCalendarWork.setTextColor(context.getResources().getColor(
                        R.color.COLOR_BLUE));
                layoutDate.setVisibility(View.VISIBLE);
                silentLoad = false;
                // Cleared before the request is issued, so further clicks are blocked until the
                // reply arrives, unless the request cannot be sent.
                hasData = false;
                requestMeetingWeek(meetingType);
                viewMode = 1;
                return;
            }
            return;
        case R.id.tv_rever_curent_week:
            // Resetting pageCount to 0 lets highlightToday select today again.
            CalendarFragment.pageCount = 0;
            weekOffset = 0;
            refreshWeek();
            return;
        case R.id.img_pre_week:
            // Going back has no lower bound; each tap redraws and reloads.
            weekOffset--;
            refreshWeek();
            return;
        case R.id.img_next_week:
            // Going forward stops at four weeks ahead, matching the greyed arrow in refreshWeek.
            if (weekOffset >= 4)
                return;
            weekOffset++;
            refreshWeek();
            return;
        case R.id.layout_dayOfWeek2:
            // Each day cell is handled the same way: highlight it, store its Calendar constant in
            // pageCount, refilter weekItems for that day, and end with highlightSelectedDay so
            // today's number turns white again after highlightDayText blackened it.
            selectDayById(R.id.tv_thu2);
            CalendarFragment.pageCount = Calendar.MONDAY;
            displayedItems.clear();
            displayedItems.addAll(groupByUser(filterByWeekday(weekItems,
                    String.valueOf(CalendarFragment.pageCount))));
            listAdapter.notifyDataSetChanged();
            updateEmptyState();
            highlightSelectedDay();
            return;
        case R.id.layout_dayOfWeek3:
            selectDayById(R.id.tv_thu3);
            CalendarFragment.pageCount = Calendar.TUESDAY;
            displayedItems.clear();
            displayedItems.addAll(groupByUser(filterByWeekday(weekItems,
                    String.valueOf(CalendarFragment.pageCount))));
            listAdapter.notifyDataSetChanged();
            updateEmptyState();
            highlightSelectedDay();
            return;
        case R.id.layout_dayOfWeek4:
            selectDayById(R.id.tv_thu4);
            CalendarFragment.pageCount = Calendar.WEDNESDAY;
            displayedItems.clear();
            displayedItems.addAll(groupByUser(filterByWeekday(weekItems,
                    String.valueOf(CalendarFragment.pageCount))));
            listAdapter.notifyDataSetChanged();
            updateEmptyState();
            highlightSelectedDay();
            return;
        case R.id.layout_dayOfWeek5:
            selectDayById(R.id.tv_thu5);
            CalendarFragment.pageCount = Calendar.THURSDAY;
            displayedItems.clear();
            displayedItems.addAll(groupByUser(filterByWeekday(weekItems,
                    String.valueOf(CalendarFragment.pageCount))));
            listAdapter.notifyDataSetChanged();
            updateEmptyState();
            highlightSelectedDay();
            return;
        case R.id.layout_dayOfWeek6:
            selectDayById(R.id.tv_thu6);
            CalendarFragment.pageCount = Calendar.FRIDAY;
            displayedItems.clear();
            displayedItems.addAll(groupByUser(filterByWeekday(weekItems,
                    String.valueOf(CalendarFragment.pageCount))));
            listAdapter.notifyDataSetChanged();
            updateEmptyState();
            highlightSelectedDay();
            return;
        case R.id.layout_dayOfWeek7:
            selectDayById(R.id.tv_thu7);
            CalendarFragment.pageCount = Calendar.SATURDAY;
            displayedItems.clear();
            displayedItems.addAll(groupByUser(filterByWeekday(weekItems,
                    String.valueOf(CalendarFragment.pageCount))));
            listAdapter.notifyDataSetChanged();
            updateEmptyState();
            highlightSelectedDay();
            return;
        case R.id.layout_dayOfWeekCn:
            selectDayById(R.id.tv_thuCn);
            CalendarFragment.pageCount = Calendar.SUNDAY;
            displayedItems.clear();
            displayedItems.addAll(groupByUser(filterByWeekday(weekItems,
                    String.valueOf(CalendarFragment.pageCount))));
            listAdapter.notifyDataSetChanged();
            updateEmptyState();
            highlightSelectedDay();
            return;
        default:
            break;
        }
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the app's locale to the host after a configuration change.
		AppUtils2.applyLocale(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// savedContent is restored only when the bundle holds its key; otherwise the default
		// stays.
		if (savedInstanceState != null
				&& savedInstanceState
						.containsKey(CalendarWeekFragment2.SAVED_CONTENT_KEY)) {
			savedContent = savedInstanceState
					.getString(CalendarWeekFragment2.SAVED_CONTENT_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View fragmentView = inflater.inflate(
				R.layout.layout_fragment_lich_tuan_bgd, container, false);
		// context must be set before initViews, which reads colours through it.
		context = getActivity();
		initViews(fragmentView);
		hideDayBackgrounds();
		// refreshWeek draws the strip and already sends both requests.
		this.refreshWeek();

		// If the page became visible before its view existed, setUserVisibleHint could not load
		// it, so the meeting tab is opened here on the first creation.
		if (userVisible & !viewCreated) {
			this.showMeetingTab();
		}

		viewCreated = true;

		return fragmentView;
	}

	@Override
	public void onDestroy() {
		// Both requests are marked cancelled when the fragment is destroyed.
		if (meetingRequests != null) {
			meetingRequests.setCancelled(true);
		}
		if (commanderRequests != null) {
			commanderRequests.setCancelled(true);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(CalendarWeekFragment2.SAVED_CONTENT_KEY,
				savedContent);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		this.userVisible = isVisibleToUser;
		if (this.userVisible == true) {
			CalendarFragment.guideVisible = false;
		}
		// Becoming visible once the view exists opens the meeting tab, which reloads only when
		// needed; before the view exists, onCreateView does this instead.
		if (this.userVisible == true && viewCreated) {
			this.showMeetingTab();
		}

		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Finds the cell whose today marker is visible, whitens its number and gives its dot the white
	 * image. It returns at once when no today marker shows, as on weeks other than the current
	 * one.
	 */
	private void highlightSelectedDay() {
		ImageView imageView= null;
		if (imgTodayThu2.getVisibility() == View.VISIBLE) {
			tvThu2.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
			imageView = imgMeetingThu2;
		} else if (imgTodayThu3.getVisibility() == View.VISIBLE) {
			tvThu3.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
			imageView = imgMeetingThu3;
		} else if (imgTodayThu4.getVisibility() == View.VISIBLE) {
			tvThu4.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
			imageView = imgMeetingThu4;
		} else if (imgTodayThu5.getVisibility() == View.VISIBLE) {
			tvThu5.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
			imageView = imgMeetingThu5;
		} else  if (imgTodayThu6.getVisibility() == View.VISIBLE) {
			tvThu6.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
			imageView = imgMeetingThu6;
		} else if (imgTodayThu7.getVisibility() == View.VISIBLE) {
			tvThu7.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
			imageView = imgMeetingThu7;
		} else if (imgTodayThuCn.getVisibility() == View.VISIBLE) {
			tvThuCn.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
			imageView = imgMeetingThuCn;
		}else{
		    return;
        }
        imageView.setImageResource(R.drawable.img_circel_smail_white);
	}
}
