/*
 * Shows a pull-to-refresh list of missions narrowed by status, unit and a date range, and keeps
 * two separate result sets: one for the plain status view and one for the view narrowed by
 * FilterConstants.filterText. On first view creation both result sets are empty, so the mission
 * status list is fetched first; its response builds the status entries and the status popup, then
 * requests the first page of missions and the matching count. Every server reply comes back
 * through onItemChanged, which routes it by request code: 1 for mission pages, 2 for the count, 4
 * for statuses, 6 for per-unit counts. Paging keeps an offset and an end flag per result set, set
 * from each page's size against pageLimit. Header layout, list padding and popup sizes are
 * recomputed from the screen shape on creation and on configuration change, and nearly every
 * method reads resources or starts requests through hostActivity, so onAttach must have run first.
 */
package com.jalrolix.voffice.tasklist;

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
import com.jalrolix.voffice.work.FilterConstants;
import com.jalrolix.voffice.work.MissionRequestBuilder;
import com.jalrolix.voffice.work.TaskAdapter;
import com.jalrolix.voffice.work.WorkItem;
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
 * Acts as its own click handler for the refresh image, as the NameListener whose search text
 * filters the adapter, and as the ItemChangeListener that receives every ServerRequest result
 * started here.
 */
@SuppressLint("NewApi")
public class AssignedTaskFragment extends Fragment implements View.OnClickListener, NameListener, ItemChangeListener {
    private final int fixedObjectType = 4;
    /**
     * objectType is sent with every mission and count request, passed to each TaskAdapter, and
     * compared in updateMission so updates for another object type are ignored;
     * selectedStatusIndex indexes statusList and is moved to the slot of status 8 whenever
     * statuses are parsed.
     */
    public int objectType = 7, selectedStatusIndex = 0;
    public static String callType = "TYPE_CALL";
    public static int hiddenStatus = 11;
    private PositionListener unitSelectedListener;
    private ServerRequest serverRequest;
    /**
     * Both dates use the dd/MM/yyyy pattern; they stay empty until initViews fills defaults, and
     * because initViews only fills empty values, a chosen range survives view recreation.
     */
    String startDate = "", endDate = "";
    private RelativeLayout searchLayout;
    private TextView statusText, timeText;
    private ImageView refreshButton;
    PullToRefreshListView pullList;
    TextView noDataText;
    LinearLayout loadingLayout;
    ProgressBar loadingBar;
    /**
     * missionItems holds rows for the unfiltered view and unitMissionItems rows for the
     * filter-text view; each is created lazily by its load method, and missionAdapter is rebuilt
     * over whichever list is active.
     */
    List missionItems, unitMissionItems;
    StatusChooseAdapter statusAdapter, unitAdapter;
    TaskAdapter missionAdapter;
    TextView unitText;
    /**
     * Index 0 is a synthetic entry with id 0 whose count is set to the sum of the per-unit counts;
     * the remaining entries come from GlobalInfo.selectedDocs, and index 0 is skipped when
     * matching server org ids.
     */
    ArrayList unitList = new ArrayList();
    Activity hostActivity;
    Dialog statusDialog;
    /**
     * countRequestType (6) tags the per-unit count request, and onItemChanged routes code 6 to
     * handleUnitCountResponse.
     */
    private final int statusRequestType = 1,
            unitRequestType = 2,
            countRequestType = 6;
    /**
     * Holds the filter text while the filter-text view is active and is empty otherwise; every
     * handler checks it to decide which result set, offset and end flag a response belongs to.
     */
    String unitFilter = "";
    /**
     * Set when a page comes back shorter than pageLimit or with a 404/806 code; loadNextPage stops
     * requesting once its flag is set.
     */
    private boolean endOfMissions = false;
    private boolean endOfUnitMissions = false;
    /**
     * refreshing makes the next successful page clear the active list before appending, so the
     * response replaces rather than extends it; isLoading blocks loadNextPage while a request is
     * outstanding.
     */
    boolean refreshing = false,
            isLoading;
    protected int pageLimit = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * After each page the offset for that result set becomes the list's new size, so the next page
     * starts right after the last row held.
     */
    int missionOffset = 0, unitMissionOffset = 0;
    int unusedLimit, unusedOffset;
    protected Boolean isPaging = false;
    /**
     * False until the first onCreateView finishes; later view creations reuse the existing adapter
     * and data instead of loading again.
     */
    private boolean viewCreated = false;
    boolean searchShown = false;
    /**
     * Raw count strings from the count response; lastUnitTotal is updated on every count reply and
     * lastTotal only when no filter text is set, and the status header shows whichever matches the
     * active view.
     */
    String lastTotal = "0";
    private String lastUnitTotal = "0";
    int lastStatusPos = 0;
    /**
     * Top padding in dp applied above the list so rows start below the header; it grows by 20 when
     * the unit label is shown.
     */
    private int paddingDp = 0;
    /**
     * Remembers whether the no-data text was visible, so a recreated view restores it in
     * initViews.
     */
    boolean emptyShown = false;
    boolean hasFilter = false,
            searchDisabled = false;
    /**
     * Index into unitList of the unit whose id is sent with mission and count requests.
     */
    int selectedUnitIndex = 0;
    /**
     * Filled in place by parseStatusList with a leading "all statuses" entry (id 100) followed by
     * server statuses; requests return early while it is empty because they read
     * statusList.get(selectedStatusIndex).
     */
    private ArrayList statusList = new ArrayList();
    private RefreshReceiver deleteReceiver;
    DatePickerHelper dataFetcher;
    Dialog unitDialog;
    ListView unitListView;
    /**
     * Converts dp to pixels with the display density; for example at density 2.0, 55 dp becomes
     * 110 px, truncated by the int cast.
     */
    int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, hostActivity.getResources().getDisplayMetrics());
    }
    /**
     * Binds views and restores state kept in fields across view recreation: the unit list, the
     * no-data text, the status header total and the default date range.
     */
    private void initViews(View view) {
        // The unit list is built only once; on a recreated view the existing entries and their
        // counts are kept.
        if (unitList.size() == 0) {
            WorkPersonalInfo firstUnit = new WorkPersonalInfo();
            firstUnit.setId(0);
            firstUnit.setName(hostActivity.getResources().getString(R.string.documentlist));
            firstUnit.setCount("0");
            unitList.add(firstUnit);
            unitList.addAll(GlobalInfo.selectedDocs);
        }

        noDataText = (TextView) view.findViewById(R.id.tvNodata);

        if (emptyShown) {
            noDataText.setVisibility(TextView.VISIBLE);
        }

        loadingBar = (ProgressBar) view.findViewById(R.id.prBar);
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        statusText = (TextView) view.findViewById(R.id.tvStatus);
        // The header shows the unfiltered total unless filter text is set, in which case the
        // filtered total is shown.
        String toShow = lastTotal;
        if(FilterConstants.filterText != null && FilterConstants.filterText.length() != 0)
            toShow = lastUnitTotal;
        setStatusText(toShow);
        pullList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        pullList.setVisibility(View.INVISIBLE);
        timeText = (TextView) view.findViewById(R.id.tvTime);
        refreshButton = (ImageView) view.findViewById(R.id.img_refresh);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
        cal.add(Calendar.DATE, 0);
        Date today = cal.getTime();
        // Defaults cover the 30 days ending today, and are applied only when no date is held yet.
        if (endDate.length() <= 0) {
            endDate = curFormater.format(today);
        }

        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.DATE, -30);
        Date monthAgoDate = monthAgo.getTime();
        if (startDate.length() <= 0) {
            startDate = curFormater.format(monthAgoDate);
        }

        setDateRangeText();

        unitText = (TextView) view.findViewById(R.id.tvUnit);

        searchLayout = (RelativeLayout) view.findViewById(R.id.rlTopSearch);
    }
    /**
     * Handles mission page replies (request code 1) for both result sets, choosing the set by
     * whether unitFilter is non-empty.
     */
    private void onMissionListLoaded(ServiceResult result) {
        int errorCode = result.getCode();
        String jsonStr = result.getData();
        String message = result.getMessage();
        JSONArray jsonArray = null;
        // If the data is not a JSON array, jsonArray stays null and parseMissions then yields an
        // empty list, so a 200 reply with bad data ends paging for that result set.
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (errorCode) {
            case 200:
                if (unitFilter != null && unitFilter.length() > 0) {
                    appendUnitMissions(jsonArray);
                } else {
                    appendMissions(jsonArray);
                }
                break;

            // 404 and 806 are treated as an end of data: the active set is marked finished, the
            // no-data text depends on whether rows are already held, and the loading and refresh
            // indicators are cleared.
            case 404:
            case 806:
                if (unitFilter != null && unitFilter.length() > 0) {
                    endOfUnitMissions = true;
                    if (unitMissionItems.size() != 0) {
                        noDataText.setVisibility(TextView.GONE);
                        emptyShown = false;
                    } else {
                        noDataText.setVisibility(TextView.VISIBLE);
                        emptyShown = true;
                    }
                } else {
                    endOfMissions = true;
                    if (missionItems.size() != 0) {
                        noDataText.setVisibility(TextView.GONE);
                        emptyShown = false;
                    } else {
                        noDataText.setVisibility(TextView.VISIBLE);
                        emptyShown = true;
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                refreshing = false;
                loadingBar.setVisibility(View.GONE);
                isLoading = false;
                pullList.onRefreshComplete();
                break;

            // 802 leaves the loading state and indicators untouched.
            case 802:
                break;

            // Any other code clears the loading state and shows a dialog: the server message under
            // code -100 when present, otherwise code 404 with empty text; the dialog is skipped if
            // the fragment is detached.
            default:
                loadingLayout.setVisibility(View.GONE);
                refreshing = false;
                loadingBar.setVisibility(View.GONE);
                isLoading = false;
                pullList.onRefreshComplete();

                if (message != null && message.length() > 0) {
                    if (getActivity() != null)
                        DialogUtils.showMessage(-100, message, getActivity());
                } else {
                    if (getActivity() != null)
                        DialogUtils.showMessage(404, "", getActivity());
                }

                break;
        }
    }
    /**
     * Builds the clickable status header "label name (total)"; nothing is drawn while statusList
     * is empty, because the name comes from statusList.get(selectedStatusIndex).
     */
    void setStatusText(String total) {
        if (statusList != null && statusList.size() > 0) {
            String totalStr = "";
            try {
                // A total that is not an integer, such as an empty or error string, throws here
                // and leaves the suffix empty, so only the label and status name are shown.
                int i = Integer.parseInt(total);
                totalStr = " (" + i + ")";
            } catch (Exception e) {
                e.printStackTrace();
            }

            String DOC_PROCESS = hostActivity.getResources().getString(R.string.text_status);

            SpannableStringBuilder statusSpan = new SpannableStringBuilder(DOC_PROCESS
                    + " " + ((WorkPersonalInfo) statusList.get(selectedStatusIndex)).getName() + totalStr);
            // The span starts right after the label and runs to the end, covering the space, the
            // status name and the total, so RefreshSpan reacts to taps on that part only.
            statusSpan.setSpan(new RefreshSpan(this), DOC_PROCESS.length(), statusSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what delivers taps inside the text to the spans set on it.
            statusText.setMovementMethod(LinkMovementMethod.getInstance());
            statusText.setHighlightColor(Color.BLACK);
            statusText.setText(statusSpan);
        }
    }
    /**
     * Starts a mission page request (code 1) with the current unit, status and dates, built with
     * createMissionSearchParams; used by refreshMissions, loadNextPage and refreshAll.
     */
    void requestMissions(String missionID, int offSet) {
        // Marks any earlier list request cancelled before replacing the field, so only the newest
        // page request is tracked; count requests use their own ServerRequest objects and are not
        // touched.
        if (serverRequest != null) {
            serverRequest.setCancelled(true);
        }

        // Without a network, ResetViewsRunnable is posted after 200 ms and no request is sent.
        if (!AppUtils2.isNetworkAvailable(hostActivity)) {
            new Handler().postDelayed(new ResetViewsRunnable(this), 200);
            return;
        }
        // The parameters read statusList.get(selectedStatusIndex), so nothing is sent until
        // statuses have been parsed.
        if (statusList.size() == 0) return;

        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(1);

        String serviceKey = "missionAction.findMissionByCondition";

        MissionRequestBuilder requestBuilder = new MissionRequestBuilder();
        Map request = requestBuilder.createMissionSearchParams(missionID, ((WorkPersonalInfo) unitList.get(selectedUnitIndex)).getId() + "", objectType,
                ((WorkPersonalInfo) statusList.get(selectedStatusIndex)).getId(), startDate, endDate, offSet, "2");
        // The same assignId value from GlobalInfo is added to the list, page and count requests.
        request.put("assignId", GlobalInfo.attachmentSubDir);

        serverRequest.executeRequest(hostActivity, request, serviceKey, this);
    }

    /**
     * Replaces any open date picker with a new one starting at the parsed fromDate; forEndDate is
     * passed to DateChangeListener with the result, and ResetFlagRunnable is posted after one
     * second.
     */
    void loadUnitsByDate(String fromDate, boolean forEndDate) {
        if (dataFetcher != null) {
            dataFetcher.dismiss();
        }

        dataFetcher = new DatePickerHelper();
        dataFetcher.show(hostActivity, GlobalInfo.FROM_DATE_KEY, DateUtils.parseDate(fromDate, hostActivity), new DateChangeListener(this, forEndDate));
        new Handler().postDelayed(new ResetFlagRunnable(this), 1000);
    }
    /**
     * Appends a parsed page to the filter-text result set and updates its offset, end flag, empty
     * text and loading state.
     */
    private void appendUnitMissions(JSONArray missionArray) {
        loadingLayout.setVisibility(View.GONE);

        // A refresh reply replaces the held rows: the list is cleared here before the new page is
        // added.
        if (refreshing) {
            refreshing = false;
            pullList.onRefreshComplete();
            if (unitMissionItems != null) {
                unitMissionItems.clear();
            }
        }

        List tempItems = parseMissions(missionArray);
        if (tempItems != null) {
            unitMissionItems.addAll(tempItems);
        }

        // With a page limit of 10, a full page of 10 rows on top of 20 gives offset 30 and keeps
        // paging open, while a page of 4 gives offset 24 and sets the end flag.
        if (tempItems != null) {
            if (tempItems.size() >= pageLimit) {
                unitMissionOffset = unitMissionItems.size();
                endOfUnitMissions = false;
            } else {
                unitMissionOffset = unitMissionItems.size();
                endOfUnitMissions = true;
            }
        } else {
            endOfUnitMissions = true;
        }

        missionAdapter.notifyDataSetChanged();

        // Update no data text
        if (unitMissionItems.size() == 0) {
            noDataText.setVisibility(TextView.VISIBLE);
            emptyShown = true;
        } else {
            noDataText.setVisibility(TextView.GONE);
            emptyShown = false;
        }

        isLoading = false;
        isPaging = false;
        loadingBar.setVisibility(View.GONE);
    }
    /**
     * Handles the count reply (code 2); the raw data is stored as a total before the code is
     * checked, and the header is redrawn only for a 200 reply with non-empty data.
     */
    private void handleCountResponse(ServiceResult result) {
        int errorCode = result.getCode();
        String jsonStr = result.getData();
        lastUnitTotal = jsonStr;
        if(FilterConstants.filterText == null || FilterConstants.filterText.length() == 0)
            lastTotal = jsonStr;

        switch (errorCode) {
            case 200:
                if (jsonStr != null && jsonStr.length() > 0) {
                    setStatusText(jsonStr);
                }
                break;

            default:
                break;
        }
    }
    /**
     * Same request flow as requestMissions, including cancellation and the network and status
     * checks, but the parameters come from createMissionListParams; used by loadMoreMissions.
     */
    private void requestMissionsAlt(String missionID, int offSet) {

        if (serverRequest != null) {
            serverRequest.setCancelled(true);
        }

        if (!AppUtils2.isNetworkAvailable(hostActivity)) {
            new Handler().postDelayed(new ResetStateRunnable(this), 200);
            return;
        }
        if (statusList.size() == 0) return;

        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(1);

        String serviceKey = "missionAction.findMissionByCondition";

        MissionRequestBuilder requestBuilder = new MissionRequestBuilder();
        Map request = requestBuilder.createMissionListParams(missionID, ((WorkPersonalInfo) unitList.get(selectedUnitIndex)).getId() + "", objectType,
                ((WorkPersonalInfo) statusList.get(selectedStatusIndex)).getId(), startDate, endDate, offSet, "2");

        request.put("assignId", GlobalInfo.attachmentSubDir);

        serverRequest.executeRequest(hostActivity, request, serviceKey, this);
    }
    /**
     * Appends a parsed page to the unfiltered result set, mirroring appendUnitMissions for
     * missionItems, missionOffset and endOfMissions.
     */
    private void appendMissions(JSONArray missionArray) {
        loadingLayout.setVisibility(View.GONE);

        if (refreshing) {
            refreshing = false;
            pullList.onRefreshComplete();
            if (missionItems != null) {
                missionItems.clear();
            }
        }

        List tempItems = parseMissions(missionArray);
        if (tempItems != null) {
            missionItems.addAll(tempItems);
        }

        if (tempItems != null) {
            if (tempItems.size() >= pageLimit) {
                missionOffset = missionItems.size();
                endOfMissions = false;
            } else {
                missionOffset = missionItems.size();
                endOfMissions = true;
            }
        } else {
            endOfMissions = true;
        }

        missionAdapter.notifyDataSetChanged();

        // Update no data text
        if (missionItems.size() == 0) {
            noDataText.setVisibility(TextView.VISIBLE);
            emptyShown = true;
        } else {
            noDataText.setVisibility(TextView.GONE);
            emptyShown = false;
        }

        isLoading = false;
        loadingBar.setVisibility(View.GONE);
    }
    /**
     * Turns each array element into a WorkItem, copying only the keys present; a null or empty
     * array gives an empty list.
     */
    private List parseMissions(JSONArray jsonArray) {
        List result = new ArrayList();
        JSONArray jSONArray = jsonArray;
        if (jSONArray != null && jSONArray.length() > 0) {

            for (int i = 0; i < jSONArray.length(); i++) {
                WorkItem mission = new WorkItem();

                try {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);

                    if (jSONObject.has("missionId")) {
                        mission.setMissionId(jSONObject.getString("missionId"));
                    }

                    if (jSONObject.has("missionName")) {
                        mission.setMissionName(jSONObject.getString("missionName"));
                    }

                    if (jSONObject.has("dateStart")) {
                        mission.setDateStart(jSONObject.getString("dateStart"));
                    }

                    if (jSONObject.has("dateComplete")) {
                        mission.setDateComplete(jSONObject.getString("dateComplete"));
                    }

                    if (jSONObject.has("orgAssignId")) {
                        mission.setOrgAssignId(jSONObject.getString("orgAssignId"));
                    }

                    if (jSONObject.has("ORG_ASSIGN_NAME")) {
                        mission.setOrgAssignName(jSONObject.getString("ORG_ASSIGN_NAME"));
                    }

                    if (jSONObject.has("orgPerformId")) {
                        mission.setOrgPerformId(jSONObject.getString("orgPerformId"));
                    }

                    if (jSONObject.has("orgType")) {
                        mission.setOrgType(jSONObject.getString("orgType"));
                    }

                    if (jSONObject.has("ORG_PERFORM_NAME")) {
                        mission.setOrgPerformName(jSONObject.getString("ORG_PERFORM_NAME"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                result.add(mission);
            }
        }

        return result;
    }
    /**
     * Handles per-unit count replies (code 6): writes each org's count onto matching unit entries,
     * writes their sum onto the first entry and refreshes the unit popup list.
     */
    private void handleUnitCountResponse(ServiceResult result) {
        int errorCode = result.getCode();
        String message = result.getMessage();
        String data = result.getData();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (errorCode) {
            case 200:
                try {
                    int i;
                    int total = 0;
                    // For example, entries {orgId "12", countMission "3"} and {orgId "15",
                    // countMission ""} give unit 12 a count of "3", unit 15 a count of "0" and a
                    // total of 3 on the first entry; a count that is not a number is stored as
                    // text but left out of the total.
                    for (i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        JSONObject jSONObject = (JSONObject) jsonArray.get(i);
                        String orgId = "";

                        if (jSONObject.has("orgId")) {
                            orgId = jSONObject.getString("orgId");
                        }

                        String count = "0";
                        if (jSONObject.has("countMission")) {
                            count = jSONObject.getString("countMission");
                            if (count.length() > 0) {
                                try {
                                    total += Integer.parseInt(count);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                count = "0";
                            }
                        }

                        // Ids are compared as strings, ignoring case; index 0 is skipped because
                        // it holds the total, and an orgId with no matching unit changes nothing.
                        for (int j = 0; j < unitList.size(); j++) {
                            if (j != 0
                                    && orgId.equalsIgnoreCase(((WorkPersonalInfo) unitList
                                    .get(j)).getId()
                                    + "")) {
                                ((WorkPersonalInfo) unitList.get(j)).setCount(count);
                            }
                        }

                    }

                    ((WorkPersonalInfo) unitList.get(0)).setCount(total + "");

                    unitAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            default:
                if (message != null && message.length() > 0) {
                    if (getActivity() != null) {
                        DialogUtils.showMessage(-100,
                                message, getActivity());
                    }
                } else {
                    if (getActivity() != null) {
                        DialogUtils.showMessage(404,
                                "", getActivity());
                    }
                }

                break;
        }

        // The list was hidden by showUnitPopup while counts loaded; it is made visible again
        // whatever the reply code.
        unitListView.setVisibility(View.VISIBLE);
    }
    /**
     * Handles the mission status reply (code 4); only a 200 reply leads on to parsing, and with it
     * to the first mission request.
     */
    private void handleStatusListResponse(ServiceResult result) {
        int errorCode = result.getCode();
        String jsonStr = result.getData();
        String message = result.getMessage();

        switch (errorCode) {
            case 200:

                try {
                    JSONArray jsonArray = new JSONArray(jsonStr);
                    parseStatusList(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // These codes are ignored silently, so the status list stays as it was and no mission
            // request follows.
            case 404:
            case 806:
            case 802:
                break;

            default:
                if (message != null && message.length() > 0) {
                    if (getActivity() != null) {
                        DialogUtils.showMessage(-100,
                                message, getActivity());
                    }

                } else {
                    if (getActivity() != null) {
                        DialogUtils.showMessage(404,
                                "", getActivity());
                    }
                }

                break;
        }
    }
    /**
     * Rebuilds statusList from the server array, then redraws the header, creates the status popup
     * if needed and reloads the first page and count.
     */
    private void parseStatusList(JSONArray jsonArray) {
        int i;
        if (statusList != null) {
            statusList.clear();
        }

        List tempList = new ArrayList();
        WorkPersonalInfo allInfo = new WorkPersonalInfo();
        // Id 100 marks the "all statuses" entry; requestUnitCounts leaves the status parameter out
        // for this id.
        allInfo.setId(100);
        allInfo.setName(hostActivity.getResources().getString(R.string.title_all_status));
        tempList.add(allInfo);

        JSONArray jSONArray = jsonArray;
        if (jSONArray != null && jSONArray.length() > 0) {

            for (i = 0; i < jSONArray.length(); i++) {
                WorkPersonalInfo unit = new WorkPersonalInfo();
                try {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);

                    // An element with no "value" key keeps typeInt at 1 and no id is set on its
                    // entry.
                    int typeInt = 1;
                    if (jSONObject.has("value")) {
                        unit.setId(jSONObject.getInt("value"));
                        typeInt = jSONObject.getInt("value");
                    }
                    // status 8 is selected by default
                    if (typeInt == 8) {
                        // The index is the slot this entry is about to take, after the leading
                        // "all" entry and the entries kept so far.
                        selectedStatusIndex  = tempList.size();
                    }
                    if (jSONObject.has("name")) {
                        unit.setName(jSONObject.getString("name"));
                    }

                    // status 11 is not listed
                    if (typeInt != 11) {
                        tempList.add(unit);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // statusList is cleared and refilled in place rather than replaced, so the field keeps the
        // same list object.
        statusList.addAll(tempList);
        String toShow = lastTotal;
        if(FilterConstants.filterText != null && FilterConstants.filterText.length() != 0)
            toShow = lastUnitTotal;
        setStatusText(toShow);

        // The popup is built only on the first parse; later parses return early inside
        // initStatusPopup.
        initStatusPopup();

        // Parsing statuses is what starts the first page and count requests after
        // loadStatusMissions or loadUnitMissions asked for statuses.
        refreshAll();
    }
    /**
     * Wires the list: a layout runnable posted to the list, pull-to-refresh handling, scroll
     * handling and row taps.
     */
    private void setupListeners() {
        pullList.post(new ListLayoutRunnable(this));
        pullList
                .setOnRefreshListener(new PullRefreshListener(
                        this));
        pullList.setOnScrollListener(new ListScrollListener(
                this));

        pullList.setOnItemClickListener(new TaskItemClickListener(this));
    }
    /**
     * Reloads the active result set from offset 0 along with its count, after clearing the
     * indicators; the refreshing flag makes the reply replace the held rows.
     */
    final void refreshMissions() {
        String missionID = "";
        refreshing = true;
        isLoading = true;

        loadingLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        noDataText.setVisibility(TextView.GONE);
        emptyShown = false;
        isPaging = false;

        // The listener receives objectType on each refresh and load-more.
        if(unitSelectedListener != null) {
            unitSelectedListener.onPositionChanged(objectType);
        }

        // With no units, the no-data text is shown and no request is sent.
        if ((unitList.size() == 0)) {
            noDataText.setVisibility(TextView.VISIBLE);
            emptyShown = true;
            loadingLayout.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            return;
        }

        // The unit label and its extra header padding are used only when there is more than the
        // synthetic first unit.
        if (unitList.size() > 1) {
            updateUnitLabel();
            updateHeaderLayout();
        } else {
            unitText.setVisibility(View.GONE);
        }

        noDataText.setVisibility(TextView.GONE);
        emptyShown = false;

        requestMissionCount();

        // The offset for the active set is reset to 0 before the request, so the reply starts from
        // the first row.
        int offset = 0;
        if (unitFilter != null && unitFilter.length() > 0) {
            missionID = unitFilter;
            unitMissionOffset = 0;
            offset = unitMissionOffset;
        } else {
            missionID = "";
            missionOffset = 0;
            offset = missionOffset;
        }

        requestMissions(missionID, offset);
    }

    /**
     * Like refreshMissions but keeps the current offset and requests through requestMissionsAlt;
     * because refreshing is set, the reply clears the active list before the page is added.
     */
    final void loadMoreMissions() {
        String missionID = "";
        refreshing = true;
        isLoading = true;

        loadingLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        noDataText.setVisibility(TextView.GONE);
        emptyShown = false;
        isPaging = false;

        if(unitSelectedListener != null) {
            unitSelectedListener.onPositionChanged(objectType);
        }

        requestMissionCount();

        int offset = 0;
        if (unitFilter != null && unitFilter.length() > 0) {
            missionID = unitFilter;
            offset = unitMissionOffset;
        } else {
            missionID = "";
            offset = missionOffset;
        }

        requestMissionsAlt(missionID, offset);
    }
    /**
     * Requests the next page of the active set, but only when its end flag is clear, no request is
     * outstanding and it already holds rows; the loading row is shown and isPaging marks the
     * request as a page load.
     */
    final void loadNextPage()
    {
        if (unitFilter != null && unitFilter.length() > 0) {
            if (!endOfUnitMissions && unitMissionItems != null
                    && unitMissionItems.size() > 0 && !isLoading) {
                isPaging = true;
                isLoading = true;
                loadingLayout.setVisibility(View.VISIBLE);
                requestMissions(unitFilter, unitMissionOffset);
            }
        } else {
            if ((!endOfMissions) && !isLoading
                    && missionItems != null && missionItems.size() > 0) {
                requestMissions("", missionOffset);
                isPaging = true;
                isLoading = true;
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Builds the date header "from start to end" with separate tap spans over the start date and
     * the end date.
     */
    final void setDateRangeText() {
        String DOC_FROM = hostActivity.getResources().getString(R.string.text_from);
        SpannableStringBuilder dateRange = new SpannableStringBuilder(DOC_FROM + " "
                + startDate + " "
                + hostActivity.getResources().getString(R.string.text_to)
                + " " + endDate);

        LeftDetailSpan leftDetailSpan = new LeftDetailSpan(this);
        RightDetailSpan rightDetailSpan = new RightDetailSpan(this);
        String compareValue = DOC_FROM + " " + startDate + " "
                + hostActivity.getResources().getString(R.string.text_to);
        // The left span covers exactly the start date: with a 4-character from label and a
        // 10-character dd/MM/yyyy date, it runs from index 5 to 15.
        dateRange.setSpan(leftDetailSpan, DOC_FROM.length() + 1, DOC_FROM.length()
                + startDate.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // compareValue ends just after the "to" label, so the right span covers the space and the
        // end date through to the end of the text.
        dateRange.setSpan(rightDetailSpan, compareValue.length(), dateRange.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeText.setMovementMethod(LinkMovementMethod.getInstance());
        timeText.setHighlightColor(Color.BLACK);
        timeText.setText(dateRange);
    }
    /**
     * Tapping the refresh image puts the pull-to-refresh list into its refreshing state, so its
     * registered refresh listener handles it as it would a pull gesture.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_refresh) {
            pullList.setRefreshing();
        }
    }
    private void bindRefreshClick() {
        refreshButton.setOnClickListener(this);
    }
    /**
     * Shows the status popup sized to the screen: 90% of the width when portrait, 50% when
     * landscape, and 90% of the height in both cases; for example 1080 by 1920 portrait gives 972
     * by 1728 px.
     */
    final void showStatusPopup() {
        DisplayMetrics metrics = hostActivity.getResources().getDisplayMetrics();
        int width = 0;
        int height = 0;
        if (metrics.widthPixels < metrics.heightPixels) {
            width = metrics.widthPixels * 90 / 100;
        } else {
            width = metrics.widthPixels * 50 / 100;
        }
        height = metrics.heightPixels * 90 / 100;

        statusDialog.show();
        statusDialog.getWindow().setGravity(Gravity.CENTER);
        statusDialog.getWindow().setLayout(width, height);
    }
    /**
     * Builds the status popup once, with its list bound to statusList and the current selection; a
     * second call returns at once.
     */
    private void initStatusPopup() {
        if (statusDialog != null) {
            return;
        }

        // calculate dialog size
        DisplayMetrics metrics = hostActivity.getBaseContext().getResources().getDisplayMetrics();
        int width = 0;
        int height = 0;
        if (metrics.widthPixels < metrics.heightPixels) {
            width = metrics.widthPixels * 90 / 100;
            // The height is multiplied here and divided by 100 below, so portrait gives 90% and
            // landscape 70%; 1920 by 1080 landscape gives 960 by 756 px.
            height = metrics.heightPixels * 90;
        } else {
            width = metrics.widthPixels * 50 / 100;
            height = metrics.heightPixels * 70;
        }
        height /= 100;

        // inflate inner view and set up as data source for list

        LayoutInflater innerInflater = LayoutInflater.from(hostActivity);
        View innerView = innerInflater.inflate(R.layout.popup_choose_status,
                null);

        statusDialog = new Dialog(hostActivity,
                R.style.MyDialogTheme);

        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(innerView);
        statusDialog.getWindow().setLayout(width, height);
        // Dismissal by tapping outside or by the close text goes through ListDismissListener.
        statusDialog
                .setOnDismissListener(new ListDismissListener(this));
        statusDialog.setCanceledOnTouchOutside(true);

        ListView statusListview = (ListView) innerView
                .findViewById(R.id.lv_chooseStatus);
        statusAdapter = new StatusChooseAdapter(hostActivity,
                selectedStatusIndex, statusList);
        statusListview.setAdapter(statusAdapter);
        statusListview.setOnItemClickListener(new ListItemClickListener(
                this));

        statusAdapter.setSelectedPosition(selectedStatusIndex);

        TextView closeText = (TextView) innerView
                .findViewById(R.id.tv_cancel);
        closeText
                .setOnClickListener(new DialogCloseClickListener(this));
    }
    /**
     * Entry point for the first load: shows the loading bar unless a refresh is running, then
     * picks the filter-text view when FilterConstants.filterText is non-empty and the status view
     * otherwise.
     */
    private void loadInitialData() {
        isPaging = false;
        if (!refreshing) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            loadingBar.setVisibility(View.GONE);
        }

        if(FilterConstants.filterText != null && FilterConstants.filterText.length() > 0) {
            loadUnitMissions();
        }
        else {
            unitFilter = "";
            loadStatusMissions();
        }
    }

    /**
     * Binds a new adapter over missionItems, then either reuses the held rows and last total or
     * asks for statuses, whose reply reloads from offset 0.
     */
    private void loadStatusMissions() {
        if (missionItems == null) {
            missionItems = new ArrayList();
        }

        missionAdapter = new TaskAdapter(
                missionItems, hostActivity, objectType);
        pullList.setAdapter(missionAdapter);

        noDataText.setVisibility(View.GONE);
        emptyShown = false;

        // Held rows are reused only when no refresh is running; an empty list or a refresh goes
        // through requestStatusList.
        if (refreshing || missionItems == null
                || missionItems.size() <= 0) {
            missionOffset = 0;
            requestStatusList();
        } else {
            loadingBar.setVisibility(View.GONE);
            isLoading = false;
            setStatusText(lastTotal);
        }
    }

    /**
     * Binds a new adapter over unitMissionItems and syncs unitFilter with the current filter text
     * before deciding whether to reload.
     */
    private void loadUnitMissions() {
        if (unitMissionItems == null) {
            unitMissionItems = new ArrayList();
        }

        missionAdapter = new TaskAdapter(unitMissionItems, hostActivity, objectType);
        pullList.setAdapter(missionAdapter);

        // When the filter text changed, the old filtered rows and end flag belong to another
        // query, so they are dropped and the list reloads.
        if(!unitFilter.equals(FilterConstants.filterText)) {
            unitFilter = FilterConstants.filterText;
            endOfUnitMissions = false;
            unitMissionItems.clear();
        }
        noDataText.setVisibility(View.GONE);
        emptyShown = false;

        if (refreshing || unitMissionItems == null
                || unitMissionItems.size() <= 0) {
            unitMissionOffset = 0;
            requestStatusList();
        } else {
            loadingBar.setVisibility(View.GONE);
            isLoading = false;
        }
    }
    /**
     * Resizes the unit popup for the current unit count, resets the active offset to 0 and
     * requests the first page and then the count.
     */
    private void refreshAll() {
        resizeUnitPopup();
        String missionID = "";
        int offset = 0;
        if (unitFilter != null && unitFilter.length() > 0) {
            missionID = unitFilter;
            unitMissionOffset = 0;
            offset = unitMissionOffset;
        } else {
            missionID = "";
            missionOffset = 0;
            offset = missionOffset;
        }

        requestMissions(missionID, offset);
        requestMissionCount();
    }
    /**
     * Requests the mission count (code 2) through the list service with isCount set, using
     * unitFilter and the current unit, status and dates.
     */
    final void requestMissionCount() {

        if (!AppUtils2.isNetworkAvailable(hostActivity)) {
            return;
        }
        // Without statuses the count cannot be built, so statuses are fetched instead; their reply
        // calls refreshAll, which requests the count again.
        if (statusList.size() == 0) {
            requestStatusList();
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(2);
        String executeKey = "missionAction.findMissionByCondition";
        MissionRequestBuilder requestBuilder = new MissionRequestBuilder();
        Map requestMap = requestBuilder.createMissionSearchParams(unitFilter, ((WorkPersonalInfo) unitList.get(selectedUnitIndex)).getId() + "",
                objectType, ((WorkPersonalInfo) statusList.get(selectedStatusIndex)).getId(),
                startDate, endDate, 1000, "2");
        requestMap.put("assignId", GlobalInfo.attachmentSubDir);
        requestMap.put("isCount", 1);
        request.executeRequest(hostActivity, requestMap, executeKey, this);
    }
    /**
     * Lays out the header for the screen shape and sets the list's top padding to match.
     */
    final void updateHeaderLayout() {
        if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams params;

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            statusText.setLayoutParams(params);

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.RIGHT_OF, statusText.getId());
            timeText.setLayoutParams(params);

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.BELOW, statusText.getId());
            unitText.setLayoutParams(params);

            // Landscape puts status and time on one row with the unit label below, so 35 dp is
            // enough, or 55 dp with the unit label.
            paddingDp = 35;
            if (unitList.size() > 1) {
                paddingDp += 20;
            }
            pullList.K().setPadding(0, dpToPx(paddingDp), 0, 0);

            refreshButton.setVisibility(View.VISIBLE);
            ((View) refreshButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams params;

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            statusText.setLayoutParams(params);

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, statusText.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            timeText.setLayoutParams(params);

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, timeText.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            unitText.setLayoutParams(params);

            paddingDp = 62;
            if (unitList.size() > 1) {
                paddingDp += 20;
            }
            pullList.K().setPadding(0, dpToPx(paddingDp), 0, 0);

            refreshButton.setVisibility(View.GONE);
            ((View) refreshButton.getParent()).setVisibility(View.GONE);
        }
    }
    /**
     * Shows the unit label "label unit-name" with a LoadMoreSpan over the name part; the label
     * becomes visible only when there is more than one unit.
     */
    final void updateUnitLabel() {
        if(unitList.size() == 0) {
            return;
        }
        if (unitList.size() > 1) {
            unitText.setVisibility(View.VISIBLE);
        }

        String DOCUMENT_SELECTED = hostActivity.getResources().getString(R.string.contacts_donvilabel);
        SpannableStringBuilder unitLabelText = new SpannableStringBuilder(DOCUMENT_SELECTED + " " + ((WorkPersonalInfo) unitList
                .get(selectedUnitIndex)).getName());
        unitLabelText.setSpan(
                new LoadMoreSpan(this), DOCUMENT_SELECTED.length(), unitLabelText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        unitText.setMovementMethod(LinkMovementMethod.getInstance());
        unitText.setHighlightColor(Color.BLACK);
        unitText.setText(unitLabelText);
    }
    /**
     * Builds the unit popup once, bound to unitList and the current unit selection, and then
     * updates the header for the unit count.
     */
    private void initUnitPopup() {
        if (unitDialog != null) {
            return;
        }

        // calculate dialog size
        DisplayMetrics metrics = hostActivity.getBaseContext().getResources().getDisplayMetrics();
        int width = 0;
        int height = 0;
        if (metrics.widthPixels < metrics.heightPixels) {
            width = metrics.widthPixels * 90 / 100;
            // Portrait starts with a content-wrapping height; resizeUnitPopup at the end replaces
            // this size based on how many units there are.
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            width = metrics.widthPixels * 50 / 100;
            height = metrics.heightPixels * 70 / 100;
        }

        // inflate inner view and set up as data source for list
        LayoutInflater innerInflater = LayoutInflater.from(hostActivity);
        View innerView = innerInflater.inflate(R.layout.popup_choose_unit_specialized, null);

        unitDialog = new Dialog(hostActivity, R.style.MyDialogTheme);
        unitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unitDialog.setContentView(innerView);
        unitDialog.getWindow().setLayout(width, height);
        unitDialog.setOnDismissListener(new FilterDismissListener(this));
        unitDialog.setCanceledOnTouchOutside(true);

        TextView titleText = (TextView) innerView.findViewById(R.id.tv_title_popup);
        titleText.setText(hostActivity.getResources().getString(R.string.title_choose_unit));
        unitListView = (ListView) innerView.findViewById(R.id.lv_chooseStatus);
        unitAdapter = new StatusChooseAdapter(hostActivity, selectedUnitIndex, unitList);
        unitListView.setAdapter(unitAdapter);
        unitListView.setOnItemClickListener(new FilterItemClickListener(this));

        TextView closeText = (TextView) innerView.findViewById(R.id.tv_cancel);
        closeText.setOnClickListener(new PopupDismissClickListener(this));

        if (unitList.size() > 1) {
            updateUnitLabel();
            updateHeaderLayout();
        }
        else {
            unitText.setVisibility(View.GONE);
        }

        resizeUnitPopup();
    }
    /**
     * Requests per-unit mission counts (code 6) for the current dates and status, after resetting
     * every unit's count to "0" so stale numbers are not shown while waiting.
     */
    private void requestUnitCounts() {
        if (unitList != null) {
            for (int i = 0; i < unitList.size(); i++) {
                ((WorkPersonalInfo) unitList.get(i)).setCount("0");
            }
        }

        if (!AppUtils2.isNetworkAvailable(hostActivity)) {
            new Handler().postDelayed(new ClearStateRunnable(this), 200);
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(countRequestType);

        // The status parameter is sent only for a specific status, not for the "all statuses"
        // entry.
        String serviceKey = "missionAction.getCountByOrgPerformSpecialized";
        // Before statuses are loaded, the id of the "all statuses" entry is used.
        int status = statusList.size() > 0 ? ((WorkPersonalInfo) statusList.get(selectedStatusIndex)).getId() : 100;

        Map rqMap = new HashMap();
        if(status != 100)
            rqMap.put("status", status);

        rqMap.put("startDate", startDate);
        rqMap.put("completeDate", endDate);

        rqMap.put("objectType", objectType);
        rqMap.put("type", 3);
        rqMap.put("isVersionNew", true);

        request.executeRequest(hostActivity, rqMap, serviceKey, this);
    }

    /**
     * Shows the unit popup with its list hidden, then requests fresh counts;
     * handleUnitCountResponse makes the list visible when the reply arrives.
     */
    final void showUnitPopup() {
        unitDialog.show();
        unitListView.setVisibility(View.INVISIBLE);
        requestUnitCounts();
    }
    /**
     * Requests the mission status list (code 4) in the app's language; without a network,
     * ReloadRunnable is posted after 200 ms.
     */
    private void requestStatusList() {
        if (!AppUtils2.isNetworkAvailable(hostActivity)) {
            new Handler().postDelayed(new ReloadRunnable(this), 200);
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(4);
        String executeKey = "missionAction.getListMissionStatus";

        Map params= new HashMap();
        String ln = hostActivity.getResources().getString(R.string.english_text);
        // The preference key is the english_text string resource; true sends locale "en",
        // otherwise "vi".
        boolean isEnglish = AppUtils2.getBooleanPref(hostActivity, ln, false);
        if (isEnglish) {
            params.put("locale", "en");
        }
        else {
            params.put("locale", "vi");
        }

        request.executeRequest(hostActivity, params, executeKey, this);
    }
    /**
     * Makes the search bar visible and slides it back to its resting position over 300 ms.
     */
    public void showSearchBar() {
        searchLayout.setVisibility(View.VISIBLE);

        AnimatorSet upAnim = new AnimatorSet();
        upAnim.playTogether(ObjectAnimator.ofFloat(searchLayout,
                View.TRANSLATION_Y, 0));
        upAnim.setDuration(300);
        upAnim.start();
        upAnim.addListener(new ShowAnimationListener(
                this));
    }
    /**
     * Single callback for every request started here, routed by the code set on the ServerRequest;
     * codes not listed are ignored.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        switch (requestCode) {
            case 2:
                handleCountResponse(result);
                break;
            case 1:
                onMissionListLoaded(result);
                break;
            case 6: // unit
                handleUnitCountResponse(result);
                break;
            case 4:
                handleStatusListResponse(result);
                break;
        }
    }
    /**
     * The listener is told objectType whenever refreshMissions or loadMoreMissions runs.
     */
    public void setListener(PositionListener unitChangeListener) {
        this.unitSelectedListener = unitChangeListener;
    }
    /**
     * Copies edited fields from a changed mission onto the matching row in the current adapter,
     * matching by mission id.
     */
    void updateMission(WorkItem mission) {
        if (mission.getObjectType() != objectType) {
            return;
        }

        int position = mission.getPosition();
        String missionID = mission.getMissionId();

        // The search walks backward from the item's recorded position to index 0, in case the item
        // has moved earlier in the list. The start index is capped at the last row of the
        // adapter's current list.
        int size = Math.min(position, missionAdapter.getItems().size() - 1);
        for (int i = size; i >= 0; i--) {
            WorkItem item = (WorkItem) missionAdapter.getItems().get(i);
            if (!item.getMissionId().equals(missionID)) {
                continue;
            }

            // Only non-empty values are copied, so an update carrying blank fields leaves the
            // row's existing values in place.
            if (mission.getMissionName() != null && mission.getMissionName().length() > 0) {
                ((WorkItem) missionAdapter.getItems().get(i)).setMissionName(mission.getMissionName());
            }
            if (mission.getOrgAssignName() != null && mission.getOrgAssignName().length() > 0) {
                ((WorkItem) missionAdapter.getItems().get(i)).setOrgAssignName(mission.getOrgAssignName());
            }
            if (mission.getOrgAssignId() != null && mission.getOrgAssignId().length() > 0) {
                ((WorkItem) missionAdapter.getItems().get(i)).setOrgAssignId(mission.getOrgAssignId());
            }
            if (mission.getDateStart() != null && mission.getDateStart().length() > 0) {
                ((WorkItem) missionAdapter.getItems().get(i)).setDateStart(mission.getDateStart());
            }
            if (mission.getDateComplete() != null && mission.getDateComplete().length() > 0) {
                ((WorkItem) missionAdapter.getItems().get(i)).setDateComplete(mission.getDateComplete());
            }

            break;
        }

        // The adapter is told to redraw whether or not a matching row was found; an empty list
        // makes the start index -1, so the loop does not run.
        missionAdapter.notifyDataSetChanged();
    }
    /**
     * Slides the search bar upward by twice its height over 300 ms; a 48 px bar moves to -96 px.
     */
    @SuppressLint("NewApi")
    public void hideSearchBar() {
        AnimatorSet downAnim = new AnimatorSet();
        downAnim.playTogether(ObjectAnimator.ofFloat(
                searchLayout, View.TRANSLATION_Y, -searchLayout.getHeight() * 2));
        downAnim.setDuration(300);
        downAnim.start();
        downAnim.addListener(new HideAnimationListener(
                this));
    }
    /**
     * Filters the shown rows by the typed text, keeping the adapter's current filter setting.
     */
    @Override
    public void onNameChosen(String searchText) {
        missionAdapter.filter(missionAdapter.getCurrentFilter(), searchText);
    }
    /**
     * Reloads from outside: filter-text mode goes through loadUnitMissions, otherwise the filtered
     * rows and pending list request are dropped before the status view is loaded.
     */
    public void reloadAll() {
        loadingBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        isLoading = true;

        if(FilterConstants.filterText != null && FilterConstants.filterText.length() != 0) {
            loadUnitMissions();
        }
        else {
            unitFilter = "";
            if(unitMissionItems != null)
                unitMissionItems.clear();
            // The pending list request is marked cancelled and the field cleared, so the next
            // request starts without one to cancel.
            if (serverRequest != null) {
                serverRequest.setCancelled(true);
                serverRequest = null;
            }
            loadStatusMissions();
        }

    }
    /**
     * Resizes an existing status popup with the same rule as showStatusPopup, for use after the
     * screen shape changes.
     */
    public void resizeStatusPopup() {

        if (statusDialog != null) {
            // calculate dialog size

            DisplayMetrics metrics = hostActivity.getBaseContext()
                    .getResources().getDisplayMetrics();
            int width = 0;
            int height = 0;
            if (metrics.widthPixels < metrics.heightPixels) {
                width = metrics.widthPixels * 90 / 100;
            } else {
                width = metrics.widthPixels * 50 / 100;
            }
            height = metrics.heightPixels * 90 / 100;

            statusDialog.getWindow().setLayout(width, height);

        }
    }
    /**
     * Sizes the unit popup to wrap its content unless the list is long: 10 or more units in
     * portrait, or 5 or more in landscape, switch to 90% of the screen height.
     */
    public void resizeUnitPopup() {
        if (unitDialog != null) {
            // calculate dialog size
            DisplayMetrics metrics = hostActivity.getBaseContext()
                    .getResources().getDisplayMetrics();
            int width = 0;
            int height = 0;
            if (metrics.widthPixels < metrics.heightPixels) {
                width = metrics.widthPixels * 90 / 100;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (unitList.size() >= 10) {
                    height = metrics.heightPixels * 90 / 100;
                }
            } else {
                width = metrics.widthPixels * 50 / 100;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (unitList.size() >= 5) {
                    height = metrics.heightPixels * 90 / 100;
                }
            }

            unitDialog.getWindow().setLayout(width, height);
        }
    }


    /**
     * Derives the orientation from the display size rather than the configuration: equal sides
     * give square, a narrower width gives portrait, anything else landscape.
     */
    public int getScreenOrientation() {
        Display display = hostActivity.getWindowManager().getDefaultDisplay();
        // Resolve the actual orientation

        if (display.getWidth() == display.getHeight()) {
            return Configuration.ORIENTATION_SQUARE;
        } else {
            if (display.getWidth() < display.getHeight()) {
                return Configuration.ORIENTATION_PORTRAIT;
            } else {
                return Configuration.ORIENTATION_LANDSCAPE;
            }
        }
    }
    /**
     * hostActivity is set here and used for resources, requests, dialogs and the receiver, so the
     * fragment must be attached before its views are created.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


        hostActivity = activity;
    }
    /**
     * Reapplies the locale, then resizes both popups and relays out the header for the new screen
     * shape; the search bar is shown again unless searchDisabled, and searchShown records the
     * result.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        AppUtils2.applyLocale(hostActivity);
        resizeStatusPopup();
        updateHeaderLayout();
        resizeUnitPopup();

        if (searchLayout != null) {
            searchShown = false;
            if (!searchDisabled) {
                showSearchBar();
                searchShown = true;
            }
        }
    }

    /**
     * Inflates the layout, binds and lays out views, builds the unit popup, then either loads data
     * on the first creation or rebinds the existing adapter on later ones.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int layoutID = R.layout.fragment_units_assigned_layout;

        View view = inflater.inflate(layoutID, container, false);

        initViews(view);
        setupListeners();

        updateHeaderLayout();
        bindRefreshClick();
        initUnitPopup();

        // On the first creation loadInitialData starts the load; later creations reuse the held
        // adapter and refresh the unit label without any request.
        if (!viewCreated) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            loadInitialData();
        } else {
            loadingLayout.setVisibility(View.GONE);
            pullList.setAdapter(missionAdapter);
            updateUnitLabel();
        }

        // A receiver for the "broadsact_delete" action is registered once per instance;
        // registration errors are printed and otherwise ignored.
        IntentFilter intentFilter = new IntentFilter("broadsact_delete");
        if (deleteReceiver == null) {
            deleteReceiver = new RefreshReceiver(this);
            try {
                hostActivity.registerReceiver(deleteReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        viewCreated = true;
        return view;
    }
    /**
     * Unregisters the receiver from the host activity; an unregister failure is printed and
     * ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            hostActivity.unregisterReceiver(deleteReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so a re-added instance registers again in onCreateView.
        deleteReceiver = null;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
