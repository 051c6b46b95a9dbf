/*
 * Shows a paged, pull-to-refresh list of missions for one view mode, filtered by unit, status and
 * a date range, or by the shared search text in FilterConstants. Loading runs as a chain of server
 * calls whose replies all come back through onItemChanged, routed by request code. The status list
 * (4) is fetched first, then organizations (3), then the mission count (2) together with a page of
 * missions (1). Each page is appended to missionList or searchResultList, and the offset and
 * end-of-list flag kept for each list tell loadMore where to continue. Header texts carry
 * clickable spans for the unit and status dialogs and the date pickers, and the header layout
 * follows the screen orientation.
 */
package com.jalrolix.voffice.work;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.NameListener;
import com.jalrolix.voffice.callback.PositionListener;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.RequestKeys;
import com.jalrolix.voffice.workpersonal.StatusChooseAdapter;
import com.jalrolix.voffice.workpersonal.WorkPersonalInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ServerRequest calls pass this fragment as the listener, so every reply arrives in onItemChanged;
 * onNameChosen comes from NameListener, and onClick serves the refresh button.
 */
@SuppressLint("NewApi")
public class UnitsAssignedFragment extends Fragment
        implements View.OnClickListener, NameListener, ItemChangeListener {

    public static String callType = "TYPE_CALL";
    /**
     * Chooses the organization request in loadOrganizations and is sent with every mission
     * request; the no-argument constructor leaves it at 1.
     */
    public int viewMode = 1;
    /**
     * Index into statusList of the chosen status; the entry's count field holds the status value
     * sent to the server.
     */
    public int statusIndex = 0;
    Activity activity;
    private RefreshReceiver refreshReceiver;
    /**
     * missionList holds the unfiltered unit results and searchResultList the search results; the
     * adapter is rebuilt over whichever list the current mode uses.
     */
    List missionList, searchResultList;
    /**
     * searchText empty means unit mode, non-empty means search mode; the dates are dd/MM/yyyy
     * strings filled in by initViews.
     */
    String searchText = "", fromDate = "", toDate = "";
    TextView unitText, noDataView;
    private TextView statusText, timeText;
    ProgressBar loadingBar;
    LinearLayout loadingLayout;
    PullToRefreshListView listView;
    TaskAdapter missionAdapter;
    /**
     * refreshing makes the next appended page replace the list instead of extending it; isLoading
     * blocks a second loadMore while a request is in flight.
     */
    boolean refreshing = false, isLoading, isEnglish;
    private boolean initialized = false;
    public static int excludedStatusCode = 11;
    boolean headerAnimated = false;
    boolean pendingRefresh = false;
    private final int modeFirst = 1, modeSecond = 2, modeThird = 3;

    boolean headerShown = false;
    protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * Start index for the next page in each mode; after a page is appended it equals the size of
     * that list.
     */
    int unitOffset = 0, searchOffset = 0;
    /**
     * unitIndex points into unitList, whose entry count field holds the organization id that is
     * sent with requests.
     */
    int unitIndex = 0, unitPosition = 0, selectedIndex, pendingCount;
    protected Boolean loadingMore = false;
    /**
     * Set once a page comes back shorter than pageSize, or the server answers 404 or 806; loadMore
     * stops while set.
     */
    private boolean noMoreUnitMissions = false, noMoreSearchMissions = false;
    DatePickerHelper syncTask;
    StatusChooseAdapter unitAdapter, statusAdapter;
    Dialog unitDialog, statusDialog;
    /**
     * Its first entry is always the "all units" item with id 0, added by loadUnitList; the list is
     * shared with unitAdapter.
     */
    ArrayList unitList = new ArrayList();
    private ArrayList statusList = new ArrayList();
    private final int statusRequestCode = 4;
    private String selectedStatus = "0";
    String defaultStatus = "0";
    private ImageView refreshButton;
    private RelativeLayout searchLayout;
    private PositionListener parentListener;
    private int headerPaddingDp = 0;
    boolean emptyVisible = false;
    /**
     * The one in-flight mission or organization request; each new request of those kinds cancels
     * the previous one, while count and status requests use their own local ServerRequest.
     */
    private ServerRequest requestTask;

    public UnitsAssignedFragment() {
    }

    /**
     * Used when a view mode other than 1 is needed, for example 5, which loadOrganizations handles
     * with its own request.
     */
    public UnitsAssignedFragment(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Converts density-independent pixels to pixels for the current display; with a density factor
     * of 2, 55 dp becomes 110 px. It needs activity, so it can only run after onAttach.
     */
    int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * Must run before bindListeners and layoutHeaderViews, since both use the views looked up
     * here.
     */
    private void initViews(View view) {
        noDataView = (TextView) view.findViewById(R.id.tvNodata);
        // Restores the empty-state view after the view is rebuilt, using the flag every branch
        // keeps in sync.
        if (emptyVisible) {
            noDataView.setVisibility(View.VISIBLE);
        }

        loadingBar = (ProgressBar) view.findViewById(R.id.prBar);
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        statusText = (TextView) view.findViewById(R.id.tvStatus);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        // The list stays invisible here; the ListPostTask posted in bindListeners runs after this.
        listView.setVisibility(View.INVISIBLE);

        timeText = (TextView) view.findViewById(R.id.tvTime);
        refreshButton = (ImageView) view.findViewById(R.id.img_refresh);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar now = Calendar.getInstance();
        // Adding zero days leaves the date at today; it only marks the end of the range.
        now.add(Calendar.DAY_OF_MONTH, 0);
        Date today = now.getTime();

        // Dates chosen earlier survive view recreation; only an empty value gets the default range
        // of today minus 30 days to today.
        if (toDate.length() <= 0) {
            toDate = dateFormat.format(today);
        }

        Calendar thirtyDays = Calendar.getInstance();
        thirtyDays.add(Calendar.DAY_OF_MONTH, -30);
        Date thirtyDaysAgo = thirtyDays.getTime();

        if (fromDate.length() <= 0) {
            fromDate = dateFormat.format(thirtyDaysAgo);
        }

        // Needs timeText, so it has to come after that view is looked up.
        setDateRangeText();
        unitText = (TextView) view.findViewById(R.id.tvUnit);
        searchLayout = (RelativeLayout) view.findViewById(R.id.rlTopSearch);
    }

    /**
     * Handles request code 1, the page of missions. Code 200 appends to the list of the current
     * mode, 404 and 806 mark the end of that list, 802 changes nothing, and any other code ends
     * the loading state and shows an error dialog.
     */
    private void handleMissionResponse(ServiceResult result) {
        int code = result.getCode();
        String msg = result.getMessage();
        JSONArray missionArray = null;

        // If the data is not a JSON array, missionArray stays null and parseMissions turns it into
        // an empty list.
        try {
            missionArray = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (code) {
            case 200:
                // The mode is decided by searchText at the time the reply arrives, not when the
                // request was sent.
                if (searchText != null && searchText.length() > 0) {
                    appendMissions(missionArray);
                } else {
                    appendUnitMissions(missionArray);
                }
                break;
            case 802:
                break;
            case 806:
                // End of data: no further loadMore in this mode, and the empty view appears only
                // if nothing was loaded before.
                if (searchText != null && searchText.length() > 0) {
                    noMoreSearchMissions = true;
                    if (searchResultList.size() != 0) {
                        noDataView.setVisibility(View.GONE);
                        emptyVisible = false;
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                        emptyVisible = true;
                    }
                } else {
                    noMoreUnitMissions = true;
                    if (missionList.size() != 0) {
                        noDataView.setVisibility(View.GONE);
                        emptyVisible = false;
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                        emptyVisible = true;
                    }
                }
                // Clears every loading indicator and finishes any pull-to-refresh gesture, so the
                // list can be pulled again.
                loadingLayout.setVisibility(View.GONE);
                refreshing = false;
                loadingBar.setVisibility(View.GONE);
                isLoading = false;
                listView.onRefreshComplete();
                break;
            case 404:
                if (searchText != null && searchText.length() > 0) {
                    noMoreSearchMissions = true;
                    if (searchResultList.size() != 0) {
                        noDataView.setVisibility(View.GONE);
                        emptyVisible = false;
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                        emptyVisible = true;
                    }
                } else {
                    noMoreUnitMissions = true;
                    if (missionList.size() != 0) {
                        noDataView.setVisibility(View.GONE);
                        emptyVisible = false;
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                        emptyVisible = true;
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                refreshing = false;
                loadingBar.setVisibility(View.GONE);
                isLoading = false;
                listView.onRefreshComplete();
                break;
            // Without a server message the dialog is shown with code 404 and an empty text. Both
            // calls are skipped once the fragment is detached and getActivity returns null.
            default:
                loadingLayout.setVisibility(View.GONE);
                refreshing = false;
                loadingBar.setVisibility(View.GONE);
                isLoading = false;
                listView.onRefreshComplete();
                if (msg != null && msg.length() > 0) {
                    if (getActivity() != null) {
                        DialogUtils.showErrorDialog(-100, msg, getActivity());
                    }
                } else {
                    if (getActivity() != null) {
                        DialogUtils.showErrorDialog(404, "", getActivity());
                    }
                }
                break;
        }
    }

    /**
     * Builds "<status label> <status title> (<count>)" with the part after the label clickable.
     * The status list must be non-empty, so on the first view creation, before statuses load,
     * nothing is shown.
     */
    void showStatusText(String countValue) {
        if (statusList != null && statusList.size() > 0) {
            String countText = "";

            // A value that is not a number, such as an empty or null string, leaves countText
            // empty, so only the title is shown; "12" gives " (12)".
            try {
                countText = " (" + Integer.parseInt(countValue) + ")";
            } catch (Exception e) {
                e.printStackTrace();
            }

            String label = activity.getResources().getString(R.string.text_status);
            String value = " " + ((WorkPersonalInfo) statusList.get(statusIndex)).getTitle() + countText;

            SpannableStringBuilder spannable = new SpannableStringBuilder(label + value);

            ClickableSpan statusClick = new LoadMoreSpan(this);
            // The span starts right after the label, so the space, the title and the count are all
            // clickable.
            spannable.setSpan(statusClick, label.length(), spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpan would receive no taps.
            statusText.setMovementMethod(LinkMovementMethod.getInstance());
            statusText.setHighlightColor(Color.BLACK);
            statusText.setText(spannable);
        }
    }

    /**
     * Requests one page starting at startIndex, using createMissionSearchParams with the current
     * unit id, status value and date range. It is answered with request code 1.
     */
    void loadMissions(String searchKeyword, int startIndex) {
        if (requestTask != null) {
            requestTask.setCancelled(true);
        }

        // Offline: instead of sending, LoadMissionsRetryTask is posted to run 200 ms later on this
        // thread's Handler.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new LoadMissionsRetryTask(this), 200);
            return;
        }

        requestTask = new ServerRequest();
        requestTask.setRequestCode(1);

        Map params =
                new MissionRequestBuilder()
                        .createMissionSearchParams(
                                searchKeyword,
                                "" + ((WorkPersonalInfo) unitList.get(unitIndex)).getCount(),
                                viewMode,
                                ((WorkPersonalInfo) statusList.get(statusIndex)).getCount(),
                                fromDate,
                                toDate,
                                startIndex,
                                "1");
        requestTask.executeRequest(activity, params, "missionAction.findMissionByCondition", this);
    }

    /**
     * Opens a date picker at the date parsed from initialDate; isFromDate tells DateSetListener
     * which end of the range the picked date belongs to.
     */
    void loadMissionsByDate(String initialDate, boolean isFromDate) {
        // Only one picker is open at a time; a picker still showing is dismissed first.
        if (syncTask != null) {
            syncTask.dismiss();
        }
        syncTask = new DatePickerHelper();
        String dateString = initialDate;
        Date currentDate = DateUtils.parseDate(dateString, activity);
        syncTask.show(activity, GlobalInfo.FROM_DATE_KEY, currentDate, new DateSetListener(this, isFromDate));

        Handler pollHandler = new Handler();
        // ResetLoadingRunnable runs one second after the picker opens.
        pollHandler.postDelayed(new ResetLoadingRunnable(this), 1000);
    }

    /**
     * Appends a page of search results and works out the next offset. If pageSize is 20, a full
     * page of 20 after 40 results gives searchOffset 60 and allows more loading; a page of 7 gives
     * 47 and marks the end.
     */
    private void appendMissions(JSONArray missionArray) {
        loadingLayout.setVisibility(View.GONE);
        // A refresh replaces the list: the old results are cleared only once the new page has
        // arrived, so the list is never empty while the request is pending.
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchResultList != null) {
                searchResultList.clear();
            }
        }

        List parsedMissions = parseMissions(missionArray);

        if (parsedMissions != null) {
            searchResultList.addAll(parsedMissions);
        }

        if (parsedMissions != null) {
            if (parsedMissions.size() >= pageSize) {
                searchOffset = searchResultList.size();
                noMoreSearchMissions = false;
            } else {
                searchOffset = searchResultList.size();
                noMoreSearchMissions = true;
            }
        } else {
            noMoreSearchMissions = true;
        }

        // The adapter is backed by the same list object, so a notify is enough to show the new
        // rows.
        missionAdapter.notifyDataSetChanged();

        if (searchResultList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            emptyVisible = true;
        } else {
            noDataView.setVisibility(View.GONE);
            emptyVisible = false;
        }

        isLoading = false;
        loadingMore = false;
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Handles request code 3, the organization list. Only code 200 goes on to build the unit list
     * and start the mission loads; 404, 802 and 806 end the chain silently.
     */
    private void handleUnitResponse(ServiceResult result) {
        int code = result.getCode();
        String msg = result.getMessage();
        JSONArray orgArray = null;

        try {
            orgArray = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (code) {
            case 200:
                loadUnitList(orgArray);
                break;
            case 404:
            case 806:
            case 802:
                break;
            default:
                if (msg != null && msg.length() > 0) {
                    if (getActivity() != null) {
                        DialogUtils.showErrorDialog(-100, msg, getActivity());
                    }
                } else {
                    if (getActivity() != null) {
                        DialogUtils.showErrorDialog(404, "",
                                getActivity());
                    }
                }
                break;
        }
    }

    /**
     * Like loadMissions, but builds its parameters with createMissionListParams; it is used by
     * restartLoading.
     */
    void reloadMissions(String searchKeyword, int startIndex) {
        if (requestTask != null) {
            requestTask.setCancelled(true);
        }

        if (!AppUtils2.isNetworkAvailable(activity)) {
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new ReloadMissionsRetryTask(this), 200);
            return;
        }

        requestTask = new ServerRequest();
        requestTask.setRequestCode(1);

        Map params =
                new MissionRequestBuilder()
                        .createMissionListParams(
                                searchKeyword,
                                "" + ((WorkPersonalInfo) unitList.get(unitIndex)).getCount(),
                                viewMode,
                                ((WorkPersonalInfo) statusList.get(statusIndex)).getCount(),
                                fromDate,
                                toDate,
                                startIndex,
                                "1");
        requestTask.executeRequest(activity, params, "missionAction.findMissionByCondition", this);
    }

    /**
     * Rebuilds unitList from the organization array, then starts the count and first-page
     * requests. Each organization's sysOrganizationId becomes the entry's count, the value later
     * sent as the unit id.
     */
    private void loadUnitList(JSONArray orgArray) {
        if (unitList != null) {
            unitList.clear();
        }

        List tempList = new ArrayList();
        WorkPersonalInfo allUnit = new WorkPersonalInfo();
        allUnit.setCount(0);
        allUnit.setTitle(activity.getResources().getString(R.string.documentlist));
        // The leading "all units" entry, with id 0, means unitList holds at least one entry after
        // this method.
        tempList.add(allUnit);

        if (orgArray != null && orgArray.length() > 0) {
            for (int i = 0; i < orgArray.length(); i++) {
                WorkPersonalInfo item = new WorkPersonalInfo();
                try {
                    JSONObject jsonObj = orgArray.getJSONObject(i);
                    if (jsonObj.has("sysOrganizationId")) {
                        item.setCount(jsonObj.getInt("sysOrganizationId"));
                    }
                    if (jsonObj.has("name")) {
                        item.setTitle(jsonObj.getString("name"));
                    }
                    // An entry is added only if its JSON object parsed without error; a bad entry
                    // is skipped and the others are kept.
                    tempList.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        unitList.addAll(tempList);

        // The dialog height depends on the number of units, so it is resized before the adapter
        // shows the new rows.
        resizeUnitPopup();
        unitAdapter.notifyDataSetChanged();

        if (unitList.size() != 0) {
            // The unit line is shown only when there is a real organization besides the leading
            // "all" entry.
            if (unitList.size() > 1) {
                showUnitName();
                layoutHeaderViews();
            } else {
                unitText.setVisibility(View.GONE);
            }

            noDataView.setVisibility(View.GONE);
            emptyVisible = false;
            // The count request and the page request start together; their replies are handled
            // separately, by codes 2 and 1.
            loadMissionCount();

            String keyword = "";
            int index;

            // Starting again from offset 0 in the current mode, so the first page sent is always
            // the first page.
            if (searchText != null && searchText.length() > 0) {
                searchOffset = 0;
                keyword = searchText;
                index = searchOffset;
            } else {
                unitOffset = 0;
                index = unitOffset;
            }

            loadMissions(keyword, index);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            emptyVisible = true;
            loadingLayout.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Handles request code 2, the mission count. The returned data, the count, is kept as
     * selectedStatus, and also as defaultStatus when no search is active; code 200 puts it into
     * the status text, and code 802 finishes the host activity.
     */
    private void handleUnitNameResponse(ServiceResult result) {
        int code = result.getCode();
        String data = result.getData();

        // These fields are updated before the code is checked, so a failed reply also overwrites
        // them with its data.
        selectedStatus = data;
        if (FilterConstants.filterText == null || FilterConstants.filterText.length() == 0) {
            defaultStatus = data;
        }

        switch (code) {
            case 200:
                if (data != null && data.length() > 0) {
                    showStatusText(data);
                }
                break;
            case 802:
                activity.finish();
                break;
        }
    }

    /**
     * Works the same way as appendMissions, but for missionList, unitOffset and
     * noMoreUnitMissions.
     */
    private void appendUnitMissions(JSONArray missionArray) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (missionList != null) {
                missionList.clear();
            }
        }

        List newMissions = parseMissions(missionArray);

        if (newMissions != null) {
            missionList.addAll(newMissions);
        }

        if (newMissions != null) {
            if (newMissions.size() >= pageSize) {
                unitOffset = missionList.size();
                noMoreUnitMissions = false;
            } else {
                unitOffset = missionList.size();
                noMoreUnitMissions = true;
            }
        } else {
            noMoreUnitMissions = true;
        }

        missionAdapter.notifyDataSetChanged();

        if (missionList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            emptyVisible = true;
        } else {
            noDataView.setVisibility(View.GONE);
            emptyVisible = false;
        }
        isLoading = false;
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Turns each JSON object into a WorkItem, with the server keys stored in these setters:
     * missionId to content, missionName to code, dateStart to location, dateComplete to priority,
     * orgAssignId to sender, ORG_ASSIGN_NAME to subject, orgPerformId to deadline, orgType to
     * title and ORG_PERFORM_NAME to note. Missing keys leave the field unset.
     */
    private List parseMissions(JSONArray missionArray) {
        List result = new ArrayList();

        if (missionArray != null && missionArray.length() > 0) {
            for (int i = 0; i < missionArray.length(); i++) {
                WorkItem mission = new WorkItem();
                try {
                    JSONObject jsonObj = missionArray.getJSONObject(i);

                    if (jsonObj.has("missionId")) {
                        mission.setContent(jsonObj.getString("missionId"));
                    }
                    if (jsonObj.has("missionName")) {
                        mission.setCode(jsonObj.getString("missionName"));
                    }
                    if (jsonObj.has("dateStart")) {
                        mission.setLocation(jsonObj.getString("dateStart"));
                    }
                    if (jsonObj.has("dateComplete")) {
                        mission.setPriority(jsonObj.getString("dateComplete"));
                    }
                    if (jsonObj.has("orgAssignId")) {
                        mission.setSender(jsonObj.getString("orgAssignId"));
                    }
                    if (jsonObj.has("ORG_ASSIGN_NAME")) {
                        mission.setSubject(jsonObj.getString("ORG_ASSIGN_NAME"));
                    }
                    if (jsonObj.has("orgPerformId")) {
                        mission.setDeadline(jsonObj.getString("orgPerformId"));
                    }
                    if (jsonObj.has("orgType")) {
                        mission.setTitle(jsonObj.getString("orgType"));
                    }
                    if (jsonObj.has("ORG_PERFORM_NAME")) {
                        mission.setNote(jsonObj.getString("ORG_PERFORM_NAME"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Added even after a JSONException, so an object that fails part way still gives a
                // row with the fields read before the error.
                result.add(mission);
            }
        }
        // Never null: a null or empty array gives an empty list.
        return result;
    }

    /**
     * Handles request code 4, the status list. Only a 200 reply whose data parses as a JSON array
     * continues the chain toward organizations and missions.
     */
    private void handleStatusListResponse(ServiceResult result) {
        int code = result.getCode();
        String msg = result.getMessage();

        switch (code) {
            case 200:
                try {
                    JSONArray statusArray = new JSONArray(result.getData());
                    loadStatusList(statusArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 404:
            case 806:
            case 802:
                break;
            default:
                if (msg != null && msg.length() > 0) {
                    if (getActivity() != null) {
                        DialogUtils.showErrorDialog(-100, msg, getActivity());
                    }
                } else {
                    if (getActivity() != null) {
                        DialogUtils.showErrorDialog(404, "",
                                getActivity());
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds statusList with a leading "all statuses" entry whose value is 100, then shows the
     * status text, creates the status dialog if needed, and requests the organizations.
     */
    private void loadStatusList(JSONArray statusArray) {
        if (statusList != null) {
            statusList.clear();
        }

        List tempList = new ArrayList();
        WorkPersonalInfo allStatus = new WorkPersonalInfo();
        allStatus.setCount(100);
        allStatus.setTitle(activity.getResources().getString(R.string.title_all_status));
        tempList.add(allStatus);

        if (statusArray != null && statusArray.length() > 0) {
            for (int i = 0; i < statusArray.length(); i++) {
                WorkPersonalInfo item = new WorkPersonalInfo();
                try {
                    JSONObject jsonObj = statusArray.getJSONObject(i);
                    // Entries without a "value" key are treated as value 1. For values 2, 8, 11,
                    // 5, the list becomes [all, 2, 8, 5] and statusIndex becomes 2.
                    int statusValue = 1;

                    if (jsonObj.has("value")) {
                        item.setCount(jsonObj.getInt("value"));
                        statusValue = jsonObj.getInt("value");
                    }
                    // status value 8 becomes the preselected entry
                    if (statusValue == 8) {
                        // The preselected index is the entry's position in the filtered list,
                        // where position 0 holds the "all statuses" entry and value 11 is left out.
                        statusIndex = tempList.size();
                    }
                    if (jsonObj.has("name")) {
                        item.setTitle(jsonObj.getString("name"));
                    }

                    // status value 11 is not offered in the list
                    if (statusValue != 11) {
                        tempList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // statusIndex may already point into this list from an earlier load, since it is set only
        // when a value 8 entry is present.
        statusList.addAll(tempList);

        // In search mode the count from the last search is shown, otherwise the count kept for
        // unit mode.
        String displayText = defaultStatus;
        if (FilterConstants.filterText != null && FilterConstants.filterText.length() != 0) {
            displayText = selectedStatus;
        }
        showStatusText(displayText);
        // Returns at once if the dialog already exists, so it is built only on the first status
        // load.
        createStatusPopup();
        loadOrganizations();
    }

    /**
     * Registers the pull-to-refresh, end-of-list, scroll and item-click handlers on the list.
     */
    private void bindListeners() {
        listView.post(new ListPostTask(this));

        listView.setOnRefreshListener(new PullRefreshListener(this));

        listView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));

        listView.setOnScrollListener(new ListScrollListener(this));

        listView.setOnItemClickListener(new TaskItemClickListener(this));
    }

    /**
     * Runs on a pull-to-refresh. It clears the loading indicators, tells the parent listener the
     * current viewMode, then reloads the count and the first page of the current mode from offset
     * 0.
     */
    final void onRefresh() {
        refreshing = true;
        isLoading = true;
        loadingLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        emptyVisible = false;
        loadingMore = false;

        if (parentListener != null) {
            parentListener.onPositionChanged(viewMode);
        }

        // With no units loaded, no request can be built, so the refresh is finished at once and
        // the empty view is shown.
        if (unitList.size() != 0) {
            if (unitList.size() > 1) {
                showUnitName();
                layoutHeaderViews();
            } else {
                unitText.setVisibility(View.GONE);
            }
            noDataView.setVisibility(View.GONE);
            emptyVisible = false;
            loadMissionCount();

            String keyword = "";
            int index;

            if (searchText != null && searchText.length() > 0) {
                searchOffset = 0;
                keyword = searchText;
                index = searchOffset;
            } else {
                unitOffset = 0;
                index = unitOffset;
            }
            loadMissions(keyword, index);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            emptyVisible = true;
            loadingLayout.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            refreshing = false;
            isLoading = false;
            listView.onRefreshComplete();
        }
    }

    /**
     * Refreshes without going back to offset 0: the current unitOffset or searchOffset is reused,
     * and refreshing is set so the next page replaces the list. parentListener must have been set,
     * since it is called here without a check.
     */
    final void restartLoading() {
        refreshing = true;
        isLoading = true;
        loadingLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        emptyVisible = false;
        loadingMore = false;

        parentListener.onPositionChanged(viewMode);
        loadMissionCount();

        String keyword = "";
        int index = unitOffset;

        if (searchText != null && searchText.length() > 0) {
            keyword = searchText;
            index = searchOffset;
        }
        reloadMissions(keyword, index);
    }

    /**
     * Loads the next page when the end of the list is reached. It only runs if the current list is
     * non-empty, not at its end, and no load is in flight.
     */
    final void loadMore() {
        if (searchText != null && searchText.length() > 0) {
            // The size check stops a load-more from starting before the first page has filled the
            // list.
            if (!noMoreSearchMissions && searchResultList != null && searchResultList.size() > 0
                    && !isLoading) {
                loadingMore = true;
                isLoading = true;
                loadingLayout.setVisibility(View.VISIBLE);
                loadMissions(searchText, searchOffset);
            }
        } else {
            if (!noMoreUnitMissions && missionList != null && missionList.size() > 0 && !isLoading) {
                loadMissions("", unitOffset);
                loadingMore = true;
                isLoading = true;
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows "<from> <fromDate> <to> <toDate>" with two clickable spans. With a 4-character from
     * label, the start date span covers characters 5 to 15, since each date is 10 characters in
     * dd/MM/yyyy.
     */
    final void setDateRangeText() {
        String fromPrefix = activity.getResources().getString(R.string.text_from);
        String dateRange =
                fromPrefix
                        + " "
                        + fromDate
                        + " "
                        + activity.getResources().getString(R.string.text_to)
                        + " "
                        + toDate;
        SpannableStringBuilder spannableDateRange = new SpannableStringBuilder(dateRange);
        ClickableSpan endDateClick = new EndDateSpan(this), startDateClick = new StartDateSpan(this);
        // The end-date span starts right after this prefix, so it covers the space before toDate
        // and toDate itself.
        final String startPart =
                fromPrefix + " " + fromDate + " " + activity.getResources().getString(R.string.text_to);

        spannableDateRange.setSpan(
                startDateClick,
                fromPrefix.length() + 1,
                fromPrefix.length() + fromDate.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDateRange.setSpan(
                endDateClick, startPart.length(), spannableDateRange.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeText.setMovementMethod(LinkMovementMethod.getInstance());
        timeText.setHighlightColor(Color.BLACK);
        timeText.setText(spannableDateRange);
    }

    private void setRefreshListener() {
        refreshButton.setOnClickListener(this);
    }

    /**
     * Shows the status dialog at 90% of the screen width in portrait or 50% in landscape, and
     * always 90% of the height. On a 1080 by 1920 portrait screen that is 972 by 1728 px.
     */
    final void showStatusPopup() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int dialogWidth = 0;

        if (metrics.widthPixels < metrics.heightPixels) {
            dialogWidth = (metrics.widthPixels * 90) / 100;
        } else {
            dialogWidth = (metrics.widthPixels * 50) / 100;
        }
        int dialogHeight = (metrics.heightPixels * 90) / 100;

        statusDialog.show();
        // Window layout is set after show, so the size holds even if showing resets it.
        statusDialog.getWindow().setGravity(Gravity.CENTER);
        statusDialog.getWindow().setLayout(dialogWidth, dialogHeight);
    }

    /**
     * Builds the status dialog once. The height is computed in two steps: on a 1920 px tall
     * portrait screen, 1920 * 90 = 172800, which the later divide by 100 turns into 1728 px.
     */
    private void createStatusPopup() {
        if (statusDialog != null) {
            return;
        }

        DisplayMetrics metrics = activity.getBaseContext().getResources().getDisplayMetrics();
        int dialogWidth = 0, dialogHeight = 0;

        if (metrics.widthPixels < metrics.heightPixels) {
            dialogWidth = (metrics.widthPixels * 90) / 100;
            dialogHeight = (metrics.heightPixels * 90);
        } else {
            dialogWidth = (metrics.widthPixels * 50) / 100;
            dialogHeight = (metrics.heightPixels * 70);
        }
        dialogHeight = dialogHeight / 100;
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_choose_status, null);

        statusDialog = new Dialog(activity, R.style.MyDialogTheme);
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(popupView);
        statusDialog.getWindow().setLayout(dialogWidth, dialogHeight);

        // The adapter starts from the current statusIndex; item clicks, cancel and dismiss are
        // handled by the listener classes attached here.
        statusDialog.setOnDismissListener(new StatusDialogDismissListener(this));

        statusDialog.setCanceledOnTouchOutside(true);
        ListView listView = (ListView) popupView.findViewById(R.id.lv_chooseStatus);
        statusAdapter = new StatusChooseAdapter(activity, statusIndex, statusList);
        listView.setAdapter(statusAdapter);

        listView.setOnItemClickListener(new StatusItemClickListener(this));

        statusAdapter.setSelectedPosition(statusIndex);
        TextView cancelText = (TextView) popupView.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new StatusCancelClickListener(this));
    }

    /**
     * Starts the first load in search mode when FilterConstants.filterText is non-empty, otherwise
     * in unit mode with the search text cleared. The full-screen spinner is skipped during a
     * pull-to-refresh, which has its own indicator.
     */
    private void initLoad() {
        loadingMore = false;
        if (!refreshing) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }

        if (FilterConstants.filterText != null && FilterConstants.filterText.length() > 0) {
            showSearchMissions();
        } else {
            searchText = "";
            showUnitMissions();
        }
    }

    /**
     * Puts missionList behind a new adapter. The whole request chain starts again only on a
     * refresh or when the list is empty; otherwise the cached rows stay and only the status text
     * is redrawn.
     */
    private void showUnitMissions() {
        if (missionList == null) {
            missionList = new ArrayList();
        }

        missionAdapter = new TaskAdapter(missionList, activity, viewMode);
        listView.setAdapter(missionAdapter);
        noDataView.setVisibility(View.GONE);
        emptyVisible = false;

        if (refreshing || missionList == null || missionList.size() <= 0) {
            unitOffset = 0;
            loadStatusOptions();
        } else {
            loadingBar.setVisibility(View.GONE);
            isLoading = false;
            showStatusText(defaultStatus);
        }
    }

    /**
     * Puts searchResultList behind a new adapter. When the shared filter text differs from the
     * last search, the old results are dropped and the end flag is reset, so the new search starts
     * from scratch.
     */
    private void showSearchMissions() {
        if (searchResultList == null) {
            searchResultList = new ArrayList();
        }

        missionAdapter = new TaskAdapter(searchResultList, activity, viewMode);
        listView.setAdapter(missionAdapter);

        if (!searchText.equals(FilterConstants.filterText)) {
            searchText = FilterConstants.filterText;
            noMoreSearchMissions = false;
            searchResultList.clear();
        }

        noDataView.setVisibility(View.GONE);
        emptyVisible = false;

        // The list was created above, so it can't be null here; the reload depends only on
        // refreshing and the list being empty.
        if (refreshing || searchResultList == null || searchResultList.size() <= 0) {
            searchOffset = 0;
            loadStatusOptions();
        } else {
            loadingBar.setVisibility(View.GONE);
            isLoading = false;
        }
    }

    /**
     * Requests the organizations with request code 3. View mode 1 sends type 1 to one action, mode
     * 5 sends no parameters to another, and for any other mode no request is sent.
     */
    void loadOrganizations() {
        if (requestTask != null) {
            requestTask.setCancelled(true);
        }

        if (!AppUtils2.isNetworkAvailable(activity)) {
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new LoadOrganizationsRetryTask(this), 200);
            return;
        }

        requestTask = new ServerRequest();
        requestTask.setRequestCode(3);
        Map params = new HashMap();

        switch (viewMode) {
            case modeFirst:
                params.put(RequestKeys.type, 1);
                requestTask.executeRequest(activity, params,
                        "Meeting.getListOrgPerformInAdvanceSearch", this);
                break;
            case 5:
                requestTask.executeRequest(activity, params,
                        "Meeting.getListOrganizationsAssign", this);
                break;
        }
    }

    /**
     * Requests the number of matching missions with request code 2, for the same filters as the
     * page request. When offline it returns without scheduling anything.
     */
    final void loadMissionCount() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            return;
        }

        ServerRequest countTask = new ServerRequest();
        countTask.setRequestCode(2);
        Map params =
                new MissionRequestBuilder()
                        .createMissionSearchParams(
                                searchText,
                                "" + ((WorkPersonalInfo) unitList.get(unitIndex)).getCount(),
                                viewMode,
                                ((WorkPersonalInfo) statusList.get(statusIndex)).getCount(),
                                fromDate,
                                toDate,
                                1000,
                                "1");
        // asks the server for the number of matching missions only
        params.put("isCount", 1);
        countTask.executeRequest(activity, params, "missionAction.findMissionByCondition", this);
    }

    /**
     * In landscape, status and time share one row and the unit line goes below them; in portrait,
     * all three are stacked. The list's top padding leaves room for this header, larger when the
     * unit line is shown. Square screens use the portrait layout.
     */
    final void layoutHeaderViews() {
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams statusParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            statusParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            statusText.setLayoutParams(statusParams);

            RelativeLayout.LayoutParams timeParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            timeParams.addRule(RelativeLayout.RIGHT_OF, statusText.getId());
            timeText.setLayoutParams(timeParams);

            RelativeLayout.LayoutParams unitParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            unitParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            unitParams.addRule(RelativeLayout.BELOW, statusText.getId());
            unitText.setLayoutParams(unitParams);

            // 55 dp with the unit line, 35 dp without; at a density factor of 2 that is 110 or 70
            // px.
            headerPaddingDp = unitList.size() > 1 ? 55 : 35;
            listView.K().setPadding(0, dpToPx(headerPaddingDp), 0, 0);
            refreshButton.setVisibility(View.VISIBLE);
            ((View) refreshButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams statusParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            statusText.setLayoutParams(statusParams);

            RelativeLayout.LayoutParams timeParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            timeParams.addRule(RelativeLayout.BELOW, statusText.getId());
            timeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            timeText.setLayoutParams(timeParams);

            RelativeLayout.LayoutParams unitParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            unitParams.addRule(RelativeLayout.BELOW, timeText.getId());
            unitParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            unitText.setLayoutParams(unitParams);

            // Portrait needs more room because time and unit each take their own row: 82 dp or 62
            // dp.
            headerPaddingDp = unitList.size() > 1 ? 82 : 62;
            listView.K().setPadding(0, dpToPx(headerPaddingDp), 0, 0);
            refreshButton.setVisibility(View.GONE);
            ((View) refreshButton.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Shows "<unit label> <unit title>" for the current unitIndex, clickable after the label. It
     * shows the line only when real units exist, and never hides it itself.
     */
    final void showUnitName() {
        if (unitList.size() == 0) {
            return;
        }
        if (unitList.size() > 1) {
            unitText.setVisibility(View.VISIBLE);
        }

        String label = activity.getResources().getString(R.string.contacts_donvilabel);
        String unitName = label + " " + ((WorkPersonalInfo) unitList.get(unitIndex)).getTitle();
        SpannableStringBuilder spannableUnitName = new SpannableStringBuilder(unitName);
        ClickableSpan unitClick = new UnitSpan(this);

        spannableUnitName.setSpan(
                unitClick, label.length(), unitName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        unitText.setMovementMethod(LinkMovementMethod.getInstance());
        unitText.setHighlightColor(Color.BLACK);
        unitText.setText(spannableUnitName);
    }

    /**
     * Builds the unit dialog once, from the same layout as the status dialog with its own title.
     * It must run before loadUnitList, which uses unitAdapter. In portrait it wraps its content;
     * in landscape it takes 70% of the height.
     */
    private void createUnitPopup() {
        if (unitDialog != null) {
            return;
        }

        DisplayMetrics metrics = activity.getBaseContext().getResources().getDisplayMetrics();
        int dialogWidth = 0, dialogHeight = 0;

        if (metrics.widthPixels < metrics.heightPixels) {
            dialogWidth = (metrics.widthPixels * 90) / 100;
            dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            dialogWidth = (metrics.widthPixels * 50) / 100;
            dialogHeight = (metrics.heightPixels * 70) / 100;
        }
        View popupView = LayoutInflater.from(activity).inflate(R.layout.popup_choose_status, null);

        unitDialog = new Dialog(activity, R.style.MyDialogTheme);
        unitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unitDialog.setContentView(popupView);
        unitDialog.getWindow().setLayout(dialogWidth, dialogHeight);

        unitDialog.setOnDismissListener(new UnitDialogDismissListener(this));

        unitDialog.setCanceledOnTouchOutside(true);
        TextView titleText = (TextView) popupView.findViewById(R.id.tv_title_popup);
        titleText.setText(activity.getResources().getString(R.string.title_choose_unit));
        ListView listView = (ListView) popupView.findViewById(R.id.lv_chooseStatus);
        unitAdapter = new StatusChooseAdapter(activity, unitIndex, unitList);
        listView.setAdapter(unitAdapter);

        listView.setOnItemClickListener(new UnitItemClickListener(this));
        TextView cancelText = (TextView) popupView.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new UnitCancelClickListener(this));
    }

    /**
     * Requests the status list with request code 4, named in English or Vietnamese according to
     * the stored language setting. When offline it posts LoadStatusRetryTask to run 200 ms later
     * instead.
     */
    void loadStatusOptions() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new LoadStatusRetryTask(this), 200);
            return;
        }

        ServerRequest statusTask = new ServerRequest();
        statusTask.setRequestCode(4);
        Map params = new HashMap();
        params.put("locale", isEnglish ? "en" : "vi");
        statusTask.executeRequest(activity, params, "missionAction.getListMissionStatus", this);
    }

    /**
     * Makes the search bar visible and slides it back to its resting position, translation 0, over
     * 300 ms.
     */
    public void showSearchBar() {
        searchLayout.setVisibility(View.VISIBLE);
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(searchLayout,
                View.TRANSLATION_Y, 0);
        animSet.playTogether(slideDown);
        animSet.setDuration(300);
        animSet.start();
        animSet.addListener(new SearchBarShowListener(this));
    }

    /**
     * Central reply handler: each request code set before executeRequest picks the handler for
     * that step of the loading chain.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        switch (requestCode) {
            case 1:
                handleMissionResponse(result);
                break;
            case 2:
                handleUnitNameResponse(result);
                break;
            case 3:
                handleUnitResponse(result);
                break;
            case statusRequestCode:
                handleStatusListResponse(result);
                break;
        }
    }

    public void setParentListener(PositionListener listener) {
        parentListener = listener;
    }

    /**
     * Copies the edited fields of item onto the matching row, if item belongs to this viewMode.
     * The search starts at index item.getCount() and walks back to 0, comparing content, which
     * holds the mission id. item.getCount() must therefore be a valid index into the adapter's
     * items.
     */
    void updateMissionItem(WorkItem item) {
        if (item.getIndex() != viewMode) {
            return;
        }

        int i = item.getCount();
        String contentId = item.getContent();

        while (i >= 0) {
            WorkItem currentItem = (WorkItem) missionAdapter.getItems().get(i);

            if (currentItem.getContent().equals(contentId)) {
                // Only non-empty values overwrite a field, so a partial update keeps the row's
                // other fields.
                if (item.getCode() != null && item.getCode().length() > 0) {
                    ((WorkItem) missionAdapter.getItems().get(i)).setCode(item.getCode());
                }
                if (item.getSubject() != null && item.getSubject().length() > 0) {
                    ((WorkItem) missionAdapter.getItems().get(i)).setSubject(item.getSubject());
                }
                if (item.getSender() != null && item.getSender().length() > 0) {
                    ((WorkItem) missionAdapter.getItems().get(i)).setSender(item.getSender());
                }
                if (item.getLocation() != null && item.getLocation().length() > 0) {
                    ((WorkItem) missionAdapter.getItems().get(i)).setLocation(item.getLocation());
                }
                if (item.getPriority() != null && item.getPriority().length() > 0) {
                    ((WorkItem) missionAdapter.getItems().get(i)).setPriority(item.getPriority());
                }
                break;
            }
            i--;
        }
        missionAdapter.notifyDataSetChanged();
    }

    /**
     * Slides the search bar up by twice its height over 300 ms; a 120 px bar ends at -240 px.
     */
    @SuppressLint("NewApi")
    public void hideSearchBar() {
        AnimatorSet animSet = new AnimatorSet();
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(searchLayout,
                View.TRANSLATION_Y, -searchLayout.getHeight() * 2);
        animSet.playTogether(slideUp);
        animSet.setDuration(300);
        animSet.start();
        animSet.addListener(new SearchBarHideListener(this));
    }

    /**
     * Renames the row at the adapter's current position, the one recorded by the adapter itself.
     */
    @Override
    public void onNameChosen(String name) {
        missionAdapter.updateName(missionAdapter.getPosition(), name);
    }

    /**
     * Reloads after the filter changes. In search mode showSearchMissions reloads when the text
     * changed or the results are empty. Otherwise the search results are dropped, the pending
     * request is cancelled and cleared, and unit mode is shown again.
     */
    public void resetAndReload() {
        loadingBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        isLoading = true;

        if (FilterConstants.filterText != null && FilterConstants.filterText.length() != 0) {
            showSearchMissions();
            return;
        }
        searchText = "";
        if (searchResultList != null) {
            searchResultList.clear();
        }
        if (requestTask != null) {
            requestTask.setCancelled(true);
            requestTask = null;
        }
        showUnitMissions();
    }

    /**
     * Reapplies the status dialog size after a rotation, using the same percentages as
     * showStatusPopup.
     */
    public void resizeStatusPopup() {
        if (statusDialog != null) {
            DisplayMetrics metrics = activity.getBaseContext().getResources().getDisplayMetrics();
            int dialogWidth = 0, dialogHeight = 0;

            if (metrics.widthPixels < metrics.heightPixels) {
                dialogWidth = (metrics.widthPixels * 90) / 100;
            } else {
                dialogWidth = (metrics.widthPixels * 50) / 100;
            }
            dialogHeight = (metrics.heightPixels * 90) / 100;
            statusDialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }

    /**
     * Sizes the unit dialog by orientation and unit count. Long lists get 90% of the screen
     * height, at 10 or more units in portrait or 5 or more in landscape; shorter lists wrap their
     * content.
     */
    public void resizeUnitPopup() {
        if (unitDialog != null) {
            DisplayMetrics metrics = activity.getBaseContext().getResources().getDisplayMetrics();
            int dialogWidth = 0, dialogHeight = 0;

            if (metrics.widthPixels < metrics.heightPixels) {
                dialogWidth = (metrics.widthPixels * 90) / 100;

                if (unitList.size() >= 10) {
                    dialogHeight = (metrics.heightPixels * 90) / 100;
                } else {
                    dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else {
                dialogWidth = (metrics.widthPixels * 50) / 100;

                if (unitList.size() >= 5) {
                    dialogHeight = (metrics.heightPixels * 90) / 100;
                } else {
                    dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            unitDialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }

    /**
     * Works out the orientation by comparing the default display's width and height: equal gives
     * square, narrower gives portrait, otherwise landscape.
     */
    public int getOrientation() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int orientation = Configuration.ORIENTATION_UNDEFINED;

        if (display.getWidth() == display.getHeight()) {
            orientation = Configuration.ORIENTATION_SQUARE;
        } else {
            if (display.getWidth() < display.getHeight()) {
                orientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    /**
     * Stores the host activity; onAttach runs before onCreateView, so every later method may use
     * it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_refresh) {
            // Puts the list into its pull-to-refresh state from code, as a pull by the user would.
            listView.setRefreshing();
        }
    }

    /**
     * Keeps the UI fitted to the new orientation: the locale is reapplied, both dialogs are
     * resized and the header is laid out again. Unless headerAnimated is set, the search bar is
     * shown again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
        resizeStatusPopup();
        layoutHeaderViews();
        resizeUnitPopup();

        if (searchLayout != null) {
            headerShown = false;
            if (!headerAnimated) {
                showSearchBar();
                headerShown = true;
            }
        }
    }

    /**
     * Builds the view each time the fragment's view is created. The data chain starts only the
     * first time; later creations reattach the existing adapter and redraw the unit line.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_units_assigned_layout, container, false);
        isEnglish =
                AppUtils2.getBooleanPref(
                        activity, getResources().getString(R.string.english_text), false);
        initViews(rootView);
        bindListeners();
        layoutHeaderViews();
        setRefreshListener();
        // Runs before initLoad, so the unit dialog and its adapter exist when the organization
        // reply arrives.
        createUnitPopup();

        if (!initialized) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            initLoad();
        } else {
            loadingLayout.setVisibility(View.GONE);
            listView.setAdapter(missionAdapter);
            showUnitName();
        }

        IntentFilter filter = new IntentFilter("broadsact_delete");
        // Any earlier receiver is unregistered first, so recreating the view leaves only one
        // receiver registered for the action string.
        if (refreshReceiver != null) {
            try {
                activity.unregisterReceiver(refreshReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refreshReceiver = new RefreshReceiver(this);
        try {
            activity.registerReceiver(refreshReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set after the first creation, so later onCreateView calls reuse the loaded data instead
        // of fetching again.
        initialized = true;

        String displayText = defaultStatus;
        if (FilterConstants.filterText != null && FilterConstants.filterText.length() != 0) {
            displayText = selectedStatus;
        }
        // On the first creation statusList is still empty, so nothing is drawn; the status text
        // appears once loadStatusList runs.
        showStatusText(displayText);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Caught because unregistering a receiver that isn't registered throws.
            activity.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to Fragment; visibility changes start no loading here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
