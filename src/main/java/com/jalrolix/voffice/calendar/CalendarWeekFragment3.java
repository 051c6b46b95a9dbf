package com.jalrolix.voffice.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.json.JSONObject;

/**
 * Acts as the click handler for the day cells and week arrows and as the callback for both request
 * paths, so each reply is told apart by its request code.
 */
public final class CalendarWeekFragment3 extends Fragment implements View.OnClickListener, ItemChangeListener, HttpCallback {
   int unusedIntA;
   int unusedIntB;
   int unusedIntC;
   /**
    * Set in onAttach by casting the host, so a host that is not a VOfficeActivity makes that cast
    * throw ClassCastException. It is the context for requests, error dialogs and the login
    * redirect.
    */
   VOfficeActivity activity;
   PullToRefreshListView meetingListView;
   /**
    * Meetings of the displayed week as handed to the adapter. The load paths replace it with a
    * fresh list and build a new adapter over it, while reloadMeetings clears it in place and then
    * notifies the adapter.
    */
   ArrayList meetings;
   /**
    * Second copy of the loaded meetings; markMeetingDays reads this list, not meetings, to decide
    * which day indicators to show.
    */
   ArrayList allMeetings;
   Context context;
   /**
    * True after a transport failure reaches onResponse and false after a successful reply; while
    * it is true, updateEmptyState does not show the empty-state text.
    */
   boolean loadFailed = false;
   CalendarListAdapter meetingAdapter;
   /**
    * Static, so every instance shares it. updateCommanderList or applyResult replace it with the
    * parsed list, and loadCommanders clears it in place before each fetch.
    */
   public static ArrayList commanderList;
   /**
    * Comma-separated commander names built from commanderList; empty when no entry qualifies, and
    * formatted through R.string.str_commander wherever it is shown.
    */
   public static String commanderText;
   /**
    * Commander line, shown only when the filtered list is empty and commanderText has names.
    */
   TextView commanderTextView;
   TextView emptyStateView;
   ProgressBar loadingBar;
   /**
    * When true, loadWeekMeetings and requestMeetings leave the loading bar hidden; reloadMeetings
    * and refreshIfEmpty set it back to false before loading.
    */
   boolean refreshing = false;
   /**
    * Whole day cells; a click on one reaches onClick, which maps it to a Calendar weekday.
    */
   LinearLayout mondayLayout;
   LinearLayout tuesdayLayout;
   LinearLayout wednesdayLayout;
   LinearLayout thursdayLayout;
   LinearLayout fridayLayout;
   LinearLayout saturdayLayout;
   LinearLayout sundayLayout;
   private ImageView prevWeekButton;
   private ImageView nextWeekButton;
   /**
    * Both requests are kept so onDestroy can mark them cancelled.
    */
   private ServerRequest weekRequest;
   private ServerRequest commanderRequest;
   /**
    * Selected-day backgrounds; at most one is made visible, by showSelectedDayBg or resetWeekView.
    */
   ImageView mondayBgImage;
   ImageView tuesdayBgImage;
   ImageView wednesdayBgImage;
   ImageView thursdayBgImage;
   ImageView fridayBgImage;
   ImageView saturdayBgImage;
   ImageView sundayBgImage;
   TextView currentWeekLabel;
   TextView selectedDateLabel;
   TextView mondayDateText;
   TextView tuesdayDateText;
   TextView wednesdayDateText;
   TextView thursdayDateText;
   TextView fridayDateText;
   TextView saturdayDateText;
   TextView sundayDateText;
   TextView mondayNameText;
   TextView tuesdayNameText;
   TextView wednesdayNameText;
   TextView thursdayNameText;
   TextView fridayNameText;
   TextView saturdayNameText;
   TextView sundayNameText;
   /**
    * Role passed to the loaders, "2" or "4" from newInstance. Only "2" turns on the today marker,
    * the day numbers and keeping the last chosen day; any other value makes a load select the
    * first day that has a meeting.
    */
   String roleCode;
   /**
    * False while a load is outstanding. updateEmptyState shows the empty-state text and the
    * commander line only once it is true, so neither appears before a reply.
    */
   boolean dataLoaded = false;
   /**
    * Small indicators on days with meetings; the icon switches between the small circle and the
    * white circle depending on whether the cell is selected or today.
    */
   ImageView mondayMeetingImage;
   ImageView tuesdayMeetingImage;
   ImageView wednesdayMeetingImage;
   ImageView thursdayMeetingImage;
   ImageView fridayMeetingImage;
   ImageView saturdayMeetingImage;
   ImageView sundayMeetingImage;
   /**
    * Weeks from the current week: 0 is this week and positive values are later weeks. The next
    * arrow stops at 4, while the previous arrow decrements with no lower limit, so negative values
    * show earlier weeks.
    */
   private int weekOffset = 0;
   /**
    * Calendar weekday of today, from 1 for Sunday to 7 for Saturday, set by resetWeekView only
    * when roleCode is "2" and the current week is shown.
    */
   private int todaySelection = 0;
   /**
    * One slot per cell in Monday-first order, holding that cell's Calendar weekday number when it
    * has a meeting, else 0. A Wednesday meeting sets slot 2 to 4 and a Sunday meeting sets slot 6
    * to 1, so a nonzero slot can go straight to selectDay.
    */
   int[] meetingDayFlags = new int[7];
   /**
    * Day of month for each cell, Monday first; across a month end the array reads for instance 29,
    * 30, 31, 1, 2, 3, 4.
    */
   int[] dayOfMonthNumbers = new int[7];
   /**
    * dd/MM/yyyy text for each cell, Monday first; entries 0 and 6 go into the week title.
    */
   String[] dateStrings = new String[7];
   /**
    * Today backgrounds. Other methods find today's cell by checking which of these is visible, and
    * resetWeekView shows at most one of them.
    */
   ImageView mondayTodayBgImage;
   ImageView tuesdayTodayBgImage;
   ImageView wednesdayTodayBgImage;
   ImageView thursdayTodayBgImage;
   ImageView fridayTodayBgImage;
   ImageView saturdayTodayBgImage;
   ImageView sundayTodayBgImage;
   /**
    * visibleToUser and viewCreated together make refreshIfEmpty run once the view exists and the
    * page is visible, whichever of onCreateView and setUserVisibleHint happens last.
    */
   boolean visibleToUser = false;
   /**
    * Set at the end of onCreateView and not reset anywhere in this class, so onCreateView calls
    * refreshIfEmpty only on its first run.
    */
   boolean viewCreated = false;
   /**
    * A null typeface puts the view back on the default typeface.
    */
   private void applyTextStyle(Typeface typeface, int color, TextView view) {
      view.setTypeface(typeface);
      view.setTextColor(color);
   }

   /**
    * Looks up every view of the week strip and the list and wires the click and refresh listeners.
    * Because it reads colors through context, onCreateView must assign context first. The lists,
    * the static commanderList and the adapter are created only when null, so a recreated view
    * reuses data this instance already loaded.
    */
   private void bindViews(View view) {
      this.commanderTextView = (TextView)view.findViewById(R.id.tv_show_comander_when_no_data);
      this.emptyStateView = (TextView)view.findViewById(R.id.tv_not_calendar);
      // Hidden until a reply marks the data as loaded; updateEmptyState decides when it appears.
      this.emptyStateView.setVisibility(View.GONE);
      this.applyTextStyle(null, this.context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), this.emptyStateView);
      this.selectedDateLabel = (TextView)view.findViewById(R.id.tv_date_ngay_chon);
      this.applyTextStyle(null, this.context.getResources().getColor(R.color.BLACK_COLOR), this.selectedDateLabel);
      this.mondayDateText = (TextView)view.findViewById(R.id.tv_thu2);
      this.tuesdayDateText = (TextView)view.findViewById(R.id.tv_thu3);
      this.wednesdayDateText = (TextView)view.findViewById(R.id.tv_thu4);
      this.thursdayDateText = (TextView)view.findViewById(R.id.tv_thu5);
      this.fridayDateText = (TextView)view.findViewById(R.id.tv_thu6);
      this.saturdayDateText = (TextView)view.findViewById(R.id.tv_thu7);
      this.sundayDateText = (TextView)view.findViewById(R.id.tv_thuCn);
      this.mondayNameText = (TextView)view.findViewById(R.id.tv_dayOfWeek2);
      this.tuesdayNameText = (TextView)view.findViewById(R.id.tv_dayOfWeek3);
      this.wednesdayNameText = (TextView)view.findViewById(R.id.tv_dayOfWeek4);
      this.thursdayNameText = (TextView)view.findViewById(R.id.tv_dayOfWeek5);
      this.fridayNameText = (TextView)view.findViewById(R.id.tv_dayOfWeek6);
      this.saturdayNameText = (TextView)view.findViewById(R.id.tv_dayOfWeek7);
      this.sundayNameText = (TextView)view.findViewById(R.id.tv_dayOfWeekCn);
      this.applyTextStyle(null, this.context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), this.mondayNameText);
      this.applyTextStyle(null, this.context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), this.tuesdayNameText);
      this.applyTextStyle(null, this.context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), this.wednesdayNameText);
      this.applyTextStyle(null, this.context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), this.thursdayNameText);
      this.applyTextStyle(null, this.context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), this.fridayNameText);
      this.applyTextStyle(null, this.context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), this.saturdayNameText);
      this.applyTextStyle(null, this.context.getResources().getColor(R.color.TextColorTitleCommon_Gray_New), this.sundayNameText);
      this.mondayLayout = (LinearLayout)view.findViewById(R.id.layout_dayOfWeek2);
      this.tuesdayLayout = (LinearLayout)view.findViewById(R.id.layout_dayOfWeek3);
      this.wednesdayLayout = (LinearLayout)view.findViewById(R.id.layout_dayOfWeek4);
      this.thursdayLayout = (LinearLayout)view.findViewById(R.id.layout_dayOfWeek5);
      this.fridayLayout = (LinearLayout)view.findViewById(R.id.layout_dayOfWeek6);
      this.saturdayLayout = (LinearLayout)view.findViewById(R.id.layout_dayOfWeek7);
      this.sundayLayout = (LinearLayout)view.findViewById(R.id.layout_dayOfWeekCn);
      // The day cells, both arrows and the current-week label all send clicks to onClick, which
      // tells them apart by view id.
      this.mondayLayout.setOnClickListener(this);
      this.mondayLayout.setOnClickListener(this);
      this.tuesdayLayout.setOnClickListener(this);
      this.wednesdayLayout.setOnClickListener(this);
      this.thursdayLayout.setOnClickListener(this);
      this.fridayLayout.setOnClickListener(this);
      this.saturdayLayout.setOnClickListener(this);
      this.sundayLayout.setOnClickListener(this);
      this.mondayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu2);
      this.tuesdayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu3);
      this.wednesdayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu4);
      this.thursdayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu5);
      this.fridayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu6);
      this.saturdayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu7);
      this.sundayBgImage = (ImageView)view.findViewById(R.id.img_bg_thuCn);
      this.mondayMeetingImage = (ImageView)view.findViewById(R.id.img_is_metting_on_day_thu2);
      this.tuesdayMeetingImage = (ImageView)view.findViewById(R.id.img_is_metting_on_day_thu3);
      this.wednesdayMeetingImage = (ImageView)view.findViewById(R.id.img_is_metting_on_day_thu4);
      this.thursdayMeetingImage = (ImageView)view.findViewById(R.id.img_is_metting_on_day_thu5);
      this.fridayMeetingImage = (ImageView)view.findViewById(R.id.img_is_metting_on_day_thu6);
      this.saturdayMeetingImage = (ImageView)view.findViewById(R.id.img_is_metting_on_day_thu7);
      this.sundayMeetingImage = (ImageView)view.findViewById(R.id.img_is_metting_on_day_thuCn);
      // INVISIBLE rather than GONE keeps each cell's layout fixed while its indicator is hidden;
      // markMeetingDays turns on the ones that have meetings.
      this.mondayMeetingImage.setVisibility(View.INVISIBLE);
      this.tuesdayMeetingImage.setVisibility(View.INVISIBLE);
      this.wednesdayMeetingImage.setVisibility(View.INVISIBLE);
      this.thursdayMeetingImage.setVisibility(View.INVISIBLE);
      this.fridayMeetingImage.setVisibility(View.INVISIBLE);
      this.saturdayMeetingImage.setVisibility(View.INVISIBLE);
      this.sundayMeetingImage.setVisibility(View.INVISIBLE);
      this.mondayTodayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu2_today);
      this.tuesdayTodayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu3_today);
      this.wednesdayTodayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu4_today);
      this.thursdayTodayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu5_today);
      this.fridayTodayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu6_today);
      this.saturdayTodayBgImage = (ImageView)view.findViewById(R.id.img_bg_thu7_today);
      this.sundayTodayBgImage = (ImageView)view.findViewById(R.id.img_bg_thuCn_today);
      this.loadingBar = (ProgressBar)view.findViewById(R.id.prBarLoading);
      this.meetingListView = (PullToRefreshListView)view.findViewById(R.id.pull_refresh_list_lich_hop);
      // Pull gestures go to WeekRefreshListener, which is given this fragment.
      this.meetingListView.setOnRefreshListener(new WeekRefreshListener(this));
      if (this.meetings == null) {
         this.meetings = new ArrayList();
      }

      if (this.allMeetings == null) {
         this.allMeetings = new ArrayList();
      }

      if (commanderList == null) {
         commanderList = new ArrayList();
      }

      if (this.meetingAdapter == null) {
         this.meetingAdapter = new CalendarListAdapter(this.getActivity(), 0, this.meetings, true);
      }

      // The adapter is attached before any data arrives, so the list starts out empty but already
      // has an adapter.
      this.meetingListView.setAdapter(this.meetingAdapter);
      this.prevWeekButton = (ImageView)view.findViewById(R.id.img_pre_week);
      this.prevWeekButton.setOnClickListener(this);
      this.nextWeekButton = (ImageView)view.findViewById(R.id.img_next_week);
      this.nextWeekButton.setOnClickListener(this);
      this.currentWeekLabel = (TextView)view.findViewById(R.id.tv_rever_curent_week);
      this.currentWeekLabel.setOnClickListener(this);
   }

   /**
    * Puts every meeting indicator back to the small circle and gives only the chosen one the white
    * circle; highlightActiveDay can afterwards whiten today's indicator as well.
    */
   private void highlightDayImage(ImageView view) {
      this.mondayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.tuesdayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.wednesdayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.thursdayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.fridayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.saturdayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.sundayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      view.setImageResource(R.drawable.img_circel_smail_white);
   }

   /**
    * Same reset-then-mark pattern for the date numbers: all seven turn black and the chosen one
    * turns white.
    */
   private void highlightDayText(TextView view) {
      this.mondayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.tuesdayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.wednesdayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.thursdayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.fridayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.saturdayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.sundayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      view.setTextColor(this.getResources().getColor(R.color.WHITE_COLOR));
   }

   /**
    * Installs a freshly parsed week of meetings: it copies them into a new meetings list and into
    * allMeetings, rebuilds meetingDayFlags and the indicators, builds a new adapter and picks the
    * day to show. It returns at once when the fragment is detached, because the new adapter needs
    * the activity.
    */
   private void populateMeetings(List list) {
      if (this.getActivity() == null) {
         return;
      }

      // Set before any filtering so that updateEmptyState, reached through selectDay, can show the
      // empty-state text.
      this.dataLoaded = true;
      // A null list leaves meetings empty, which still clears the indicators and shows an empty
      // week.
      ArrayList source = (ArrayList)list;
      this.meetings = new ArrayList();
      if (source != null) {
         for(int position = 0; position < source.size(); ++position) {
            this.meetings.add(position, source.get(position));
         }
      }
      // allMeetings is cleared and refilled in place rather than replaced, so it stays the same
      // object that markMeetingDays reads.
      this.allMeetings.clear();
      this.allMeetings.addAll(this.meetings);
      // Indicators and flags from the previous week are wiped here because markMeetingDays only
      // ever sets them.
      this.hideMeetingIndicators();

      int index;
      for(index = 0; index < this.meetingDayFlags.length; ++index) {
         this.meetingDayFlags[index] = 0;
      }

      if (this.meetings != null) {
         this.markMeetingDays();
         // A new adapter is built over the new list instead of notifying the old one, and it is
         // attached to the list view further down.
         this.meetingAdapter = new CalendarListAdapter(this.getActivity(), 0, this.meetings, true);
         if (!AppUtils2.equalsIgnoreCaseText(this.roleCode, "2")) {
            // select the first day of the week that has a meeting
            index = 0;

            // The scan is Monday first: with meetings on Wednesday and Friday the flags read 0, 0,
            // 4, 0, 6, 0, 0 and selectDay(4) runs. A week with no meetings selects no day.
            while(true) {
               if (index >= this.meetingDayFlags.length) {
                  break;
               }

               if (this.meetingDayFlags[index] != 0) {
                  this.selectDay(this.meetingDayFlags[index]);
                  break;
               }

               ++index;
            }
         } else {
            // For role "2" the last chosen day wins. A lastPage of 0 means no day was chosen, and
            // the adapter is then filtered with the text "0"; otherwise the stored weekday is
            // reselected, so the user's day survives a reload.
            if (CalendarFragment.lastPage == 0) {
               StringBuilder filterText = new StringBuilder();
               filterText.append("");
               filterText.append(CalendarFragment.lastPage);
               this.meetingAdapter.filter(filterText.toString());
               this.updateEmptyState();
            } else {
               this.selectDay(CalendarFragment.lastPage);
            }
         }

         this.meetingListView.setAdapter(this.meetingAdapter);
         this.meetingAdapter.notifyDataSetChanged();
      }

      // Ends a pull-to-refresh and hides the loading bar whether or not the list changed.
      if (this.meetingListView.isRefreshing()) {
         this.meetingListView.onRefreshComplete();
      }

      if (this.loadingBar.getVisibility() == View.VISIBLE) {
         this.loadingBar.setVisibility(View.GONE);
      }

   }

   /**
    * The code 2045183 goes to MeetingApi.parseMeetingDetail, and 158111722 or 158111724 go to
    * parseMeetingList; both parsers receive the activity.
    */
   private ListItem parseResponse(HttpMessage message) {
      MeetingApi api = new MeetingApi();
      ListItem result = new ListItem();
      int requestCode = message.getTimeout();
      Exception failure;
      // message.getTimeout() carries the request code set in requestMeetings. Any code other than
      // the three handled returns an empty ListItem. A parser exception is printed and also yields
      // that empty ListItem.
      if (requestCode != 2045183) {
         if (requestCode != 158111722 && requestCode != 158111724) {
            return result;
         }

         try {
            return api.parseMeetingList(message, this.activity);
         } catch (Exception e) {
            failure = e;
         }
      } else {
         try {
            return api.parseMeetingDetail(message, this.activity);
         } catch (Exception e) {
            failure = e;
         }
      }

      failure.printStackTrace();
      return result;
   }

   /**
    * Hides all seven indicators but leaves the flags alone; callers zero meetingDayFlags
    * separately.
    */
   private void hideMeetingIndicators() {
      this.mondayMeetingImage.setVisibility(View.INVISIBLE);
      this.tuesdayMeetingImage.setVisibility(View.INVISIBLE);
      this.wednesdayMeetingImage.setVisibility(View.INVISIBLE);
      this.thursdayMeetingImage.setVisibility(View.INVISIBLE);
      this.fridayMeetingImage.setVisibility(View.INVISIBLE);
      this.saturdayMeetingImage.setVisibility(View.INVISIBLE);
      this.sundayMeetingImage.setVisibility(View.INVISIBLE);
   }

   // day uses Calendar's numbering: 1 is Sunday, 2 to 7 are Monday to Saturday
   private void selectDay(int day) {
      // Does nothing until an adapter exists. For a day from 1 to 7 it shows that cell's selected
      // background, filters the adapter with the weekday as text (Wednesday, 4, becomes "4"),
      // stores the weekday in CalendarFragment.lastPage and recolors the cell.
      if (this.meetingAdapter != null) {
         StringBuilder filterText;
         switch(day) {
            case 1:
               // Cells are named here by their date TextView ids because showSelectedDayBg is
               // keyed on those ids.
               this.showSelectedDayBg(R.id.tv_thuCn);
               filterText = new StringBuilder();
               filterText.append("");
               filterText.append(day);
               this.meetingAdapter.filter(filterText.toString());
               // Stored in the static lastPage so that resetWeekView, onCreateView and the loaders
               // can restore this day later.
               CalendarFragment.lastPage = day;
               this.highlightDayText(this.sundayDateText);
               this.highlightDayImage(this.sundayMeetingImage);
               break;
            case 2:
               this.showSelectedDayBg(R.id.tv_thu2);
               filterText = new StringBuilder();
               filterText.append("");
               filterText.append(day);
               this.meetingAdapter.filter(filterText.toString());
               CalendarFragment.lastPage = day;
               this.highlightDayText(this.mondayDateText);
               this.highlightDayImage(this.mondayMeetingImage);
               break;
            case 3:
               this.showSelectedDayBg(R.id.tv_thu3);
               filterText = new StringBuilder();
               filterText.append("");
               filterText.append(day);
               this.meetingAdapter.filter(filterText.toString());
               CalendarFragment.lastPage = day;
               this.highlightDayText(this.tuesdayDateText);
               this.highlightDayImage(this.tuesdayMeetingImage);
               break;
            case 4:
               this.showSelectedDayBg(R.id.tv_thu4);
               filterText = new StringBuilder();
               filterText.append("");
               filterText.append(day);
               this.meetingAdapter.filter(filterText.toString());
               CalendarFragment.lastPage = day;
               this.highlightDayText(this.wednesdayDateText);
               this.highlightDayImage(this.wednesdayMeetingImage);
               break;
            case 5:
               this.showSelectedDayBg(R.id.tv_thu5);
               filterText = new StringBuilder();
               filterText.append("");
               filterText.append(day);
               this.meetingAdapter.filter(filterText.toString());
               CalendarFragment.lastPage = day;
               this.highlightDayText(this.thursdayDateText);
               this.highlightDayImage(this.thursdayMeetingImage);
               break;
            case 6:
               this.showSelectedDayBg(R.id.tv_thu6);
               filterText = new StringBuilder();
               filterText.append("");
               filterText.append(day);
               this.meetingAdapter.filter(filterText.toString());
               CalendarFragment.lastPage = day;
               this.highlightDayText(this.fridayDateText);
               this.highlightDayImage(this.fridayMeetingImage);
               break;
            case 7:
               this.showSelectedDayBg(R.id.tv_thu7);
               filterText = new StringBuilder();
               filterText.append("");
               filterText.append(day);
               this.meetingAdapter.filter(filterText.toString());
               CalendarFragment.lastPage = day;
               this.highlightDayText(this.saturdayDateText);
               this.highlightDayImage(this.saturdayMeetingImage);
         }

         // These two calls run even for a day outside 1 to 7. highlightActiveDay comes last
         // because highlightDayText and highlightDayImage have just turned today's cell back to
         // black with the small circle.
         this.updateEmptyState();
         this.highlightActiveDay();
      }

   }

   /**
    * Shows one selected background with a fade animation. A view that is already visible is left
    * alone, so tapping the selected day again neither replays the animation nor hides the others.
    */
   private void revealDayImage(View view) {
      if (view.getVisibility() == View.INVISIBLE) {
         this.hideDayBgs();
         view.setVisibility(View.VISIBLE);
         view.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.alpha_image_out));
      }

   }

   /**
    * Starts the ServerRequest for the week's meetings with the role and weekOffset; onItemChanged
    * matches the reply by the request code set here.
    */
   void loadWeekMeetings(String role) {
      this.emptyStateView.setVisibility(View.GONE);
      // When offline, an error dialog with code -1 is shown and dataLoaded is set so the empty
      // state can appear; no request is made and the loading bar is not touched.
      if (!AppUtils2.isNetworkAvailable(this.context)) {
         DialogUtils.showErrorDialog(-1, "", this.context);
         this.dataLoaded = true;
         return;
      }

      this.weekRequest = new ServerRequest();
      // Role to request code: "2" gives 158111722, "4" gives 158111724, and "3" and "5" both give
      // 15811172. Any other role, null included, leaves the code at whatever value ServerRequest
      // starts with.
      if (AppUtils2.equalsIgnoreCaseText(role, "2")) {
         this.weekRequest.setRequestCode(158111722);
      }

      if (AppUtils2.equalsIgnoreCaseText(role, "3")) {
         this.weekRequest.setRequestCode(15811172);
      }

      if (AppUtils2.equalsIgnoreCaseText(role, "4")) {
         this.weekRequest.setRequestCode(158111724);
      }

      if (AppUtils2.equalsIgnoreCaseText(role, "5")) {
         this.weekRequest.setRequestCode(15811172);
      }

      MeetingApi api = new MeetingApi();
      Map params = api.buildListParams(role, this.weekOffset);
      this.weekRequest.executeRequest(this.activity, params, "MettingWeek.getLstMeetingWeek", this);

      // A load started by pull-to-refresh leaves the loading bar hidden.
      if (!this.refreshing) {
         this.loadingBar.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Takes the parsed commanders, rebuilds commanderText and redraws the commander line. The
    * static list is cleared and then replaced by the given list itself rather than a copy, and a
    * null list leaves it empty.
    */
   private void updateCommanderList(List list) {
      commanderList.clear();
      if (list != null) {
         commanderList = (ArrayList)list;
      }

      commanderText = "";
      if (commanderList != null && commanderList.size() > 0) {
         for(int index = 0; index < commanderList.size(); ++index) {
            // Entries with group level "0" are left out: for levels "1", "0", "2" with names A, B
            // and C the text becomes "A, C".
            if (!((MeetingCommander)commanderList.get(index)).getGroupLevel().equals("0")) {
               if (commanderText.length() != 0) {
                  StringBuilder separated = new StringBuilder();
                  separated.append(commanderText);
                  separated.append(", ");
                  commanderText = separated.toString();
               }

               // Names that are empty, or that read "null" after trimming, are not appended.
               if (((MeetingCommander)commanderList.get(index)).getStaffName().length() > 0 && !((MeetingCommander)commanderList.get(index)).getStaffName().trim().equals("null")) {
                  StringBuilder appended = new StringBuilder();
                  appended.append(commanderText);
                  appended.append(((MeetingCommander)commanderList.get(index)).getStaffName());
                  commanderText = appended.toString();
               }
            }
         }
      }

      TextView commanderView;
      CharSequence commanderLine;
      // An empty commanderText clears the line instead of showing the format string with no names
      // in it.
      if (commanderText.length() > 0) {
         commanderView = this.commanderTextView;
         commanderLine = Html.fromHtml(this.getResources().getString(R.string.str_commander, commanderText));
      } else {
         commanderView = this.commanderTextView;
         commanderLine = "";
      }

      commanderView.setText(commanderLine);
      // The adapter is notified and the empty state rechecked because whether the commander line
      // shows depends on whether the list is empty.
      this.meetingAdapter.notifyDataSetChanged();
      this.updateEmptyState();
   }

   private int getTodayWeekday() {
      // 1 means Sunday through 7 meaning Saturday.
      return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
   }

   /**
    * Shows the selected background of the cell whose date TextView id is given, unless that cell's
    * today background is visible; in that case every selected background is hidden so that today's
    * own marker stays uncovered. An id that matches no cell changes nothing.
    */
   private void showSelectedDayBg(int textViewId) {
      switch(textViewId) {
         case R.id.tv_thu2:
            if (this.mondayTodayBgImage.getVisibility() == View.INVISIBLE) {
               this.revealDayImage(this.mondayBgImage);
               return;
            }
            break;
         case R.id.tv_thu3:
            if (this.tuesdayTodayBgImage.getVisibility() == View.INVISIBLE) {
               this.revealDayImage(this.tuesdayBgImage);
               return;
            }
            break;
         case R.id.tv_thu4:
            if (this.wednesdayTodayBgImage.getVisibility() == View.INVISIBLE) {
               this.revealDayImage(this.wednesdayBgImage);
               return;
            }
            break;
         case R.id.tv_thu5:
            if (this.thursdayTodayBgImage.getVisibility() == View.INVISIBLE) {
               this.revealDayImage(this.thursdayBgImage);
               return;
            }
            break;
         case R.id.tv_thu6:
            if (this.fridayTodayBgImage.getVisibility() == View.INVISIBLE) {
               this.revealDayImage(this.fridayBgImage);
               return;
            }
            break;
         case R.id.tv_thu7:
            if (this.saturdayTodayBgImage.getVisibility() == View.INVISIBLE) {
               this.revealDayImage(this.saturdayBgImage);
               return;
            }
            break;
         case R.id.tv_thuCn:
            if (this.sundayTodayBgImage.getVisibility() == View.INVISIBLE) {
               this.revealDayImage(this.sundayBgImage);
               return;
            }
            break;
         default:
            return;
      }

      this.hideDayBgs();
   }

   /**
    * Fills dayOfMonthNumbers for the current week only and ignores weekOffset. Locale.UK together
    * with Monday as first day makes the DAY_OF_WEEK set land on the Monday of this week.
    */
   private void computeWeekDays() {
      Calendar calendar = Calendar.getInstance(Locale.UK);
      calendar.setFirstDayOfWeek(Calendar.MONDAY);
      calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

      for(int index = 0; index < 7; ++index) {
         // Adding one day rolls across the month end, so a week can read
         // 29, 30, 31, 01, and so on.
         this.dayOfMonthNumbers[index] = calendar.get(Calendar.DAY_OF_MONTH);
         calendar.add(Calendar.DAY_OF_MONTH, 1);
      }

   }

   /**
    * Marks a cell for each meeting's weekday: Sunday (1) goes to slot 6, and weekdays 2 to 7 go to
    * slots 0 to 5, so the slot is the weekday minus 2 except for Sunday. Values outside 1 to 7 are
    * skipped. It only sets flags and shows icons, so it adds to whatever earlier calls left.
    */
   private void markMeetingDays() {
      if (this.allMeetings.size() > 0 && this.allMeetings != null) {
         for(int index = 0; index < this.allMeetings.size(); ++index) {
            switch(Integer.valueOf(((Meeting) this.allMeetings.get(index)).getWeekday())) {
               case 1:
                  this.sundayMeetingImage.setVisibility(View.VISIBLE);
                  this.meetingDayFlags[6] = 1;
                  break;
               case 2:
                  this.meetingDayFlags[0] = 2;
                  this.mondayMeetingImage.setVisibility(View.VISIBLE);
                  break;
               case 3:
                  this.tuesdayMeetingImage.setVisibility(View.VISIBLE);
                  this.meetingDayFlags[1] = 3;
                  break;
               case 4:
                  this.wednesdayMeetingImage.setVisibility(View.VISIBLE);
                  this.meetingDayFlags[2] = 4;
                  break;
               case 5:
                  this.thursdayMeetingImage.setVisibility(View.VISIBLE);
                  this.meetingDayFlags[3] = 5;
                  break;
               case 6:
                  this.fridayMeetingImage.setVisibility(View.VISIBLE);
                  this.meetingDayFlags[4] = 6;
                  break;
               case 7:
                  this.saturdayMeetingImage.setVisibility(View.VISIBLE);
                  this.meetingDayFlags[5] = 7;
            }
         }
      }

   }

   /**
    * Returns the strip to its plain state. Then, for role "2", it puts the today background on
    * today's cell and, when no day has been chosen yet, makes today the chosen day: on a Thursday
    * getTodayWeekday gives 5, thursdayTodayBgImage is shown and a lastPage of 0 becomes 5.
    */
   private void resetWeekView() {
      this.mondayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.tuesdayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.wednesdayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.thursdayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.fridayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.saturdayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.sundayDateText.setTextColor(this.getResources().getColor(R.color.BLACK_COLOR));
      this.mondayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.tuesdayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.wednesdayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.thursdayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.fridayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.saturdayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.sundayMeetingImage.setImageResource(R.drawable.img_circel_smail);
      this.mondayBgImage.setVisibility(View.INVISIBLE);
      this.tuesdayBgImage.setVisibility(View.INVISIBLE);
      this.wednesdayBgImage.setVisibility(View.INVISIBLE);
      this.thursdayBgImage.setVisibility(View.INVISIBLE);
      this.fridayBgImage.setVisibility(View.INVISIBLE);
      this.saturdayBgImage.setVisibility(View.INVISIBLE);
      this.sundayBgImage.setVisibility(View.INVISIBLE);
      this.mondayTodayBgImage.setVisibility(View.INVISIBLE);
      this.tuesdayTodayBgImage.setVisibility(View.INVISIBLE);
      this.wednesdayTodayBgImage.setVisibility(View.INVISIBLE);
      this.thursdayTodayBgImage.setVisibility(View.INVISIBLE);
      this.fridayTodayBgImage.setVisibility(View.INVISIBLE);
      this.saturdayTodayBgImage.setVisibility(View.INVISIBLE);
      this.sundayTodayBgImage.setVisibility(View.INVISIBLE);
      if (AppUtils2.equalsIgnoreCaseText(this.roleCode, "2")) {
         switch(this.getTodayWeekday()) {
            case 1:
               this.sundayTodayBgImage.setVisibility(View.VISIBLE);
               this.sundayTodayBgImage.setImageResource(R.drawable.ic_bg_ngayhientai_03);
               if (CalendarFragment.lastPage == 0) {
                  CalendarFragment.lastPage = 1;
                  this.todaySelection = 1;
               } else {
                  this.todaySelection = 1;
               }
               break;
            case 2:
               this.mondayTodayBgImage.setImageResource(R.drawable.ic_bg_ngayhientai_03);
               this.mondayTodayBgImage.setVisibility(View.VISIBLE);
               if (CalendarFragment.lastPage == 0) {
                  CalendarFragment.lastPage = 2;
                  this.todaySelection = 2;
               } else {
                  this.todaySelection = 2;
               }
               break;
            case 3:
               this.tuesdayTodayBgImage.setVisibility(View.VISIBLE);
               this.tuesdayTodayBgImage.setImageResource(R.drawable.ic_bg_ngayhientai_03);
               if (CalendarFragment.lastPage == 0) {
                  CalendarFragment.lastPage = 3;
                  this.todaySelection = 3;
               } else {
                  this.todaySelection = 3;
               }
               break;
            case 4:
               this.wednesdayTodayBgImage.setVisibility(View.VISIBLE);
               this.wednesdayTodayBgImage.setImageResource(R.drawable.ic_bg_ngayhientai_03);
               if (CalendarFragment.lastPage == 0) {
                  CalendarFragment.lastPage = 4;
                  this.todaySelection = 4;
               } else {
                  this.todaySelection = 4;
               }
               break;
            case 5:
               this.thursdayTodayBgImage.setVisibility(View.VISIBLE);
               this.thursdayTodayBgImage.setImageResource(R.drawable.ic_bg_ngayhientai_03);
               if (CalendarFragment.lastPage == 0) {
                  CalendarFragment.lastPage = 5;
                  this.todaySelection = 5;
               } else {
                  this.todaySelection = 5;
               }
               break;
            case 6:
               this.fridayTodayBgImage.setVisibility(View.VISIBLE);
               this.fridayTodayBgImage.setImageResource(R.drawable.ic_bg_ngayhientai_03);
               if (CalendarFragment.lastPage == 0) {
                  CalendarFragment.lastPage = 6;
                  this.todaySelection = 6;
               } else {
                  this.todaySelection = 6;
               }
               break;
            case 7:
               this.saturdayTodayBgImage.setVisibility(View.VISIBLE);
               this.saturdayTodayBgImage.setImageResource(R.drawable.ic_bg_ngayhientai_03);
               if (CalendarFragment.lastPage == 0) {
                  CalendarFragment.lastPage = 7;
                  this.todaySelection = 7;
               } else {
                  this.todaySelection = 7;
               }
         }
      }

      // Shows the selected background for the stored day unless that day is today, whose today
      // background already marks it. Other roles never show a today background, so their stored
      // day always gets the selected one.
      if (CalendarFragment.lastPage != 0) {
         switch(CalendarFragment.lastPage) {
            case 2:
               if (this.mondayTodayBgImage.getVisibility() == View.INVISIBLE) {
                  this.mondayBgImage.setVisibility(View.VISIBLE);
               }
               break;
            case 3:
               if (this.tuesdayTodayBgImage.getVisibility() == View.INVISIBLE) {
                  this.tuesdayBgImage.setVisibility(View.VISIBLE);
               }
               break;
            case 4:
               if (this.wednesdayTodayBgImage.getVisibility() == View.INVISIBLE) {
                  this.wednesdayBgImage.setVisibility(View.VISIBLE);
               }
               break;
            case 5:
               if (this.thursdayTodayBgImage.getVisibility() == View.INVISIBLE) {
                  this.thursdayBgImage.setVisibility(View.VISIBLE);
               }
               break;
            case 6:
               if (this.fridayTodayBgImage.getVisibility() == View.INVISIBLE) {
                  this.fridayBgImage.setVisibility(View.VISIBLE);
               }
               break;
            case 7:
               if (this.saturdayTodayBgImage.getVisibility() == View.INVISIBLE) {
                  this.saturdayBgImage.setVisibility(View.VISIBLE);
               }
               break;
            case 1:
               if (this.sundayTodayBgImage.getVisibility() == View.INVISIBLE) {
                  this.sundayBgImage.setVisibility(View.VISIBLE);
               }
         }
      }

   }

   /**
    * Writes the day numbers into the strip and pads a single digit with a leading zero, so 5
    * becomes "05" and 12 stays "12". Only role "2" gets numbers; for other roles the date
    * TextViews keep the text they already had.
    */
   private void setDayNumbers() {
      if (AppUtils2.equalsIgnoreCaseText(this.roleCode, "2")) {
         if (String.valueOf(this.dayOfMonthNumbers[0]).length() == 1) {
            TextView dayText = this.mondayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(this.dayOfMonthNumbers[0]);
            builder.append("");
            dayText.setText(builder.toString());
         } else {
            TextView dayText = this.mondayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append(this.dayOfMonthNumbers[0]);
            builder.append("");
            dayText.setText(builder.toString());
         }

         if (String.valueOf(this.dayOfMonthNumbers[1]).length() == 1) {
            TextView dayText = this.tuesdayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(this.dayOfMonthNumbers[1]);
            builder.append("");
            dayText.setText(builder.toString());
         } else {
            TextView dayText = this.tuesdayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append(this.dayOfMonthNumbers[1]);
            builder.append("");
            dayText.setText(builder.toString());
         }

         if (String.valueOf(this.dayOfMonthNumbers[2]).length() == 1) {
            TextView dayText = this.wednesdayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(this.dayOfMonthNumbers[2]);
            builder.append("");
            dayText.setText(builder.toString());
         } else {
            TextView dayText = this.wednesdayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append(this.dayOfMonthNumbers[2]);
            builder.append("");
            dayText.setText(builder.toString());
         }

         if (String.valueOf(this.dayOfMonthNumbers[3]).length() == 1) {
            TextView dayText = this.thursdayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(this.dayOfMonthNumbers[3]);
            builder.append("");
            dayText.setText(builder.toString());
         } else {
            TextView dayText = this.thursdayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append(this.dayOfMonthNumbers[3]);
            builder.append("");
            dayText.setText(builder.toString());
         }

         if (String.valueOf(this.dayOfMonthNumbers[4]).length() == 1) {
            TextView dayText = this.fridayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(this.dayOfMonthNumbers[4]);
            builder.append("");
            dayText.setText(builder.toString());
         } else {
            TextView dayText = this.fridayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append(this.dayOfMonthNumbers[4]);
            builder.append("");
            dayText.setText(builder.toString());
         }

         if (String.valueOf(this.dayOfMonthNumbers[5]).length() == 1) {
            TextView dayText = this.saturdayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(this.dayOfMonthNumbers[5]);
            builder.append("");
            dayText.setText(builder.toString());
         } else {
            TextView dayText = this.saturdayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append(this.dayOfMonthNumbers[5]);
            builder.append("");
            dayText.setText(builder.toString());
         }

         if (String.valueOf(this.dayOfMonthNumbers[6]).length() == 1) {
            TextView dayText = this.sundayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(this.dayOfMonthNumbers[6]);
            builder.append("");
            dayText.setText(builder.toString());
         } else {
            TextView dayText = this.sundayDateText;
            StringBuilder builder = new StringBuilder();
            builder.append(this.dayOfMonthNumbers[6]);
            builder.append("");
            dayText.setText(builder.toString());
         }
      }

   }

   /**
    * Hides only the selected backgrounds and leaves the today backgrounds as they are.
    */
   private void hideDayBgs() {
      this.mondayBgImage.setVisibility(View.INVISIBLE);
      this.tuesdayBgImage.setVisibility(View.INVISIBLE);
      this.wednesdayBgImage.setVisibility(View.INVISIBLE);
      this.thursdayBgImage.setVisibility(View.INVISIBLE);
      this.fridayBgImage.setVisibility(View.INVISIBLE);
      this.saturdayBgImage.setVisibility(View.INVISIBLE);
      this.sundayBgImage.setVisibility(View.INVISIBLE);
   }

   /**
    * Gives today's cell white text and the white indicator again. It checks Monday first and stops
    * at the first visible today background, so at most one cell changes.
    */
   private void highlightActiveDay() {
      if (this.mondayTodayBgImage.getVisibility() == View.VISIBLE) {
         this.mondayDateText.setTextColor(this.getResources().getColor(R.color.WHITE_COLOR));
         this.mondayMeetingImage.setImageResource(R.drawable.img_circel_smail_white);
      } else if (this.tuesdayTodayBgImage.getVisibility() == View.VISIBLE) {
         this.tuesdayDateText.setTextColor(this.getResources().getColor(R.color.WHITE_COLOR));
         this.tuesdayMeetingImage.setImageResource(R.drawable.img_circel_smail_white);
      } else if (this.wednesdayTodayBgImage.getVisibility() == View.VISIBLE) {
         this.wednesdayDateText.setTextColor(this.getResources().getColor(R.color.WHITE_COLOR));
         this.wednesdayMeetingImage.setImageResource(R.drawable.img_circel_smail_white);
      } else if (this.thursdayTodayBgImage.getVisibility() == View.VISIBLE) {
         this.thursdayDateText.setTextColor(this.getResources().getColor(R.color.WHITE_COLOR));
         this.thursdayMeetingImage.setImageResource(R.drawable.img_circel_smail_white);
      } else if (this.fridayTodayBgImage.getVisibility() == View.VISIBLE) {
         this.fridayDateText.setTextColor(this.getResources().getColor(R.color.WHITE_COLOR));
         this.fridayMeetingImage.setImageResource(R.drawable.img_circel_smail_white);
      } else if (this.saturdayTodayBgImage.getVisibility() == View.VISIBLE) {
         this.saturdayDateText.setTextColor(this.getResources().getColor(R.color.WHITE_COLOR));
         this.saturdayMeetingImage.setImageResource(R.drawable.img_circel_smail_white);
      } else if (this.sundayTodayBgImage.getVisibility() == View.VISIBLE) {
         this.sundayDateText.setTextColor(this.getResources().getColor(R.color.WHITE_COLOR));
         this.sundayMeetingImage.setImageResource(R.drawable.img_circel_smail_white);
      }

   }

   /**
    * Chooses between the empty-state text and the commander line. A non-empty filtered list hides
    * both. An empty list shows the empty-state text once the data is loaded and no failure is
    * recorded, and shows the commander line once the data is loaded and commanderText has names;
    * after a failure the empty-state text is left as it was. The adapter must exist, because its
    * items list is read directly.
    */
   private void updateEmptyState() {
      if (this.meetingAdapter.items.size() <= 0) {
         if (!this.loadFailed) {
            if (this.dataLoaded) {
               this.emptyStateView.setVisibility(View.VISIBLE);
            }

            // The commander text is set even while loading, but the view becomes visible only once
            // dataLoaded is true.
            if (commanderText != null && commanderText.length() > 0) {
               this.commanderTextView.setText(Html.fromHtml(this.getResources().getString(R.string.str_commander, commanderText)));
               if (!this.dataLoaded) {
                  return;
               }

               this.commanderTextView.setVisibility(View.VISIBLE);
               return;
            }
         } else if (commanderText != null && commanderText.length() > 0) {
            this.commanderTextView.setText(Html.fromHtml(this.getResources().getString(R.string.str_commander, commanderText)));
            if (!this.dataLoaded) {
               return;
            }

            this.commanderTextView.setVisibility(View.VISIBLE);
            return;
         }
      } else {
         this.emptyStateView.setVisibility(View.GONE);
      }

      // Reached for a non-empty list, or when there are no commander names.
      this.commanderTextView.setVisibility(View.GONE);
   }

   /**
    * Starts the commander request for the displayed week. The commander line is hidden and the
    * shared list cleared first, so an earlier week's names are not shown during the load; when
    * offline an error dialog appears and the line stays hidden.
    */
   final void loadCommanders() {
      this.commanderTextView.setVisibility(View.GONE);
      commanderList.clear();
      if (!AppUtils2.isNetworkAvailable(this.context)) {
         DialogUtils.showErrorDialog(-1, "", this.context);
      } else {
         this.commanderRequest = new ServerRequest();
         // onItemChanged matches this request code to send the reply to updateCommanderList.
         this.commanderRequest.setRequestCode(2045183);
         MeetingApi api = new MeetingApi();
         Map params = api.buildWeekParams(GlobalInfo.serverUrl, this.weekOffset);
         this.commanderRequest.executeRequest(this.activity, params, "MettingWeek.getMeetingComanderResult", this);
      }

   }

   /**
    * Opens the login screen only while the static loginScreenActive flag is false and sets the
    * flag first, so a second login error does not start it again. NEW_TASK with CLEAR_TASK starts
    * it with an empty back stack, and the host activity is finished.
    */
   private void redirectToLogin() {
      if (!LoginActivity2.loginScreenActive) {
         LoginActivity2.loginScreenActive = true;
         Intent intent = new Intent(this.activity, LoginActivity2.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         intent.putExtra(GlobalInfo.loginActionKey, -1);
         this.startActivity(intent);
         this.activity.finish();
      }

   }

   /**
    * Redraws the strip for weekOffset and starts a new load. From offset 4 on, the next-week arrow
    * turns gray and cannot be clicked.
    */
   private void refreshWeek() {
      // navigation is limited to four weeks ahead
      if (this.weekOffset >= 4) {
         this.nextWeekButton.setImageResource(R.drawable.ic_choose_gray);
         this.nextWeekButton.setClickable(false);
      } else {
         this.nextWeekButton.setImageResource(R.drawable.ic_choose);
         this.nextWeekButton.setClickable(true);
      }

      this.mondayTodayBgImage.setVisibility(View.INVISIBLE);
      this.tuesdayTodayBgImage.setVisibility(View.INVISIBLE);
      this.wednesdayTodayBgImage.setVisibility(View.INVISIBLE);
      this.thursdayTodayBgImage.setVisibility(View.INVISIBLE);
      this.fridayTodayBgImage.setVisibility(View.INVISIBLE);
      this.saturdayTodayBgImage.setVisibility(View.INVISIBLE);
      this.sundayTodayBgImage.setVisibility(View.INVISIBLE);
      // Today is marked again only for offset 0, because resetWeekView works from today's date.
      if (this.weekOffset == 0) {
         this.resetWeekView();
      } else {
         // For other weeks this only resets the indicators and gives Monday's the white circle;
         // date colors and selected backgrounds keep their earlier state.
         this.highlightDayImage(this.mondayMeetingImage);
      }

      // With every today background hidden, this changes nothing for other weeks; for the current
      // week it whitens today's cell after resetWeekView.
      this.highlightActiveDay();
      // Moves a calendar by weekOffset weeks through WEEK_OF_MONTH, then to Monday with Monday as
      // first day, and formats seven days from there as dd/MM/yyyy. A lenient Calendar rolls a
      // week number past the month's end into the next month.
      DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
      Calendar dateCalendar = Calendar.getInstance(Locale.UK);
      dateCalendar.set(Calendar.WEEK_OF_MONTH, dateCalendar.get(Calendar.WEEK_OF_MONTH) + this.weekOffset);
      dateCalendar.setFirstDayOfWeek(Calendar.MONDAY);
      dateCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

      for(int index = 0; index < 7; ++index) {
         this.dateStrings[index] = dateFormat.format(dateCalendar.getTime());
         dateCalendar.add(Calendar.DAY_OF_MONTH, 1);
      }

      // A second calendar gives the day-of-month numbers, with the weekOffset shift applied after
      // the move to Monday.
      Calendar dayCalendar = Calendar.getInstance(Locale.UK);
      dayCalendar.setFirstDayOfWeek(Calendar.MONDAY);
      dayCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
      dayCalendar.set(Calendar.WEEK_OF_MONTH, dayCalendar.get(Calendar.WEEK_OF_MONTH) + this.weekOffset);

      for(int index = 0; index < 7; ++index) {
         this.dayOfMonthNumbers[index] = dayCalendar.get(Calendar.DAY_OF_MONTH);
         dayCalendar.add(Calendar.DAY_OF_MONTH, 1);
      }

      this.setDayNumbers();
      // After the loop the calendar stands on the Monday after the shown Sunday, so its week
      // number minus 1 is the shown week's number: a reading of 15 labels week 14. A reading of 1
      // gives 0, which is shown as 52.
      int previousWeek = dayCalendar.get(Calendar.WEEK_OF_YEAR) - 1;
      int weekNumber = previousWeek;
      if (previousWeek == 0) {
         weekNumber = 52;
      }

      TextView titleView = this.selectedDateLabel;
      Resources resources = this.getResources();
      Object[] titleArgs = new Object[3];
      titleArgs[0] = weekNumber;
      String[] dates = this.dateStrings;
      titleArgs[1] = dates[0];
      titleArgs[2] = dates[6];
      // The title format receives the week number and the first and last date strings.
      titleView.setText(resources.getString(R.string.title_calendar, titleArgs));
      // Every redraw also reloads, so view creation and each arrow or current-week click start new
      // requests.
      this.reloadMeetings();
   }

   /**
    * Clears the current meetings in place and marks the data as not loaded, then sends the week
    * request and the commander request.
    */
   private void reloadMeetings() {
      this.refreshing = false;
      // The loading bar is shown here only when a meetings list exists.
      if (this.meetings != null) {
         this.meetings.clear();
         this.loadingBar.setVisibility(View.VISIBLE);
      }

      if (this.meetingAdapter != null) {
         this.meetingAdapter.notifyDataSetChanged();
      }

      this.dataLoaded = false;
      this.loadWeekMeetings(this.roleCode);
      this.loadCommanders();
   }

   /**
    * Handles ServerRequest replies. The reply data is read as a JSON array; when it cannot be
    * read, the array is null and is still handed to the parsers on a 200 code.
    */
   @Override
   public void onItemChanged(int requestCode, ServiceResult result) {
      JSONArray array;
      try {
         array = new JSONArray(result.getData());
      } catch (Exception e) {
         e.printStackTrace();
         array = null;
      }

      int code = result.getCode();
      // On 200 the array is parsed by MeetingCommander or by Meeting, depending on the request
      // code.
      if (code == 200) {
         this.loadFailed = false;
         try {
            // The request code selects the parser. It must equal the code set on the ServerRequest
            // in loadCommanders or loadWeekMeetings, or the result is dropped silently. Only codes
            // 2045183, 158111722 and 158111724 are handled; the other role codes never reach this
            // branch.
            if (requestCode == 2045183) {
               this.updateCommanderList((new MeetingCommander()).parseFromArray(array));
            } else if (requestCode == 158111722 || requestCode == 158111724) {
               this.dataLoaded = true;
               // dataLoaded is set before populateMeetings, which also sets it but returns early
               // when the fragment is detached.
               this.populateMeetings(new Meeting().parseList(array));
            }
         } catch (JSONException e) {
            e.printStackTrace();
         } catch (ParseException e) {
            e.printStackTrace();
         }
      } else if (code == 404) {
         if (requestCode == 158111722) {
            this.dataLoaded = true;
         }
      } else if (code == 806) {
         this.dataLoaded = true;
         Toast.makeText(this.context, this.getResources().getString(R.string.str_task_not_access), Toast.LENGTH_SHORT).show();
      } else if (code == 801 || code == 802) {
         this.redirectToLogin();
         this.activity.finish();
      } else {
         this.loadingBar.setVisibility(View.GONE);
         this.meetingListView.onRefreshComplete();
         this.emptyStateView.setVisibility(View.GONE);
         this.dataLoaded = true;
         DialogUtils.showErrorDialog(404, "", this.context);
      }

      // Runs after each of the branches above, so the loading bar is hidden after any handled
      // reply.
      this.loadingBar.setVisibility(View.GONE);
   }

   /**
    * Applies a ListItem parsed from an HttpRequest reply, keyed on the request code stored in its
    * DisplayState. The 158111722 case repeats populateMeetings without the detached check, and the
    * 2045183 case repeats updateCommanderList.
    */
   public void applyResult(ListItem result) {
      switch(result.getState().position) {
         case 158111722:
            this.dataLoaded = true;
            ArrayList weekMeetings = (ArrayList)result.getPayload();
            this.meetings = new ArrayList();
            if (weekMeetings != null) {
               for(int position = 0; position < weekMeetings.size(); ++position) {
                  this.meetings.add(position, weekMeetings.get(position));
               }
            }

            this.allMeetings.clear();
            this.allMeetings.addAll(this.meetings);
            this.hideMeetingIndicators();

            int index;
            for(index = 0; index < this.meetingDayFlags.length; ++index) {
               this.meetingDayFlags[index] = 0;
            }

            if (this.meetings != null) {
               this.markMeetingDays();
               this.meetingAdapter = new CalendarListAdapter(this.getActivity(), 0, this.meetings, true);
               if (!AppUtils2.equalsIgnoreCaseText(this.roleCode, "2")) {
                  index = 0;

                  while(true) {
                     if (index >= this.meetingDayFlags.length) {
                        break;
                     }

                     if (this.meetingDayFlags[index] != 0) {
                        this.selectDay(this.meetingDayFlags[index]);
                        break;
                     }

                     ++index;
                  }
               } else {
                  if (CalendarFragment.lastPage == 0) {
                     StringBuilder filterText = new StringBuilder();
                     filterText.append("");
                     filterText.append(CalendarFragment.lastPage);
                     this.meetingAdapter.filter(filterText.toString());
                     this.updateEmptyState();
                  } else {
                     this.selectDay(CalendarFragment.lastPage);
                  }
               }

               this.meetingListView.setAdapter(this.meetingAdapter);
               this.meetingAdapter.notifyDataSetChanged();
            }

            if (this.meetingListView.isRefreshing()) {
               this.meetingListView.onRefreshComplete();
            }

            if (this.loadingBar.getVisibility() == View.VISIBLE) {
               this.loadingBar.setVisibility(View.GONE);
            }
            break;
         // The role "4" list copies the payload as the first case does; for role "2" this case
         // filters by lastPage directly, "0" included, instead of calling selectDay.
         case 158111724:
            ArrayList listMeetings = (ArrayList)result.getPayload();
            this.meetings = new ArrayList();
            if (listMeetings != null) {
               for(int position = 0; position < listMeetings.size(); ++position) {
                  this.meetings.add(position, listMeetings.get(position));
               }
            }

            this.hideMeetingIndicators();

            for(int flagIndex = 0; flagIndex < this.meetingDayFlags.length; ++flagIndex) {
               this.meetingDayFlags[flagIndex] = 0;
            }

            if (this.meetings != null & this.meetings.size() > 0) {
               this.markMeetingDays();
               this.meetingAdapter = new CalendarListAdapter(this.getActivity(), 0, this.meetings, true);
               if (!AppUtils2.equalsIgnoreCaseText(this.roleCode, "2")) {
                  for(int flagIndex = 0; flagIndex < this.meetingDayFlags.length; ++flagIndex) {
                     if (this.meetingDayFlags[flagIndex] != 0) {
                        this.selectDay(this.meetingDayFlags[flagIndex]);
                        break;
                     }
                  }
               } else {
                  StringBuilder filterText = new StringBuilder();
                  filterText.append("");
                  filterText.append(CalendarFragment.lastPage);
                  this.meetingAdapter.filter(filterText.toString());
               }

               this.meetingListView.setAdapter(this.meetingAdapter);
               this.meetingAdapter.notifyDataSetChanged();
               if (this.meetingListView.isRefreshing()) {
                  this.meetingListView.onRefreshComplete();
               }

               if (this.loadingBar.getVisibility() == View.VISIBLE) {
                  this.loadingBar.setVisibility(View.GONE);
               }
            }
         default:
            break;
         case 2045183:
            // This branch repeats updateCommanderList for results that arrive through onRequest. A
            // null payload leaves the list cleared, so commanderList never becomes null.
            commanderList.clear();
            if (result.getPayload() != null) {
               commanderList = (ArrayList)result.getPayload();
            }
            commanderText = "";
            if (commanderList != null && commanderList.size() > 0) {
               for(int commanderIndex = 0; commanderIndex < commanderList.size(); ++commanderIndex) {
                  if (!((MeetingCommander)commanderList.get(commanderIndex)).getGroupLevel().equals("0")) {
                     if (commanderText.length() != 0) {
                        StringBuilder separated = new StringBuilder();
                        separated.append(commanderText);
                        separated.append(", ");
                        commanderText = separated.toString();
                     }

                     if (((MeetingCommander)commanderList.get(commanderIndex)).getStaffName().length() > 0 && !((MeetingCommander)commanderList.get(commanderIndex)).getStaffName().trim().equals("null")) {
                        StringBuilder appended = new StringBuilder();
                        appended.append(commanderText);
                        appended.append(((MeetingCommander)commanderList.get(commanderIndex)).getStaffName());
                        commanderText = appended.toString();
                     }
                  }
               }
            }

            TextView commanderView;
            CharSequence commanderLine;
            if (commanderText.length() > 0) {
               commanderView = this.commanderTextView;
               commanderLine = Html.fromHtml(this.getResources().getString(R.string.str_commander, commanderText));
            } else {
               commanderView = this.commanderTextView;
               commanderLine = "";
            }

            commanderView.setText(commanderLine);
            this.meetingAdapter.notifyDataSetChanged();
            this.updateEmptyState();
      }

   }

   /**
    * Callback for the HttpRequest from requestMeetings. A ListItem position other than 200 ends
    * the load with an error dialog carrying that position and label, shown only while attached;
    * 200 goes to applyResult.
    */
   @Override
   public void onRequest(HttpMessage message) {
      ListItem result = this.parseResponse(message);
      if (result.getPosition() != 200) {
         this.loadingBar.setVisibility(View.GONE);
         this.meetingListView.onRefreshComplete();
         this.emptyStateView.setVisibility(View.GONE);
         this.dataLoaded = true;
         if (this.getActivity() != null) {
            DialogUtils.showErrorDialog(result.getPosition(), result.getLabel(), this.activity);
         }
      } else {
         this.loadFailed = false;
         this.applyResult(result);
      }

   }

   /**
    * Called when the HttpRequest fails. The dialog code is -1 for an error code of -1, 500 for
    * 500, and 404 for anything else, so a 503 is shown as 404.
    */
   @Override
   public void onResponse(HttpResponse response) {
      int errorCode = 500;
      this.loadFailed = true;
      if (response.getErrorCode() == -1){
         errorCode = -1;
      } else if (response.getErrorCode() != 500){
         errorCode = 404;
      }

      // Shown only while attached and visible to the user, so a page the user is not looking at
      // raises no dialog.
      if (this.getActivity() != null && this.visibleToUser) {
         DialogUtils.showErrorDialog(errorCode, "", this.activity);
      }

      this.loadingBar.setVisibility(View.GONE);
      this.dataLoaded = true;
      this.emptyStateView.setVisibility(View.GONE);
      this.meetingListView.onRefreshComplete();
      // With an empty list and known commanders the commander line is shown, otherwise it is
      // hidden; the empty-state text stays hidden after a failure.
      if (commanderText != null && commanderText.length() > 0 && this.meetingAdapter.items.size() <= 0) {
         this.commanderTextView.setText(Html.fromHtml(this.getResources().getString(R.string.str_commander, commanderText)));
         this.commanderTextView.setVisibility(View.VISIBLE);
      } else {
         this.commanderTextView.setVisibility(View.GONE);
      }

   }

   /**
    * Sends the meeting list request as an HttpRequest run by an ApiReply task instead of a
    * ServerRequest. The request code goes in the DisplayState position, using the same role
    * mapping as loadWeekMeetings, and applyResult switches on that position.
    */
   public void requestMeetings(String role) {
      this.emptyStateView.setVisibility(View.GONE);
      DisplayState requestInfo = new DisplayState();
      requestInfo.quaternary = this.context;
      if (AppUtils2.equalsIgnoreCaseText(role, "2")) {
         requestInfo.position = 158111722;
      }

      if (AppUtils2.equalsIgnoreCaseText(role, "3")) {
         requestInfo.position = 15811172;
      }

      if (AppUtils2.equalsIgnoreCaseText(role, "4")) {
         requestInfo.position = 158111724;
      }

      if (AppUtils2.equalsIgnoreCaseText(role, "5")) {
         requestInfo.position = 15811172;
      }

      MeetingApi api = new MeetingApi();
      try {
         JSONObject params;
         // The attachment subdirectory is used when it is set and non-empty, otherwise the file
         // subdirectory; either one goes with the user id and role.
         if (GlobalInfo.attachmentSubDir != null && GlobalInfo.attachmentSubDir.length() > 0) {
            String subDir = GlobalInfo.attachmentSubDir;
            String userId = GlobalInfo.userId;
            params = api.buildIdParams(subDir, userId, role);
         } else {
            String subDir = GlobalInfo.fileSubDir;
            String userId = GlobalInfo.userId;
            params = api.buildIdParams(subDir, userId, role);
         }

         HttpRequest request = api.buildRequest("myMeeting.getList", params, requestInfo, this.activity, "", this);
         // The built request, the value 30000 and the activity are handed to ApiReply.
         ApiReply task = new ApiReply(request, 30000, this.activity);
         // From API 11, plain execute() runs AsyncTasks one at a time on a single background
         // thread, so the thread pool executor lets this task run alongside others; below 11,
         // plain execute() is used.
         if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
         } else {
            task.execute(new Void[0]);
         }
      } catch (JSONException e) {
         e.printStackTrace();
         DialogUtils.showErrorDialog(201, "", this.activity);
      }

      if (!this.refreshing) {
         this.loadingBar.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Keeps the host as activity and applies the app's locale to it as soon as the fragment
    * attaches.
    */
   @Override
   public void onAttach(Activity attachedActivity) {
      super.onAttach(attachedActivity);
      this.activity = (VOfficeActivity)attachedActivity;
      AppUtils2.applyLocale(this.activity);
   }

   /**
    * Next moves forward only while weekOffset is under 4, previous always moves back, and the
    * current-week label goes back to offset 0 with lastPage cleared, so role "2" selects today
    * again. A day cell selects its Calendar weekday, with layout_dayOfWeek2 giving Monday (2) and
    * layout_dayOfWeekCn giving Sunday (1).
    */
   @Override
   public void onClick(View view) {
      int viewId = view.getId();
      if (viewId != R.id.img_next_week) {
         if (viewId != R.id.img_pre_week) {
            if (viewId != R.id.tv_rever_curent_week) {
               switch(viewId) {
                  case R.id.layout_dayOfWeek2:
                     this.selectDay(2);
                     return;
                  case R.id.layout_dayOfWeek3:
                     this.selectDay(3);
                     return;
                  case R.id.layout_dayOfWeek4:
                     this.selectDay(4);
                     return;
                  case R.id.layout_dayOfWeek5:
                     this.selectDay(5);
                     return;
                  case R.id.layout_dayOfWeek6:
                     this.selectDay(6);
                     return;
                  case R.id.layout_dayOfWeek7:
                     this.selectDay(7);
                     return;
                  case R.id.layout_dayOfWeekCn:
                     this.selectDay(1);
                  default:
                     return;
               }
            } else {
               this.weekOffset = 0;
               CalendarFragment.lastPage = 0;
               this.refreshWeek();
            }
         } else {
            --this.weekOffset;
            this.refreshWeek();
         }
      } else if (this.weekOffset < 4) {
         ++this.weekOffset;
         this.refreshWeek();
      }

   }

   /**
    * The locale is applied again because a configuration change can put the activity's resources
    * back on the device locale.
    */
   @Override
   public void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
      AppUtils2.applyLocale(this.activity);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   /**
    * context is assigned before bindViews, which reads colors through it. refreshWeek then draws
    * the week and starts a load, and refreshIfEmpty also runs on the first creation when the page
    * is already visible.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.layout_fragment_lich_tuan_hien_tai, container, false);
      this.context = this.getActivity();
      this.bindViews(view);
      this.refreshWeek();
      if (!this.viewCreated && this.visibleToUser) {
         this.refreshIfEmpty();
      }

      // A stored day is reselected after every selected background is cleared, so a recreated view
      // opens on the day chosen before.
      if (CalendarFragment.lastPage != 0) {
         this.mondayBgImage.setVisibility(View.INVISIBLE);
         this.tuesdayBgImage.setVisibility(View.INVISIBLE);
         this.wednesdayBgImage.setVisibility(View.INVISIBLE);
         this.thursdayBgImage.setVisibility(View.INVISIBLE);
         this.fridayBgImage.setVisibility(View.INVISIBLE);
         this.saturdayBgImage.setVisibility(View.INVISIBLE);
         this.sundayBgImage.setVisibility(View.INVISIBLE);
         this.selectDay(CalendarFragment.lastPage);
      }

      // Marks indicators from the allMeetings kept from earlier loads, since the fresh views start
      // with them hidden.
      this.markMeetingDays();
      this.viewCreated = true;
      return view;
   }

   /**
    * Marks both ServerRequests as cancelled before the fragment goes away.
    */
   @Override
   public void onDestroy() {
      if (this.weekRequest != null) {
         this.weekRequest.setCancelled(true);
      }

      if (this.commanderRequest != null) {
         this.commanderRequest.setCancelled(true);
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
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   /**
    * Records visibility before calling super; becoming visible once the view exists triggers
    * refreshIfEmpty.
    */
   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      this.visibleToUser = isVisibleToUser;
      if (this.visibleToUser && this.viewCreated) {
         this.refreshIfEmpty();
      }

      super.setUserVisibleHint(isVisibleToUser);
   }

   /**
    * Loads only when there is nothing to show, and a non-empty meetings list just hides the
    * loading bar. Otherwise the commander and week requests are sent, with dataLoaded false so the
    * empty state waits for the reply.
    */
   private void refreshIfEmpty() {
      this.refreshing = false;
      if (!this.refreshing) {
         ArrayList current = this.meetings;
         if (current != null && current.size() > 0) {
            this.loadingBar.setVisibility(View.GONE);
            return;
         }
      }

      this.loadCommanders();
      this.dataLoaded = false;
      this.loadWeekMeetings(this.roleCode);
   }

   /**
    * Type 0 gives role "2" and type 2 gives role "4". Any other type leaves roleCode null, so
    * loadWeekMeetings sets no request code and no today marker is drawn.
    */
   public static CalendarWeekFragment3 newInstance(int type) {
      CalendarWeekFragment3 fragment = new CalendarWeekFragment3();
      if (type != 0) {
         if (type != 2) {
            return fragment;
         }

         fragment.roleCode = "4";
      } else {
         fragment.roleCode = "2";
      }

      return fragment;
   }
}
