/*
 * Shows one week of meetings as a seven-day strip with a list underneath, fetching the week's
 * meetings and a commander summary from the server. Lifecycle callbacks and clicks lead into
 * refreshWeek, which works out the Monday-to-Sunday dates for weekOffset, redraws the day marks
 * and calls reloadWeek to start both requests; the replies come back through onItemChanged into
 * onMeetingsLoaded and onCommandersLoaded. allItems holds the last fetched meetings, meetingItems
 * keeps a copy used to restore the meeting view, and displayedItems is what the adapter shows.
 * displayedItems is filtered to the weekday in the static CalendarFragment.firstVisiblePage and
 * grouped by user name. bindViews has to run before any method that touches a view, because every
 * view field is looked up there.
 */
package com.jalrolix.voffice.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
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
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public final class CalendarWeekFragment extends Fragment implements
		View.OnClickListener, ItemChangeListener {
	/**
	 * Bundle key under which onSaveInstanceState stores contentState and from which onCreate reads
	 * it back.
	 */
	private static final String STATE_CONTENT_KEY = "TestFragment:Content";
	TextView tvSelectedDate;
	TextView tvMon, tvTue, tvWed, tvThu, tvFri, tvSat, tvSun;
	ImageView imgBgThu2, imgBgThu3, imgBgThu4, imgBgThu5, imgBgThu6, imgBgThu7,
			imgBgThuCn;
	ImageView imgBgThu2Today, imgBgThu3Today, imgBgThu4Today, imgBgThu5Today,
			imgBgThu6Today, imgBgThu7Today, imgBgThuCnToday;
	ImageView imgMeetingThu2, imgMeetingThu3, imgMeetingThu4, imgMeetingThu5,
			imgMeetingThu6, imgMeetingThu7, imgMeetingThuCn;
	TextView btnCalendarWork, btnCalendarMeeting;
	Context context;
	TextView tvNoCommander, tvNoCalendar;
	public VOfficeActivity activity;
	/**
	 * Backing list of the adapter. It is cleared and refilled in place and only ever assigned in
	 * bindViews when null, so the adapter created there keeps seeing the same object.
	 */
	ArrayList displayedItems;

	ProgressBar loadingBar;
	/**
	 * Last fetched meetings. onMeetingsLoaded may swap in the parsed list object, and clicks on a
	 * day cell filter this list for display.
	 */
	ArrayList allItems;
	/**
	 * Copy of the last fetched meetings; the meeting button copies it back into allItems after the
	 * work view has been shown.
	 */
	ArrayList meetingItems;
	/**
	 * Items the work button shows; when null or empty the list is simply cleared.
	 */
	ArrayList workItems;
	/**
	 * Static, so every instance shares it; onCommandersLoaded may replace the reference with the
	 * parsed list.
	 */
	public static ArrayList commanderList;

	PullToRefreshListView meetingListView;

	CommanderMeetingAdapter adapter;
	/**
	 * Comma-separated staff names built by onCommandersLoaded and inserted into the str_commander
	 * string.
	 */
	public String commanderText;
	/**
	 * Chooses the branch updateEmptyViews takes for an empty list; onItemChanged sets it to false
	 * on every result with code 200.
	 */
	boolean loaded = false;
	/**
	 * Filter passed to loadMeetings; "3" gets the request code that onItemChanged routes to
	 * onMeetingsLoaded.
	 */
	String currentFilter = "3";

	private ImageView imgPreWeek, imgNextWeek;
	/**
	 * 1 is the meeting view, where filterByType keeps only the selected weekday; 2 is the work
	 * view, where filterByType hands back its input unchanged.
	 */
	int viewMode = 1;
	private String contentState = "???";
	/**
	 * When true, loadMeetings leaves the progress bar hidden; resetAndLoad, reloadWeek and the
	 * mode buttons all set it back to false.
	 */
	boolean needsReload = false;
	TextView tvCurrentWeek;
	List pendingList;
	LinearLayout layoutDayOfWeek6;
	LinearLayout layoutDayOfWeek7;
	LinearLayout layoutDayOfWeekCn;
	LinearLayout layoutDayOfWeek2;
	LinearLayout layoutDayOfWeek3;
	LinearLayout layoutDayOfWeek4;
	LinearLayout layoutDayOfWeek5;

	TextView tvDayOfWeek2, tvDayOfWeek3, tvDayOfWeek4, tvDayOfWeek5,
			tvDayOfWeek6, tvDayOfWeek7, tvDayOfWeekCn;
	private ServerRequest commanderRequest;
	private ServerRequest meetingRequest;

	/**
	 * Day of month for Monday through Sunday of the shown week; index 0 is Monday.
	 */
	int[] weekDayNumbers = new int[7];
	/**
	 * Date strings for Monday through Sunday; refreshWeek writes them as dd/MM/yyyy and puts
	 * entries 0 and 6 in the title.
	 */
	String[] weekDateStrings = new String[7];

	/**
	 * currentDay, currentMonth and currentYear are filled from the device clock by initToday.
	 */
	int currentDay;
	int currentMonth;
	int currentYear;

	boolean pendingFlag = false;

	/**
	 * Set at the end of onCreateView. Together with userVisible it decides whether resetAndLoad
	 * runs from onCreateView or from setUserVisibleHint.
	 */
	boolean viewCreated = false;
	/**
	 * Gate for the meeting and work buttons: onClick ignores them until a reply, or a missing
	 * network in loadMeetings, sets this true. reloadWeek clears it again.
	 */
	boolean hasData = false;
	boolean userVisible = false;
	/**
	 * Weeks away from the current one: 0 is this week, negative values go back with no limit, and
	 * the next arrow stops at 4.
	 */
	private int weekOffset = 0;
	LinearLayout layoutDate;

	/**
	 * Set by highlightToday to today's number on the same 1 (Sunday) to 7 (Saturday) scale that
	 * Calendar.DAY_OF_WEEK uses.
	 */
	private int selectedWeekday = 0;

	/**
	 * Factory method for this fragment class.
	 */
	public static CalendarWeekFragment newInstance(int index) {
		// Each call returns a new fragment with default field values.
		CalendarWeekFragment fragment = new CalendarWeekFragment();

		return fragment;
	}

	/**
	 * Builds a label from a weekday-name resource chosen by index 0 to 6 and from the last
	 * space-separated token of origin, read as day/month/year split on "/". For a token with day
	 * part "02" and month part "03", the English branch produces the shortened weekday name
	 * followed by ", March 02nd " and the year part.
	 */
	private String formatDayLabel(String origin, int index) {
		String rs = "";
		StringBuffer dateText = new StringBuffer("");
		switch (index) {
		case 0:
			rs = getResources().getString(R.string.strDay2);
			break;
		case 1:
			rs = getResources().getString(R.string.strDay3);
			break;
		case 2:
			rs = getResources().getString(R.string.strDay4);
			break;
		case 3:
			rs = getResources().getString(R.string.strDay5);
			break;
		case 4:
			rs = getResources().getString(R.string.strDay6);
			break;
		case 5:
			rs = getResources().getString(R.string.strDay7);
			break;
		case 6:
			rs = getResources().getString(R.string.strDaycn);
			break;
		default:
			break;
		}
		// When the english_text preference is on, the last character of the weekday name is
		// dropped and the month is spelled out; otherwise resource labels are placed before the
		// day, month and year parts.
		if (AppUtils2.getBooleanPref(activity,
				getResources().getString(R.string.english_text), false)) {

			rs = rs.substring(0, rs.length() - 1);

			String month = "";
			// The month part minus one gives 0 to 11; any other value leaves month empty, and a
			// non-numeric part throws NumberFormatException.
			switch (Integer.parseInt(origin.split(" ")[origin.split(" ").length - 1]
					.split("/")[1]) - 1) {
			case 0:
				month = "January";
				break;
			case 1:
				month = "February";
				break;
			case 2:
				month = "March";
				break;
			case 3:
				month = "April";
				break;
			case 4:
				month = "May";
				break;
			case 5:
				month = "June";
				break;
			case 6:
				month = "July";
				break;
			case 7:
				month = "August";
				break;
			case 8:
				month = "September";
				break;
			case 9:
				month = "Octobor";
				break;
			case 10:
				month = "November";
				break;
			case 11:
				month = "December";
				break;
			default:
				break;
			}
			// Day parts "01", "02" and "03" get fixed endings; every other day part has "th"
			// appended, so "15" becomes "15th".
			dateText.append(
					", "
							+ month
							+ " "
							+ (origin
									.split(" ")[origin.split(" ").length - 1]
									.split("/")[0].equals("01") ? "01th"
									: (origin.split(" ")[origin
											.split(" ").length - 1]
											.split("/")[0].equals("02") ? "02nd"
											: (origin.split(" ")[origin
													.split(" ").length - 1]
													.split("/")[0]
													.equals("03") ? "03rd"
													: origin.split(" ")[origin
															.split(" ").length - 1]
															.split("/")[0]
															+ "th")))
							+ " "
							+ origin.split(" ")[origin.split(" ").length - 1]
									.split("/")[2]);
		} else {
			// Here the three date parts keep their padded digits, each preceded by its own label
			// resource.
			dateText.append(getResources().getString(R.string.lable_ngayVN)
					+ origin.split(" ")[origin.split(" ").length - 1]
							.split("/")[0]
					+ getResources().getString(R.string.lable_thangVN)
					+ origin.split(" ")[origin.split(" ").length - 1]
							.split("/")[1]
					+ getResources().getString(R.string.lable_namVN)
					+ origin.split(" ")[origin.split(" ").length - 1]
							.split("/")[2]);
		}
		// Appending "" leaves dateText as it is; the result is the weekday text followed by the
		// date text.
		return rs + dateText.append("");
	}

	/**
	 * Makes one MeetingGroup per distinct trimmed getUserFullName value, in first-seen order.
	 * distinctUserNames is recomputed on every outer pass and in every comparison, so the cost grows
	 * roughly cubically with list size.
	 */
	private ArrayList groupMeetingsByUser(ArrayList fitms) {
		ArrayList adapterItems = new ArrayList();

		// group items by user
		for (int i = 0; i < distinctUserNames(fitms).size(); i++) {
			ArrayList sItems = new ArrayList();
			for (int j = 0; j < fitms.size(); j++) {
				// The name is trimmed before it is compared against the trimmed keys.
				if ((((Meeting) fitms.get(j)).getUserFullName().trim())
						.equals(distinctUserNames(fitms).get(i))) {
					sItems.add(fitms.get(j));
				}
			}

			// Each group holds that user's meetings in input order, so the adapter gets one entry
			// per distinct name; an empty input gives an empty result.
			adapterItems.add(new MeetingGroup(sItems, true));
		}
		return adapterItems;
	}

	/**
	 * In meeting mode, keeps the items whose getWeekday string equals type; for example, type "4"
	 * keeps only items whose weekday is "4". In work mode it returns the same list object it was
	 * given, not a copy.
	 */
	private ArrayList filterByType(ArrayList itemList, String type) {
		ArrayList displayItems = new ArrayList();
		if (viewMode == 1) {
			if (itemList != null & itemList.size() > 0) {
				for (int i = 0; i < itemList.size(); i++) {
					if (((Meeting) itemList.get(i)).getWeekday()
							.equals(type)) {
						displayItems.add(itemList.get(i));
					}
				}
			}
		} else {
			return itemList;
		}
		return displayItems;
	}

	/**
	 * Trimmed user names in first-seen order, each added once, so "A " and "A" count as one key.
	 * Every element must be a Meeting, or the cast throws.
	 */
	private List distinctUserNames(List meetings) {
		int size = meetings.size();
		Meeting meetingTmp = null;
		List userNames = new ArrayList();
		for (int i = 0; i < size; i++) {
			meetingTmp = (Meeting) meetings.get(i);
			// The size test only matters for the first item; contains on an empty list would give
			// the same answer.
			if (userNames.size() <= 0
					|| !userNames.contains(meetingTmp.getUserFullName().trim())) {
				userNames.add(meetingTmp.getUserFullName().trim());
			}
		}
		return userNames;
	}

	/**
	 * Runs when the page becomes visible with its view built. In meeting mode with items already
	 * on screen it returns at once, so returning to the page keeps its data. Otherwise it clears
	 * the list, styles the meeting button as selected, starts both requests and ends in meeting
	 * mode.
	 */
	private void resetAndLoad() {
		needsReload = false;
		if (viewMode == 1) {
			if (displayedItems != null && displayedItems.size() > 0) {
				return;
			}
		}
		if (displayedItems != null) {
			displayedItems.clear();
			// The adapter is not null here, because bindViews creates it in the same pass that
			// creates displayedItems.
			adapter.notifyDataSetChanged();
		}

		btnCalendarMeeting
				.setBackgroundResource(R.drawable.chart_bg_left_focus);
		btnCalendarMeeting.setTextColor(context.getResources().getColor(
				R.color.WHITE_COLOR));
		btnCalendarWork.setBackgroundResource(R.drawable.chart_bg_right_default);
		btnCalendarWork.setTextColor(context.getResources().getColor(
				R.color.COLOR_BUTTON));
		loadCommanders();
		loadMeetings(currentFilter);
		viewMode = 1;
	}

	/**
	 * Sets the typeface and the colour together; every caller here passes null for the typeface.
	 */
	private void applyTextStyle(Typeface tf, int color, TextView tv) {
		tv.setTypeface(tf);
		tv.setTextColor(color);
	}

	/**
	 * Looks up every view and registers this fragment as the click listener for the day cells,
	 * week arrows, current-week label and both mode buttons. The lists and the adapter are created
	 * only while still null, so a rebuilt view reuses the data loaded before.
	 */
	private void bindViews(View v) {

		tvNoCommander = (TextView) v
				.findViewById(R.id.tv_show_comander_when_no_data);

		tvNoCalendar = (TextView) v.findViewById(R.id.tv_not_calendar);
		applyTextStyle(null, context.getResources()
				.getColor(R.color.TextColorTitleCommon_Gray_New), tvNoCalendar);
		layoutDate = (LinearLayout) v.findViewById(R.id.layout_date);

		// The date strip starts visible because the fragment opens in meeting mode.
		layoutDate.setVisibility(View.VISIBLE);

		btnCalendarWork = (TextView) v.findViewById(R.id.btn_Calendar_woork);
		btnCalendarMeeting = (TextView) v.findViewById(R.id.btn_Calendar_meeting);
		btnCalendarMeeting.setOnClickListener(this);
		btnCalendarWork.setOnClickListener(this);

		tvSelectedDate = (TextView) v.findViewById(R.id.tv_date_ngay_chon);
		applyTextStyle(null, context.getResources().getColor(R.color.BLACK_COLOR), tvSelectedDate);

		tvMon = (TextView) v.findViewById(R.id.tv_thu2);
		tvTue = (TextView) v.findViewById(R.id.tv_thu3);
		tvWed = (TextView) v.findViewById(R.id.tv_thu4);
		tvThu = (TextView) v.findViewById(R.id.tv_thu5);
		tvFri = (TextView) v.findViewById(R.id.tv_thu6);
		tvSat = (TextView) v.findViewById(R.id.tv_thu7);
		tvSun = (TextView) v.findViewById(R.id.tv_thuCn);

		tvDayOfWeek2 = (TextView) v.findViewById(R.id.tv_dayOfWeek2);
		tvDayOfWeek3 = (TextView) v.findViewById(R.id.tv_dayOfWeek3);
		tvDayOfWeek4 = (TextView) v.findViewById(R.id.tv_dayOfWeek4);
		tvDayOfWeek5 = (TextView) v.findViewById(R.id.tv_dayOfWeek5);
		tvDayOfWeek6 = (TextView) v.findViewById(R.id.tv_dayOfWeek6);
		tvDayOfWeek7 = (TextView) v.findViewById(R.id.tv_dayOfWeek7);
		tvDayOfWeekCn = (TextView) v.findViewById(R.id.tv_dayOfWeekCn);

		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), tvDayOfWeek2);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), tvDayOfWeek3);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), tvDayOfWeek4);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), tvDayOfWeek5);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), tvDayOfWeek6);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), tvDayOfWeek7);
		applyTextStyle(null, context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), tvDayOfWeekCn);

		layoutDayOfWeek2 = (LinearLayout) v.findViewById(R.id.layout_dayOfWeek2);
		layoutDayOfWeek3 = (LinearLayout) v.findViewById(R.id.layout_dayOfWeek3);
		layoutDayOfWeek4 = (LinearLayout) v.findViewById(R.id.layout_dayOfWeek4);
		layoutDayOfWeek5 = (LinearLayout) v.findViewById(R.id.layout_dayOfWeek5);
		layoutDayOfWeek6 = (LinearLayout) v.findViewById(R.id.layout_dayOfWeek6);
		layoutDayOfWeek7 = (LinearLayout) v.findViewById(R.id.layout_dayOfWeek7);
		layoutDayOfWeekCn = (LinearLayout) v
				.findViewById(R.id.layout_dayOfWeekCn);
		layoutDayOfWeek2.setOnClickListener(this);
		layoutDayOfWeek2.setOnClickListener(this);
		layoutDayOfWeek3.setOnClickListener(this);
		layoutDayOfWeek4.setOnClickListener(this);
		layoutDayOfWeek5.setOnClickListener(this);
		layoutDayOfWeek6.setOnClickListener(this);
		layoutDayOfWeek7.setOnClickListener(this);
		layoutDayOfWeekCn.setOnClickListener(this);

		imgBgThu2 = (ImageView) v.findViewById(R.id.img_bg_thu2);
		imgBgThu3 = (ImageView) v.findViewById(R.id.img_bg_thu3);
		imgBgThu4 = (ImageView) v.findViewById(R.id.img_bg_thu4);
		imgBgThu5 = (ImageView) v.findViewById(R.id.img_bg_thu5);
		imgBgThu6 = (ImageView) v.findViewById(R.id.img_bg_thu6);
		imgBgThu7 = (ImageView) v.findViewById(R.id.img_bg_thu7);
		imgBgThuCn = (ImageView) v.findViewById(R.id.img_bg_thuCn);

		imgMeetingThu2 = (ImageView) v
				.findViewById(R.id.img_is_metting_on_day_thu2);
		imgMeetingThu3 = (ImageView) v
				.findViewById(R.id.img_is_metting_on_day_thu3);
		imgMeetingThu4 = (ImageView) v
				.findViewById(R.id.img_is_metting_on_day_thu4);
		imgMeetingThu5 = (ImageView) v
				.findViewById(R.id.img_is_metting_on_day_thu5);
		imgMeetingThu6 = (ImageView) v
				.findViewById(R.id.img_is_metting_on_day_thu6);
		imgMeetingThu7 = (ImageView) v
				.findViewById(R.id.img_is_metting_on_day_thu7);
		imgMeetingThuCn = (ImageView) v
				.findViewById(R.id.img_is_metting_on_day_thuCn);
		// Meeting dots start hidden; showMeetingMarks reveals the days that have meetings.
		imgMeetingThu2.setVisibility(View.INVISIBLE);
		imgMeetingThu3.setVisibility(View.INVISIBLE);
		imgMeetingThu4.setVisibility(View.INVISIBLE);
		imgMeetingThu5.setVisibility(View.INVISIBLE);
		imgMeetingThu6.setVisibility(View.INVISIBLE);
		imgMeetingThu7.setVisibility(View.INVISIBLE);
		imgMeetingThuCn.setVisibility(View.INVISIBLE);

		imgBgThu2Today = (ImageView) v.findViewById(R.id.img_bg_thu2_today);
		imgBgThu3Today = (ImageView) v.findViewById(R.id.img_bg_thu3_today);
		imgBgThu4Today = (ImageView) v.findViewById(R.id.img_bg_thu4_today);
		imgBgThu5Today = (ImageView) v.findViewById(R.id.img_bg_thu5_today);
		imgBgThu6Today = (ImageView) v.findViewById(R.id.img_bg_thu6_today);
		imgBgThu7Today = (ImageView) v.findViewById(R.id.img_bg_thu7_today);
		imgBgThuCnToday = (ImageView) v.findViewById(R.id.img_bg_thuCn_today);

		loadingBar = (ProgressBar) v.findViewById(R.id.prBarLoading);
		meetingListView = (PullToRefreshListView) v
				.findViewById(R.id.pull_refresh_list_lich_hop);

		// Pull-to-refresh is handed to PullRefreshListener, which is given this fragment.
		meetingListView.setOnRefreshListener(new PullRefreshListener(CalendarWeekFragment.this));

		if (displayedItems == null) {
			displayedItems = new ArrayList();
		}

		// When items survive from an earlier view, the meeting dots are redrawn right away.
		if (allItems == null) {
			allItems = new ArrayList();
		} else {
			showMeetingMarks();
		}

		// Static list, so it may already hold data set by another instance.
		if (commanderList == null) {
			commanderList = new ArrayList();
		}
		// Created once per fragment and bound to displayedItems; every later change is pushed with
		// notifyDataSetChanged.
		if (adapter == null) {
			adapter = new CommanderMeetingAdapter(getActivity(), 0,
					displayedItems, true);
		}
		meetingListView.setAdapter(adapter);
		imgPreWeek = (ImageView) v.findViewById(R.id.img_pre_week);
		imgPreWeek.setOnClickListener(this);
		imgNextWeek = (ImageView) v.findViewById(R.id.img_next_week);
		imgNextWeek.setOnClickListener(this);
		tvCurrentWeek = (TextView) v.findViewById(R.id.tv_rever_curent_week);
		tvCurrentWeek.setOnClickListener(this);

	}

	/**
	 * Puts the plain dot on all seven meeting icons, then the white dot on the one given;
	 * refreshWeek passes Monday's icon.
	 */
	private void resetIcons(ImageView imageView) {
		imgMeetingThu2.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu3.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu4.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu5.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu6.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu7.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThuCn.setImageResource(R.drawable.img_circel_smail);

		imageView.setImageResource(R.drawable.img_circel_smail_white);
	}

	/**
	 * Turns every day number black and then the given one white, so one day number stands out.
	 */
	private void highlightDayText(TextView tv) {
		tvMon.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvTue.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvWed.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvThu.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvFri.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvSat.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvSun.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tv.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
	}

	/**
	 * Loads meeting data from server using the specified filter value.
	 * 
	 * @param filter
	 *            filter string for meeting requests
	 */
	void loadMeetings(String filter) {
		tvNoCalendar.setVisibility(View.GONE);
		if (AppUtils2.isNetworkAvailable(context)) {
			// An earlier meeting request is marked cancelled before it is replaced, so this field
			// refers to at most one request.
			if (meetingRequest != null) {
				meetingRequest.setCancelled(true);
				meetingRequest = null;
			}

			meetingRequest = new ServerRequest();
			// Filter values "2" to "5" each set their own request code, which onItemChanged gets
			// back. Any other value leaves the code at the ServerRequest default.
			if (AppUtils2.equalsIgnoreCaseText(filter, "2")) {
				meetingRequest.setRequestCode(158111722);
			}

			if (AppUtils2.equalsIgnoreCaseText(filter, "3")) {
				meetingRequest.setRequestCode(158111723);
			}

			if (AppUtils2.equalsIgnoreCaseText(filter, "4")) {
				meetingRequest.setRequestCode(158111724);
			}

			if (AppUtils2.equalsIgnoreCaseText(filter, "5")) {
				meetingRequest.setRequestCode(158111725);
			}

			MeetingApi meetingApi = new MeetingApi();
			// The parameters come from the filter and weekOffset, so the server is asked for the
			// week on screen.
			Map params = meetingApi.buildListParams(filter, weekOffset);
			meetingRequest.executeRequest(activity, params,
					"MettingWeek.getLstMeetingWeek", this);

			// All shown callers clear needsReload before getting here, so the progress bar appears
			// for each request.
			if (!needsReload) {
				loadingBar.setVisibility(View.VISIBLE);
			}
		} else {
			// Without a network an error dialog is shown, and hasData is set true so the mode
			// buttons still respond.
			DialogUtils.showErrorDialog(-1, "", context);
			hasData = true;
		}
	}

	/**
	 * Calendar.DAY_OF_WEEK for the device's current date: 1 for Sunday up to 7 for Saturday.
	 */
	private int getTodayWeekday() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Takes one of the seven day-number view ids. If that day is not today, its selection mark
	 * fades in through showDayMark; if it is today, all selection marks are hidden, because
	 * today's mark already covers it. The day number turns white in both cases, and any other id
	 * does nothing.
	 */
	private void selectDay(int locationId) {
		switch (locationId) {
		case R.id.tv_thu2: {
			if (imgBgThu2Today.getVisibility() == View.INVISIBLE) {
				showDayMark(imgBgThu2);
			} else {
				hideDayMarks();

			}
			highlightDayText(tvMon);
			break;
		}
		case R.id.tv_thu3: {
			if (imgBgThu3Today.getVisibility() == View.INVISIBLE) {
				showDayMark(imgBgThu3);
			} else {
				hideDayMarks();

			}
			highlightDayText(tvTue);
			break;
		}
		case R.id.tv_thu4: {
			if (imgBgThu4Today.getVisibility() == View.INVISIBLE) {
				showDayMark(imgBgThu4);
			} else {
				hideDayMarks();

			}
			highlightDayText(tvWed);
			break;
		}
		case R.id.tv_thu5: {
			if (imgBgThu5Today.getVisibility() == View.INVISIBLE) {
				showDayMark(imgBgThu5);
			} else {
				hideDayMarks();

			}
			highlightDayText(tvThu);
			break;
		}
		case R.id.tv_thu6: {
			if (imgBgThu6Today.getVisibility() == View.INVISIBLE) {
				showDayMark(imgBgThu6);
			} else {
				hideDayMarks();

			}
			highlightDayText(tvFri);
			break;
		}
		case R.id.tv_thu7: {
			if (imgBgThu7Today.getVisibility() == View.INVISIBLE) {
				showDayMark(imgBgThu7);
			} else {
				hideDayMarks();

			}
			highlightDayText(tvSat);
			break;
		}
		case R.id.tv_thuCn: {
			if (imgBgThuCnToday.getVisibility() == View.INVISIBLE) {
				showDayMark(imgBgThuCn);
			} else {
				hideDayMarks();

			}
			highlightDayText(tvSun);
			break;
		}

		}
	}

	/**
	 * Acts only on a hidden mark: it hides all seven selection marks, shows this one and plays
	 * alpha_image_out on it, so tapping the already selected day changes nothing.
	 */
	private void showDayMark(View mark) {
		if (mark.getVisibility() == View.INVISIBLE) {
			hideDayMarks();
			mark.setVisibility(View.VISIBLE);

			Animation fadeAnimation = AnimationUtils.loadAnimation(context,
					R.anim.alpha_image_out);
			mark.startAnimation(fadeAnimation);
		}
	}

	/**
	 * Called from onItemChanged with the parsed meetings. It replaces allItems, rebuilds
	 * displayedItems for the selected weekday grouped by user, redraws the dots, keeps a copy in
	 * meetingItems, and ends pull-to-refresh and the progress bar.
	 */
	private void onMeetingsLoaded(List meetings) {
		hasData = true;
		layoutDate.setVisibility(View.VISIBLE);
		// The old list object is emptied before the reference is swapped; when meetings is null,
		// allItems stays as that emptied list.
		allItems.clear();
		if (meetings != null) {
			// The cast needs the parser to return an ArrayList.
			allItems = (ArrayList) meetings;
		}

		displayedItems.clear();
		if (allItems != null) {

			// The weekday key is firstVisiblePage as a string, so a page value of 3 keeps the
			// items whose weekday is "3".
			displayedItems.addAll(groupMeetingsByUser(filterByType(allItems,
					String.valueOf(CalendarFragment.firstVisiblePage))));
			showMeetingMarks();
		}

		if (meetingItems == null) {
			meetingItems = new ArrayList();
		}
		meetingItems.clear();
		// Copied before the adapter is notified; the meeting button later restores allItems from
		// this copy.
		meetingItems.addAll(allItems);

		adapter.notifyDataSetChanged();
		updateEmptyViews();

		if (meetingListView.isRefreshing()) {
			meetingListView.onRefreshComplete();
		}

		if (loadingBar.getVisibility() == View.VISIBLE) {
			loadingBar.setVisibility(View.GONE);
		}
	}

	private void initToday() {
		Calendar cal = Calendar.getInstance();
		currentDay = cal.get(Calendar.DATE);
		// Calendar.MONTH is zero-based, so January is stored as 0.
		currentMonth = cal.get(Calendar.MONTH);
		currentYear = cal.get(Calendar.YEAR);
	}

	/**
	 * Rebuilds commanderText from the parsed list. Entries whose group level is null or "0" are
	 * skipped, as are names that are empty or read "null" after trimming. Levels "0", "1", "2"
	 * with names "A", "B", "C" give "B, C".
	 */
	private void onCommandersLoaded(List commaders) {
		commanderList.clear();
		if (commaders != null) {
			commanderList = (ArrayList) commaders;
		}
		commanderText = "";

		if (commanderList != null && commanderList.size() > 0) {
			for (int i = 0; i < commanderList.size(); i++) {
				if (((MeetingCommander) commanderList.get(i)).getGroupLevel() == null
						|| ((MeetingCommander) commanderList.get(i))
								.getGroupLevel().equals("0")) {
					continue;
				} else {
					// The separator is added before the name is checked, whenever some text is
					// already there.
					if (commanderText.length() != 0) {
						commanderText += ", ";
					}
					if (((MeetingCommander) commanderList.get(i)).getStaffName()
							.length() > 0
							&& !((MeetingCommander) commanderList.get(i))
									.getStaffName().trim().equals("null")) {
						commanderText += ((MeetingCommander) commanderList.get(i))
								.getStaffName();
					} else {
						continue;
					}
				}

			}

		}
		// A non-empty text is shown through str_commander, which is read as HTML; an empty one
		// hides the view.
		if (commanderText.length() > 0) {
			tvNoCommander.setText(Html.fromHtml(getResources().getString(
					R.string.str_commander, commanderText)));
			tvNoCommander.setVisibility(View.VISIBLE);
		} else {
			tvNoCommander.setText("");
			tvNoCommander.setVisibility(View.GONE);
		}
		// notify adapter
		adapter.notifyDataSetChanged();
		updateEmptyViews();
	}

	/**
	 * Fills weekDayNumbers with the days of the current week without applying weekOffset. If
	 * Monday is the 30th of a 31-day month, the result is 30, 31, 1, 2, 3, 4, 5.
	 */
	private void computeWeekDates() {
		Calendar calendar = Calendar.getInstance(Locale.UK);

		// set first day of week to monday
		calendar.setFirstDayOfWeek(Calendar.MONDAY);

		// set the calendar to monday of the current week
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		for (int i = 0; i < weekDayNumbers.length; i++) {
			// Adding a day at a time lets Calendar carry over into the next month and year.
			weekDayNumbers[i] = calendar.get(Calendar.DAY_OF_MONTH);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	/**
	 * Walks the current week like computeWeekDates, but stores the full weekday name and date
	 * text, formatted in the default locale, in weekDateStrings.
	 */
	private void formatWeekDates() {
		SimpleDateFormat format = new SimpleDateFormat("EEEE dd/MM/yyyy");
		Calendar calendar = Calendar.getInstance();

		// set first day of week to monday
		calendar.setFirstDayOfWeek(Calendar.MONDAY);

		// set the calendar to monday of the current week
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		for (int i = 0; i < weekDateStrings.length; i++) {
			weekDateStrings[i] = format.format(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	/**
	 * Clears every day number, dot and mark, then shows today's mark. When firstVisiblePage is 0,
	 * meaning no day has been chosen, it becomes today's number, so the list defaults to today;
	 * for example, a Wednesday sets it to 4.
	 */
	private void highlightToday() {
		tvMon.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvTue.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvWed.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvThu.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvFri.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvSat.setTextColor(getResources().getColor(R.color.BLACK_COLOR));
		tvSun.setTextColor(getResources().getColor(R.color.BLACK_COLOR));

		imgMeetingThu2.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu3.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu4.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu5.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu6.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThu7.setImageResource(R.drawable.img_circel_smail);
		imgMeetingThuCn.setImageResource(R.drawable.img_circel_smail);
		imgBgThu2.setVisibility(View.INVISIBLE);
		imgBgThu3.setVisibility(View.INVISIBLE);
		imgBgThu4.setVisibility(View.INVISIBLE);
		imgBgThu5.setVisibility(View.INVISIBLE);
		imgBgThu6.setVisibility(View.INVISIBLE);
		imgBgThu7.setVisibility(View.INVISIBLE);
		imgBgThuCn.setVisibility(View.INVISIBLE);
		imgBgThu2Today.setVisibility(View.INVISIBLE);
		imgBgThu3Today.setVisibility(View.INVISIBLE);
		imgBgThu4Today.setVisibility(View.INVISIBLE);
		imgBgThu5Today.setVisibility(View.INVISIBLE);
		imgBgThu6Today.setVisibility(View.INVISIBLE);
		imgBgThu7Today.setVisibility(View.INVISIBLE);
		imgBgThuCnToday.setVisibility(View.INVISIBLE);

		switch (getTodayWeekday()) {
		case Calendar.MONDAY: {
			imgBgThu2Today.setImageResource(R.drawable.ic_bg_ngayhientai_03);
			imgBgThu2Today.setVisibility(View.VISIBLE);
			if (CalendarFragment.firstVisiblePage == 0) {
				CalendarFragment.firstVisiblePage = 2;
			}
			selectedWeekday = 2;
			break;
		}
		case Calendar.TUESDAY: {
			imgBgThu3Today.setVisibility(View.VISIBLE);
			imgBgThu3Today.setImageResource(R.drawable.ic_bg_ngayhientai_03);

			if (CalendarFragment.firstVisiblePage == 0) {
				CalendarFragment.firstVisiblePage = 3;

			}
			selectedWeekday = 3;
			break;
		}
		case Calendar.WEDNESDAY: {
			imgBgThu4Today.setVisibility(View.VISIBLE);
			imgBgThu4Today.setImageResource(R.drawable.ic_bg_ngayhientai_03);

			if (CalendarFragment.firstVisiblePage == 0) {
				CalendarFragment.firstVisiblePage = 4;
			}
			selectedWeekday = 4;
			break;
		}
		case Calendar.THURSDAY: {
			imgBgThu5Today.setVisibility(View.VISIBLE);
			imgBgThu5Today.setImageResource(R.drawable.ic_bg_ngayhientai_03);

			if (CalendarFragment.firstVisiblePage == 0) {
				CalendarFragment.firstVisiblePage = 5;

			}
			selectedWeekday = 5;
			break;
		}
		case Calendar.FRIDAY: {
			imgBgThu6Today.setVisibility(View.VISIBLE);
			imgBgThu6Today.setImageResource(R.drawable.ic_bg_ngayhientai_03);

			if (CalendarFragment.firstVisiblePage == 0) {
				CalendarFragment.firstVisiblePage = 6;

			}
			selectedWeekday = 6;
			break;
		}
		case Calendar.SATURDAY: {
			imgBgThu7Today.setVisibility(View.VISIBLE);
			imgBgThu7Today.setImageResource(R.drawable.ic_bg_ngayhientai_03);

			if (CalendarFragment.firstVisiblePage == 0) {
				CalendarFragment.firstVisiblePage = 7;

			}
			selectedWeekday = 7;
			break;
		}
		case Calendar.SUNDAY: {
			imgBgThuCnToday.setVisibility(View.VISIBLE);
			imgBgThuCnToday.setImageResource(R.drawable.ic_bg_ngayhientai_03);
			if (CalendarFragment.firstVisiblePage == 0) {
				CalendarFragment.firstVisiblePage = 1;

			}
			selectedWeekday = 1;
			break;
		}
		}
		// The selection mark appears only when the chosen day is not today, because today's mark
		// already sits there; the chosen day's number turns white either way.
		if (CalendarFragment.firstVisiblePage != 0) {
			switch (CalendarFragment.firstVisiblePage) {
			case 1: {
				if (imgBgThuCnToday.getVisibility() == View.INVISIBLE) {
					imgBgThuCn.setVisibility(View.VISIBLE);
				}

				highlightDayText(tvSun);

				break;
			}
			case 2: {
				if (imgBgThu2Today.getVisibility() == View.INVISIBLE) {
					imgBgThu2.setVisibility(View.VISIBLE);
				}

				highlightDayText(tvMon);

				break;

			}
			case 3: {
				if (imgBgThu3Today.getVisibility() == View.INVISIBLE) {
					imgBgThu3.setVisibility(View.VISIBLE);
				}
				highlightDayText(tvTue);

				break;
			}
			case 4: {
				if (imgBgThu4Today.getVisibility() == View.INVISIBLE) {
					imgBgThu4.setVisibility(View.VISIBLE);
				}
				highlightDayText(tvWed);
				break;
			}
			case 5: {
				if (imgBgThu5Today.getVisibility() == View.INVISIBLE) {
					imgBgThu5.setVisibility(View.VISIBLE);
				}
				highlightDayText(tvThu);

				break;
			}
			case 6: {
				if (imgBgThu6Today.getVisibility() == View.INVISIBLE) {
					imgBgThu6.setVisibility(View.VISIBLE);
				}
				highlightDayText(tvFri);

				break;
			}
			case 7: {
				if (imgBgThu7Today.getVisibility() == View.INVISIBLE) {
					imgBgThu7.setVisibility(View.VISIBLE);
				}
				highlightDayText(tvSat);

				break;
			}

			}
		}

	}

	/**
	 * Pads single-digit days with a leading zero, so 5 shows as "05" and 12 stays "12".
	 */
	private void setWeekDayNumbers() {
		if (String.valueOf(weekDayNumbers[0]).length() == 1) {
			tvMon.setText("0" + weekDayNumbers[0] + "");
		} else {
			tvMon.setText("" + weekDayNumbers[0] + "");
		}

		if (String.valueOf(weekDayNumbers[1]).length() == 1) {
			tvTue.setText("0" + weekDayNumbers[1] + "");
		} else {
			tvTue.setText("" + weekDayNumbers[1] + "");
		}

		if (String.valueOf(weekDayNumbers[2]).length() == 1) {
			tvWed.setText("0" + weekDayNumbers[2] + "");
		} else {
			tvWed.setText("" + weekDayNumbers[2] + "");
		}

		if (String.valueOf(weekDayNumbers[3]).length() == 1) {
			tvThu.setText("0" + weekDayNumbers[3] + "");
		} else {
			tvThu.setText("" + weekDayNumbers[3] + "");
		}

		if (String.valueOf(weekDayNumbers[4]).length() == 1) {
			tvFri.setText("0" + weekDayNumbers[4] + "");
		} else {
			tvFri.setText("" + weekDayNumbers[4] + "");
		}

		if (String.valueOf(weekDayNumbers[5]).length() == 1) {
			tvSat.setText("0" + weekDayNumbers[5] + "");
		} else {
			tvSat.setText("" + weekDayNumbers[5] + "");
		}

		if (String.valueOf(weekDayNumbers[6]).length() == 1) {
			tvSun.setText("0" + weekDayNumbers[6] + "");
		} else {
			tvSun.setText("" + weekDayNumbers[6] + "");
		}
	}

	/**
	 * Hides only the seven selection marks; today marks and meeting dots are left as they are.
	 */
	private void hideDayMarks() {
		imgBgThu2.setVisibility(View.INVISIBLE);
		imgBgThu3.setVisibility(View.INVISIBLE);
		imgBgThu4.setVisibility(View.INVISIBLE);
		imgBgThu5.setVisibility(View.INVISIBLE);
		imgBgThu6.setVisibility(View.INVISIBLE);
		imgBgThu7.setVisibility(View.INVISIBLE);
		imgBgThuCn.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hides every dot, then shows one for each weekday that has at least one meeting in allItems.
	 * getWeekday is parsed with Integer.valueOf and matched against Calendar's day constants, 1
	 * Sunday to 7 Saturday; other numbers are skipped, and non-numeric text throws
	 * NumberFormatException.
	 */
	private void showMeetingMarks() {
		hideMeetingMarks();
		for (int i = 0; i < allItems.size(); i++) {
			switch (Integer.valueOf(((Meeting) allItems.get(i))
					.getWeekday())) {
			case Calendar.SUNDAY:
				imgMeetingThuCn.setVisibility(View.VISIBLE);
				break;
			case Calendar.MONDAY:
				imgMeetingThu2.setVisibility(View.VISIBLE);
				break;
			case Calendar.TUESDAY:
				imgMeetingThu3.setVisibility(View.VISIBLE);
				break;
			case Calendar.WEDNESDAY:
				imgMeetingThu4.setVisibility(View.VISIBLE);
				break;
			case Calendar.THURSDAY:
				imgMeetingThu5.setVisibility(View.VISIBLE);
				break;
			case Calendar.FRIDAY:
				imgMeetingThu6.setVisibility(View.VISIBLE);
				break;
			case Calendar.SATURDAY:
				imgMeetingThu7.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	private void hideMeetingMarks() {
		imgMeetingThu2.setVisibility(View.INVISIBLE);
		imgMeetingThu3.setVisibility(View.INVISIBLE);
		imgMeetingThu4.setVisibility(View.INVISIBLE);
		imgMeetingThu5.setVisibility(View.INVISIBLE);
		imgMeetingThu6.setVisibility(View.INVISIBLE);
		imgMeetingThu7.setVisibility(View.INVISIBLE);
		imgMeetingThuCn.setVisibility(View.INVISIBLE);
	}

	/**
	 * Finds the day whose today mark is visible and gives it white text and the white dot. When no
	 * today mark is visible, as on weeks other than the current one, nothing changes.
	 */
	private void highlightSelectedDay() {
		if (imgBgThu2Today.getVisibility() == View.VISIBLE) {

			tvMon.setTextColor(getResources().getColor(R.color.WHITE_COLOR));

			imgMeetingThu2.setImageResource(R.drawable.img_circel_smail_white);
		} else if (imgBgThu3Today.getVisibility() == View.VISIBLE) {

			tvTue.setTextColor(getResources().getColor(R.color.WHITE_COLOR));

			imgMeetingThu3.setImageResource(R.drawable.img_circel_smail_white);
		} else if (imgBgThu4Today.getVisibility() == View.VISIBLE) {
			tvWed.setTextColor(getResources().getColor(R.color.WHITE_COLOR));

			imgMeetingThu4.setImageResource(R.drawable.img_circel_smail_white);
		} else if (imgBgThu5Today.getVisibility() == View.VISIBLE) {
			tvThu.setTextColor(getResources().getColor(R.color.WHITE_COLOR));

			imgMeetingThu5.setImageResource(R.drawable.img_circel_smail_white);
		} else if (imgBgThu6Today.getVisibility() == View.VISIBLE) {
			tvFri.setTextColor(getResources().getColor(R.color.WHITE_COLOR));

			imgMeetingThu6.setImageResource(R.drawable.img_circel_smail_white);
		} else if (imgBgThu7Today.getVisibility() == View.VISIBLE) {
			tvSat.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
			imgMeetingThu7.setImageResource(R.drawable.img_circel_smail_white);
		} else if (imgBgThuCnToday.getVisibility() == View.VISIBLE) {
			tvSun.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
			imgMeetingThuCn.setImageResource(R.drawable.img_circel_smail_white);
		}
	}

	/**
	 * Sets the empty-state text for the current mode. With an empty list it shows the commander
	 * summary when there is one, and it shows the no-calendar text only while loaded is false.
	 * Both wait for hasData, so nothing appears before a reply. A non-empty list hides both views.
	 */
	private void updateEmptyViews() {
		if (viewMode == 1) {
			tvNoCalendar.setText(getResources().getString(
					R.string.not_calendar_meeting));
		} else {
			tvNoCalendar.setText(getResources().getString(
					R.string.not_calendar_work));
		}
		if (displayedItems.size() <= 0) {
			if (loaded) {
				if (commanderText != null && commanderText.length() > 0) {
					tvNoCommander.setText(Html.fromHtml(getResources()
							.getString(R.string.str_commander, commanderText)));
					if (hasData)
						tvNoCommander.setVisibility(View.VISIBLE);
				} else {
					tvNoCommander.setVisibility(View.GONE);
				}
			} else {
				if (hasData)
					tvNoCalendar.setVisibility(View.VISIBLE);
				if (commanderText != null && commanderText.length() > 0) {
					tvNoCommander.setText(Html.fromHtml(getResources()
							.getString(R.string.str_commander, commanderText)));
					if (hasData)
						tvNoCommander.setVisibility(View.VISIBLE);
				} else {
					tvNoCommander.setVisibility(View.GONE);
				}
			}
		} else {
			tvNoCalendar.setVisibility(View.GONE);
			tvNoCommander.setVisibility(View.GONE);
		}
	}

	/**
	 * The static LoginActivity2.isStarting flag makes repeated calls, such as when both requests
	 * return 801 or 802, open the login screen once. The flags start it as a new task with the
	 * back stack cleared, and the login code extra is -1.
	 */
	private void redirectToLogin() {
		if (!LoginActivity2.isStarting) {
			LoginActivity2.isStarting = true;
			Intent intent = new Intent(activity,
					LoginActivity2.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra(GlobalInfo.loginCodeKey, -1);
			startActivity(intent);
			activity.finish();
		}
	}

	/**
	 * Redraws everything for the current weekOffset. It enables the next arrow only below offset
	 * 4, redraws the marks (today's for offset 0, otherwise the stored weekday with Monday's icon
	 * given the white dot), recomputes the date strings, day numbers and title, and finally
	 * reloads the data.
	 */
	private void refreshWeek() {
		if (weekOffset >= 4) {
			imgNextWeek.setImageResource(R.drawable.ic_choose_gray);
			imgNextWeek.setClickable(false);
		} else {
			imgNextWeek.setImageResource(R.drawable.ic_choose);
			imgNextWeek.setClickable(true);
		}
		// Today marks are cleared first, so on other weeks none is visible and
		// highlightSelectedDay leaves the day numbers alone.
		imgBgThu2Today.setVisibility(View.INVISIBLE);
		imgBgThu3Today.setVisibility(View.INVISIBLE);
		imgBgThu4Today.setVisibility(View.INVISIBLE);
		imgBgThu5Today.setVisibility(View.INVISIBLE);
		imgBgThu6Today.setVisibility(View.INVISIBLE);
		imgBgThu7Today.setVisibility(View.INVISIBLE);
		imgBgThuCnToday.setVisibility(View.INVISIBLE);
		// On the current week highlightToday chooses the marks; on other weeks the stored weekday
		// is selected again, with 1 meaning Sunday.
		if (weekOffset == 0) {
			highlightToday();
		} else {
			if (CalendarFragment.firstVisiblePage == 1) {
				selectDay(R.id.tv_thuCn);
				highlightDayText(tvSun);
			} else if (CalendarFragment.firstVisiblePage == 2) {
				selectDay(R.id.tv_thu2);
				highlightDayText(tvMon);
			} else if (CalendarFragment.firstVisiblePage == 3) {
				selectDay(R.id.tv_thu3);
				highlightDayText(tvTue);
			} else if (CalendarFragment.firstVisiblePage == 4) {
				selectDay(R.id.tv_thu4);
				highlightDayText(tvWed);
			} else if (CalendarFragment.firstVisiblePage == 5) {
				selectDay(R.id.tv_thu5);
				highlightDayText(tvThu);
			} else if (CalendarFragment.firstVisiblePage == 6) {
				selectDay(R.id.tv_thu6);
				highlightDayText(tvFri);
			} else if (CalendarFragment.firstVisiblePage == 7) {
				selectDay(R.id.tv_thu7);
				highlightDayText(tvSat);
			}
			resetIcons(imgMeetingThu2);
		}
		highlightSelectedDay();

		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Calendar calendar = Calendar.getInstance(Locale.UK);

		// xac dinh tuan va nam
		calendar.set(Calendar.WEEK_OF_MONTH,
				calendar.get(Calendar.WEEK_OF_MONTH) + weekOffset);

		// set first day of week to monday
		calendar.setFirstDayOfWeek(Calendar.MONDAY);

		// set the calendar to monday of the current week
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		for (int i = 0; i < weekDateStrings.length; i++) {
			weekDateStrings[i] = format.format(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		// The same week shift is used for the day numbers, but here the calendar is aligned to
		// Monday before the shift is applied.
		Calendar dayCalendar = Calendar.getInstance(Locale.UK);

		// set first day of week to monday
		dayCalendar.setFirstDayOfWeek(Calendar.MONDAY);

		// set the calendar to monday of the current week
		dayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		dayCalendar.set(Calendar.WEEK_OF_MONTH,
				dayCalendar.get(Calendar.WEEK_OF_MONTH) + weekOffset);
		for (int i = 0; i < weekDayNumbers.length; i++) {
			weekDayNumbers[i] = dayCalendar.get(Calendar.DAY_OF_MONTH);
			dayCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		setWeekDayNumbers();

		// The title shows WEEK_OF_YEAR minus one, with 0 turned into 52: week 10 shows as 9, and
		// week 1 shows as 52.
		int weekOfYear = dayCalendar.get(Calendar.WEEK_OF_YEAR) - 1;
		if (weekOfYear == 0) {
			weekOfYear = 52;
		}
		// The title combines the week number with the Monday and Sunday date strings.
		tvSelectedDate.setText(getResources().getString(
				R.string.title_calendar, weekOfYear, weekDateStrings[0],
				weekDateStrings[6]));

		reloadWeek();
	}

	/**
	 * Clears the list and the shared commander list and marks data as absent, so the mode buttons
	 * wait for a reply. It then starts the meeting request before the commander request; the two
	 * replies reach onItemChanged in whatever order they arrive.
	 */
	private void reloadWeek() {
		needsReload = false;
		if (displayedItems != null) {
			displayedItems.clear();
			loadingBar.setVisibility(View.VISIBLE);
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		hasData = false;
		commanderList.clear();
		loadMeetings(currentFilter);
		loadCommanders();
	}

	/**
	 * Works like loadMeetings but always uses code 2045183, which onItemChanged routes to
	 * onCommandersLoaded. Its parameters come from GlobalInfo.serverUrl and weekOffset, and
	 * without a network hasData is left unchanged.
	 */
	final void loadCommanders() {
		tvNoCommander.setVisibility(View.GONE);
		if (AppUtils2.isNetworkAvailable(context)) {
			if (commanderRequest != null) {
				commanderRequest.setCancelled(true);
				commanderRequest = null;
			}
			commanderRequest = new ServerRequest();
			commanderRequest.setRequestCode(2045183);

			MeetingApi meetingApi = new MeetingApi();
			Map params = meetingApi.buildWeekParams(GlobalInfo.serverUrl,
					weekOffset);
			commanderRequest.executeRequest(activity, params,
					"MettingWeek.getMeetingComanderResult", this);
		} else {
			DialogUtils.showErrorDialog(-1, "", context);
		}
	}

	/**
	 * Callback for both requests. The data is parsed as a JSON array first; if parsing fails the
	 * exception is printed and array stays null. The outer switch is on the result code and the
	 * inner one on the request code, and the progress bar is hidden at the end on every path.
	 */
	@Override
	public void onItemChanged(int requestCode, ServiceResult result) {
		JSONArray array = null;
		try {
			array = new JSONArray(result.getData());
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (result.getCode()) {
		// For code 200, loaded is reset, and the reply goes to the commander or meeting handler by
		// request code; other request codes are ignored.
		case 200:
			loaded = false;
			switch (requestCode) {
			case 2045183:// get commanders
				MeetingCommander commander = new MeetingCommander();
				try {
					onCommandersLoaded(commander.parseFromArray(array));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 158111723: // get meetings
				hasData = true;
				Meeting meeting = new Meeting();
				try {
					onMeetingsLoaded(meeting.parseList(array));
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			break;
		// Codes 801 and 802 go to the login screen and finish the hosting activity.
		case 801:
		case 802:
			redirectToLogin();
			this.activity.finish();
			break;
		// For the meeting request this only sets hasData, so the mode buttons respond; the list is
		// left as it was.
		case 404:
			if (requestCode == 158111723) {
				hasData = true;
			}

			break;
		// Code 806 shows the str_task_not_access message and unlocks the mode buttons.
		case 806:
			hasData = true;
			Toast.makeText(
					context,
					getResources().getString(
							R.string.str_task_not_access),
					Toast.LENGTH_SHORT).show();
			break;
		// Any other code ends pull-to-refresh, hides the no-calendar text, unlocks the buttons and
		// shows an error dialog with code 404.
		default:
			loadingBar.setVisibility(View.GONE);
			meetingListView.onRefreshComplete();
			tvNoCalendar.setVisibility(View.GONE);
			hasData = true;
			DialogUtils.showErrorDialog(404, "", context);
			break;
		}
		loadingBar.setVisibility(View.GONE);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a VOfficeActivity, or the cast throws ClassCastException.
		this.activity = (VOfficeActivity) activity;
	}

	/**
	 * The week arrows and the current-week label change weekOffset and call refreshWeek, and the
	 * mode buttons swap the list contents locally without a request. A day cell selects its day
	 * and stores it in firstVisiblePage; only that case sets selectedDateChanged, which leads to
	 * the list rebuild after the switch.
	 */
	@Override
	public void onClick(View v) {
		int _id = v.getId();
		boolean selectedDateChanged = false;
		switch (_id) {

		case R.id.img_pre_week: {
			// Going back has no lower limit.
			weekOffset--;
			refreshWeek();
			break;
		}
		case R.id.img_next_week: {
			// The limit of 4 matches the greyed-out arrow set by refreshWeek.
			if (weekOffset >= 4) {
				break;
			}
			weekOffset++;
			refreshWeek();
			break;
		}
		case R.id.tv_rever_curent_week: {
			// Setting firstVisiblePage to 0 lets highlightToday pick today again as the selected
			// day.
			CalendarFragment.firstVisiblePage = 0;
			weekOffset = 0;
			refreshWeek();
			break;
		}
		case R.id.btn_Calendar_woork: {
			if (!hasData) {
				break;
			}
			// CalendarFragment.guideShown is set true here and false by the meeting button.
			CalendarFragment.guideShown = true;
		
			if (workItems != null && workItems.size() > 0) {

				displayedItems.clear();
				displayedItems.addAll(workItems);
				adapter.notifyDataSetChanged();

				btnCalendarMeeting
						.setBackgroundResource(R.drawable.bg_sign_doc_default);
				btnCalendarMeeting.setTextColor(context.getResources().getColor(
						R.color.COLOR_BUTTON));
				btnCalendarWork
						.setBackgroundResource(R.drawable.bg_sign_tran_money_forcus);
				btnCalendarWork.setTextColor(context.getResources().getColor(
						R.color.WHITE_COLOR));
				layoutDate.setVisibility(View.GONE);
				viewMode = 2;
				updateEmptyViews();
				break;
			} else {
				displayedItems.clear();
				adapter.notifyDataSetChanged();

				btnCalendarMeeting
						.setBackgroundResource(R.drawable.bg_sign_doc_default);
				btnCalendarMeeting.setTextColor(context.getResources().getColor(
						R.color.COLOR_BUTTON));
				btnCalendarWork
						.setBackgroundResource(R.drawable.bg_sign_tran_money_forcus);
				btnCalendarWork.setTextColor(context.getResources().getColor(
						R.color.WHITE_COLOR));
				layoutDate.setVisibility(View.GONE);
				// With no work items, hasData stays true, so the meeting button still responds.
				hasData = true;
				needsReload = false;
				viewMode = 2;
			}
			break;
		}
		case R.id.btn_Calendar_meeting: {
			if (!hasData) {
				break;
			}
			CalendarFragment.guideShown = false;
			if (meetingItems != null && meetingItems.size() > 0) {

				// allItems is restored from the saved copy, so day clicks filter the meetings
				// again and not the work items.
				allItems.clear();
				allItems.addAll(meetingItems);

				// local filtering
				viewMode = 1;
				displayedItems.clear();
				displayedItems
						.addAll(groupMeetingsByUser(filterByType(
								meetingItems,
								String.valueOf(CalendarFragment.firstVisiblePage))));
				adapter.notifyDataSetChanged();

				btnCalendarMeeting
						.setBackgroundResource(R.drawable.chart_bg_left_focus);
				btnCalendarMeeting.setTextColor(context.getResources().getColor(
						R.color.WHITE_COLOR));
				btnCalendarWork
						.setBackgroundResource(R.drawable.chart_bg_right_default);
				btnCalendarWork.setTextColor(context.getResources().getColor(
						R.color.COLOR_BUTTON));
				layoutDate.setVisibility(View.VISIBLE);
				updateEmptyViews();
				break;
			} else {
				displayedItems.clear();
				adapter.notifyDataSetChanged();
				hideMeetingMarks();
				btnCalendarMeeting
						.setBackgroundResource(R.drawable.chart_bg_left_focus);
				btnCalendarMeeting.setTextColor(context.getResources().getColor(
						R.color.WHITE_COLOR));
				btnCalendarWork
						.setBackgroundResource(R.drawable.chart_bg_right_default);
				btnCalendarWork.setTextColor(context.getResources().getColor(
						R.color.COLOR_BUTTON));
				layoutDate.setVisibility(View.VISIBLE);
				needsReload = false;
				viewMode = 1;
				// With no meetings, hasData stays true, so the work button still responds.
				hasData = true;
			}
			break;
		}
		// tim thu
		case R.id.layout_dayOfWeek2: {
			// Day cells store 2 for Monday up to 7 for Saturday and 1 for Sunday, the
			// Calendar.DAY_OF_WEEK scale that filterByType compares with getWeekday as text.
			selectDay(R.id.tv_thu2);
			selectedDateChanged = true;
			CalendarFragment.firstVisiblePage = 2;
			break;
		}
		case R.id.layout_dayOfWeek3: {
			selectDay(R.id.tv_thu3);
			selectedDateChanged = true;
			CalendarFragment.firstVisiblePage = 3;
			break;
		}
		case R.id.layout_dayOfWeek4: {
			selectDay(R.id.tv_thu4);
			selectedDateChanged = true;
			CalendarFragment.firstVisiblePage = 4;
			break;
		}
		case R.id.layout_dayOfWeek5: {
			selectDay(R.id.tv_thu5);
			selectedDateChanged = true;
			CalendarFragment.firstVisiblePage = 5;
			break;
		}
		case R.id.layout_dayOfWeek6: {
			selectDay(R.id.tv_thu6);
			selectedDateChanged = true;
			CalendarFragment.firstVisiblePage = 6;
			break;
		}
		case R.id.layout_dayOfWeek7: {
			selectDay(R.id.tv_thu7);
			selectedDateChanged = true;
			CalendarFragment.firstVisiblePage = 7;
			break;
		}
		case R.id.layout_dayOfWeekCn: {
			selectDay(R.id.tv_thuCn);
			selectedDateChanged = true;
			CalendarFragment.firstVisiblePage = 1;
			break;
		}
		}
		if (!selectedDateChanged) {
			return;
		}
		// Rebuilds the list for the chosen day from allItems; in work mode filterByType returns
		// allItems whole.
		displayedItems.clear();
		displayedItems.addAll(groupMeetingsByUser(filterByType(allItems,
				String.valueOf(CalendarFragment.firstVisiblePage))));
		adapter.notifyDataSetChanged();
		updateEmptyViews();
		highlightSelectedDay();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Applies the app locale again after every configuration change through
		// AppUtils2.applyLocale.
		AppUtils2.applyLocale(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// contentState is restored only when the bundle holds the key; otherwise it keeps its
		// initial value.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(STATE_CONTENT_KEY)) {
			contentState = savedInstanceState.getString(STATE_CONTENT_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates and binds the views, hides the selection marks and runs refreshWeek, which
		// already starts both requests. resetAndLoad also runs only when the page is visible on
		// first creation; viewCreated is set afterwards, so later visibility changes go through
		// setUserVisibleHint.
		View v = inflater.inflate(R.layout.layout_fragment_lich_tuan_bgd,
				container, false);
		context = getActivity();
		bindViews(v);

		hideDayMarks();
		refreshWeek();

		if (userVisible & !viewCreated) {
			resetAndLoad();
		}

		viewCreated = true;

		return v;
	}

	@Override
	public void onDestroy() {
		// Marks any pending requests cancelled before the fragment is destroyed.
		if (meetingRequest != null) {
			meetingRequest.setCancelled(true);
		}
		if (commanderRequest != null) {
			commanderRequest.setCancelled(true);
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
		outState.putString(STATE_CONTENT_KEY, contentState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The pager may call this before or after the view exists. When visible with a view,
		// resetAndLoad runs here; before the view exists, onCreateView handles loading. The flag
		// is stored before the super call.
		this.userVisible = isVisibleToUser;
		if (this.userVisible) {
			if (viewCreated) {
				resetAndLoad();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

}
