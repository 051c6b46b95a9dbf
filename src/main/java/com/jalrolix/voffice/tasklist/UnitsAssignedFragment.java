/*
 * Shows a pull-to-refresh list of missions for one object type, filtered by a chosen unit, a
 * chosen status, a from/to date range and an optional search keyword taken from
 * FilterConstants.searchFilter. Every server call is a ServerRequest carrying a request code and
 * this fragment as listener, and onItemChanged routes each answer to the matching handle method.
 * On the first view creation the status list is fetched first; its handler picks a default status,
 * builds the status dialog and then asks for the first mission page and the mission count, so
 * mission requests wait until statuses exist. Rows without a keyword go to units and rows for a
 * keyword go to searchResults, each with its own offset and all-loaded flag, while the date range,
 * counts and empty-view flag live in fields that outlast view re-creation. Tapping the status,
 * date or unit text opens pickers or dialogs through clickable spans, and the unit dialog shows
 * per-unit counts fetched each time it opens.
 */
package com.jalrolix.voffice.tasklist;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
 * Implements onClick for the refresh button, onNameChosen for renaming a row and onItemChanged for
 * every server answer.
 */
@SuppressLint("NewApi")
public class UnitsAssignedFragment extends Fragment implements View.OnClickListener, NameListener, ItemChangeListener {
    public static String typeCall = "TYPE_CALL";
    /**
     * Sent with every mission, count and per-unit count request and given to each TaskAdapter;
     * updateMission ignores items whose index differs from it.
     */
    public int objectType = 6;
    /**
     * Index into statusItems of the chosen status; populateStatuses moves it to the entry with
     * value 8, and the status dialog's adapter starts on it.
     */
    public int selectedStatusIndex = 0;
    /**
     * Set while a next-page request from loadMore is out; refreshes, loadInitial and
     * appendMissions clear it.
     */
    protected Boolean loadMoreFlag = false;
    PullToRefreshListView listView;
    Activity activity;
    /**
     * Mission rows (WorkItem) shown when no search keyword is set; the adapter holds this same
     * list, so it is changed in place.
     */
    List units;
    TaskAdapter adapter;
    ProgressBar progressBar;
    TextView emptyView;
    LinearLayout loadingLayout;
    TextView unitLabel;
    DatePickerHelper loadTask;
    Dialog statusDialog;
    Dialog unitDialog;
    StatusChooseAdapter statusAdapter;
    StatusChooseAdapter unitAdapter;
    ListView unitListView;
    String toDate = "";
    String fromDate = "";
    private TextView statusText;
    private TextView timeText;
    private ImageView refreshButton;
    private PositionListener callback;
    /**
     * The mission list request in flight; loadMissions and loadMissionsAll mark it cancelled
     * before starting another, while count and status requests are not kept here.
     */
    private ServerRequest pendingRequest;
    /**
     * Mission rows for the current searchKeyword, kept apart from units so each mode keeps its own
     * rows and offset.
     */
    List searchResults;
    boolean isLoading;
    String searchKeyword = "";
    /**
     * Last count text received while no search filter was set; shown again when cached unit rows
     * are reused.
     */
    String lastCountAll = "0";
    /**
     * Last count text received whatever the filter; shown when a search filter is set.
     */
    private String lastCountSearch = "0";
    int pageSizeLimit;
    private UnitsRefreshReceiver refreshReceiver;
    /**
     * Statuses for the status dialog, first entry "all statuses" with id 100; refilled in place
     * because the status adapter holds this list.
     */
    private ArrayList statusItems = new ArrayList<>();
    /**
     * Units for the unit dialog, first entry the all-units row with id 0 whose count becomes the
     * sum of the others; refilled in place because unitAdapter holds this list.
     */
    ArrayList unitItems = new ArrayList<>();
    /**
     * Request codes tell onItemChanged which handler an answer belongs to, so each must stay
     * distinct.
     */
    private final int missionListRequestCode = 1;
    private final int countRequestCode = 2;
    private final int unitListRequestCode = 3;
    private final int orgCountRequestCode = 6;
    private final int statusRequestCode = 4;
    /**
     * True once a page shorter than pageLimit, or a 806/404 answer, shows the list has no more
     * rows; loadMore then sends nothing.
     */
    private boolean allUnitsLoaded = false, allSearchLoaded = false;
    boolean refreshing = false;
    /**
     * False until the first onCreateView finishes; later view creations reuse the adapter and rows
     * instead of loading again.
     */
    private boolean viewCreated = false;
    /**
     * A page holding fewer rows than this ends paging for the active list.
     */
    protected int pageLimit = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * Offsets of the next page: the row count of units and of searchResults after the last append.
     */
    int unitOffset = 0, searchOffset = 0;
    /**
     * Same value as the status value populateStatuses leaves out of the list.
     */
    public static int statusExcluded = 11;
    boolean shownAnimation = false;
    /**
     * selectedUnitIndex indexes unitItems; index 0 is the all-units row with id 0.
     */
    int reservedCounter, selectedUnitIndex = 0;
    int lastPosition = 0;
    /**
     * emptyVisible mirrors the empty view so initViews can show it again on a new view;
     * animationHidden stops onConfigurationChanged from sliding the search bar back in.
     */
    boolean emptyVisible = false, headerVisible = false, animationHidden = false;
    private RelativeLayout topSearchLayout;
    /**
     * Top padding in dp set by layoutHeader, larger when the unit label can show.
     */
    private int listTopPadding = 0;

    /**
     * Converts dp to pixels with the screen density and truncates; 55 dp at density 2.0 gives 110
     * px.
     */
    int dpToPx(int dp) {
        Resources r = activity.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Binds the views of a newly inflated layout and restores what the fields hold, such as the
     * empty view, the status count and the date range.
     */
    private void initViews(View view) {
        // Seeded only while empty, so a re-created view keeps units loaded earlier and
        // selectedUnitIndex stays valid.
        if (unitItems.size() == 0) {
            WorkPersonalInfo allItem = new WorkPersonalInfo();
            allItem.setId(0);
            allItem.setName(activity.getResources().getString(R.string.documentlist));
            allItem.setCount("0");
            unitItems.add(allItem);
            unitItems.addAll(GlobalInfo.selectedDocs);
        }

        emptyView = (TextView) view.findViewById(R.id.tvNodata);
        if (this.emptyVisible)
            emptyView.setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) view.findViewById(R.id.prBar);
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        statusText = (TextView) view.findViewById(R.id.tvStatus);
        // Shows the count matching the current filter mode; nothing appears until statuses exist,
        // because updateStatusText needs them.
        updateStatusText((FilterConstants.searchFilter == null || FilterConstants.searchFilter.length() == 0 ?
                lastCountAll : lastCountSearch));
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        listView.setVisibility(View.INVISIBLE);
        timeText = (TextView) view.findViewById(R.id.tvTime);
        refreshButton = (ImageView) view.findViewById(R.id.img_refresh);
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = Calendar.getInstance();

        c.add(Calendar.DATE, 0);
        Date toDt = c.getTime();
        // The default range is today back to 30 days ago; each end is set only when empty, so
        // dates already chosen survive view re-creation.
        if (toDate.length() <= 0)
            toDate = formatter.format(toDt);

        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.DAY_OF_MONTH, -30);
        Date fromDt = monthAgo.getTime();

        if (fromDate.length() <= 0)
            fromDate = formatter.format(fromDt);
        // bindDateRange reads timeText and both dates, so it runs after they are set.
        bindDateRange();
        unitLabel = (TextView) view.findViewById(R.id.tvUnit);
        topSearchLayout = (RelativeLayout) view.findViewById(R.id.rlTopSearch);
    }

    /**
     * Handles a mission page answer for whichever list searchKeyword selects: code 200 appends
     * rows, and the other codes stop the loading indicators.
     */
    private void handleMissionListResult(ServiceResult result) {
        int code = result.getCode();
        String msg = result.getMessage();

        // If the payload is not a JSON array, data stays null and the append methods treat it as
        // an empty page.
        JSONArray data = null;
        try {
            data = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (code) {
            case 200:
                // The active list is chosen by searchKeyword, the same value the request was built
                // from.
                if (searchKeyword != null && searchKeyword.length() > 0)
                    appendMissions(data);
                else
                    appendUnits(data);
                break;
            // 802 leaves every flag and indicator as it is.
            case 802:
                break;
            // 806 and 404 both stop paging for the active list; the empty view shows only if that
            // whole list has no rows, not just this page.
            case 806:
                if (searchKeyword != null && searchKeyword.length() > 0) {
                    allSearchLoaded = true;
                    if (searchResults.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        emptyVisible = false;
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyVisible = true;
                    }
                } else {
                    allUnitsLoaded = true;
                    if (units.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        emptyVisible = false;
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyVisible = true;
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                refreshing = false;
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                listView.onRefreshComplete();
                break;
            case 404:
                if (searchKeyword != null && searchKeyword.length() > 0) {
                    allSearchLoaded = true;
                    if (searchResults.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        emptyVisible = false;
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyVisible = true;
                    }
                } else {
                    allUnitsLoaded = true;
                    if (units.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        emptyVisible = false;
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyVisible = true;
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                refreshing = false;
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                listView.onRefreshComplete();
                break;
            // Other codes stop the indicators and show an error, the server message when present;
            // getActivity is checked because the fragment may be detached when the answer arrives.
            default:
                loadingLayout.setVisibility(View.GONE);
                refreshing = false;
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                listView.onRefreshComplete();
                if (msg != null && msg.length() > 0) {
                    if (getActivity() != null)
                        DialogUtils.showError(-100, msg, getActivity());
                } else {
                    if (getActivity() != null)
                        DialogUtils.showError(404, "", getActivity());
                }
                break;
        }
    }

    /**
     * Builds label, status name and count for the selected status; with count "12" and a status
     * named Open the text ends " Open (12)". A count that does not parse as an integer drops the
     * bracket part but the rest still shows.
     */
    void updateStatusText(String count) {
        // Does nothing before statuses load, since selectedStatusIndex has nothing to point at.
        if (statusItems != null && statusItems.size() > 0) {
            String counterText = "";
            try {
                counterText = " (" + Integer.parseInt(count) + ")";
            } catch (Exception e) {
                e.printStackTrace();
            }

            String labelText = activity.getResources().getString(R.string.text_status);
            SpannableStringBuilder span = new SpannableStringBuilder(labelText + " " + ((WorkPersonalInfo) statusItems.get(selectedStatusIndex)).getName() + counterText);

            UnitsRefreshSpan refreshSpan = new UnitsRefreshSpan(this);
            // Only the part after the label, name and count, is tappable through UnitsRefreshSpan;
            // LinkMovementMethod is what lets the span receive taps.
            span.setSpan(refreshSpan, labelText.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusText.setMovementMethod(LinkMovementMethod.getInstance());
            statusText.setHighlightColor(Color.BLACK);
            statusText.setText(span);
        }
    }

    /**
     * Requests one mission page at the given offset for a keyword; the answer comes back under
     * missionListRequestCode and goes to handleMissionListResult.
     */
    void loadMissions(String keyword, int offset) {
        if (pendingRequest != null) {
            pendingRequest.setCancelled(true);
        }

        // With no network nothing is sent; ErrorResetRunnable runs 200 ms later on the main
        // thread.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            new Handler().postDelayed(new ErrorResetRunnable(this), 200);
            return;
        }
        // The parameters need the selected status id, so nothing is sent until statuses are
        // loaded.
        if (statusItems.size() == 0) return;

        pendingRequest = new ServerRequest();
        pendingRequest.setRequestCode(missionListRequestCode);
        MissionRequestBuilder orgCountBuilder = new MissionRequestBuilder();
        // Filters are the ids at selectedUnitIndex and selectedStatusIndex plus the date range and
        // offset.
        Map<String, Object> paramsMap = orgCountBuilder.createMissionSearchParams(keyword, "" + ((WorkPersonalInfo) unitItems.get(selectedUnitIndex)).getId(),
                objectType, ((WorkPersonalInfo) statusItems.get(selectedStatusIndex)).getId(), fromDate, toDate, offset, "2");
        pendingRequest.executeRequest(activity, paramsMap, "missionAction.findMissionByCondition", this);
    }

    /**
     * Opens a date picker seeded with selectedDate as parsed by DateUtils; DateSetCallback gets
     * the pick, and isFromDate tells it which end of the range it is. Any earlier picker helper is
     * cancelled first so one is active at a time, and UnitsResetFlagRunnable runs one second
     * later.
     */
    void loadByDate(String selectedDate, boolean isFromDate) {
        if (loadTask != null)
            loadTask.cancel();
        loadTask = new DatePickerHelper();

        Date startDate = DateUtils.parseDate(selectedDate, activity);
        loadTask.show(activity, GlobalInfo.FROM_DATE_KEY, startDate, new DateSetCallback(this, isFromDate));

        new Handler().postDelayed(new UnitsResetFlagRunnable(this), 1000);
    }

    private void appendMissions(JSONArray data) {
        loadingLayout.setVisibility(View.GONE);
        // A pull-to-refresh answer replaces the list: old rows are cleared before the new page is
        // added.
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchResults != null)
                searchResults.clear();
        }

        List<WorkItem> result = parseMissions(data);
        if (result != null)
            searchResults.addAll(result);

        // The offset becomes the row count so the next page starts after the last row; with a
        // pageLimit of 20, a full page of 20 leaves paging open, while a later page of 7 makes the
        // offset 27 and ends paging.
        if (result != null) {
            if (result.size() >= pageLimit) {
                searchOffset = searchResults.size();
                allSearchLoaded = false;
            } else {
                searchOffset = searchResults.size();
                allSearchLoaded = true;
            }
        } else {
            allSearchLoaded = true;
        }
        adapter.notifyDataSetChanged();
        // The empty view follows the whole list, not this page.
        if (searchResults.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyVisible = true;
        } else {
            emptyView.setVisibility(View.GONE);
            emptyVisible = false;
        }
        isLoading = false;
        loadMoreFlag = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Rebuilds unitItems from a unit list answer with code 200; other codes only show an error.
     */
    private void handleUnitListResult(ServiceResult result) {
        int code = result.getCode();
        String msg = result.getMessage();

        JSONArray data = null;
        try {
            data = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (code) {
            case 200:
                populateUnits(data);
                break;
            default:
                if (msg != null && msg.length() > 0) {
                    if (getActivity() != null)
                        DialogUtils.showError(-100, msg, getActivity());
                } else {
                    if (getActivity() != null)
                        DialogUtils.showError(404, "", getActivity());
                }
                break;
        }
    }

    /**
     * Same guards and filters as loadMissions, but the parameters come from
     * createMissionListParams; reloadMissions uses it, and with no network UnitsClearStateRunnable
     * runs after 200 ms.
     */
    private void loadMissionsAll(String keyword, int offset) {
        if (pendingRequest != null) {
            pendingRequest.setCancelled(true);
        }

        if (!AppUtils2.isNetworkAvailable(activity)) {
            new Handler().postDelayed(new UnitsClearStateRunnable(this), 200);
            return;
        }
        if (statusItems.size() == 0) return;

        pendingRequest = new ServerRequest();
        pendingRequest.setRequestCode(missionListRequestCode);
        MissionRequestBuilder orgCountBuilder = new MissionRequestBuilder();
        Map<String, Object> paramsMap = orgCountBuilder.createMissionListParams(keyword, "" + ((WorkPersonalInfo) unitItems.get(selectedUnitIndex)).getId(),
                objectType, ((WorkPersonalInfo) statusItems.get(selectedStatusIndex)).getId(), fromDate, toDate, offset, "2");
        pendingRequest.executeRequest(activity, paramsMap, "missionAction.findMissionByCondition", this);
    }

    /**
     * Replaces unitItems with the all-units row (id 0, count "0") followed by one row per JSON
     * object, reading orgId and orgName; a row whose object fails to parse is still added with the
     * fields read before the error.
     */
    private void populateUnits(JSONArray data) {
        if (unitItems != null) unitItems.clear();
        List<WorkPersonalInfo> items = new ArrayList<>();

        WorkPersonalInfo allItem = new WorkPersonalInfo();
        allItem.setId(0);
        allItem.setName(activity.getResources().getString(R.string.documentlist));
        allItem.setCount("0");
        items.add(allItem);

        if (data != null && data.length() > 0) {
            for (int i = 0; i < data.length(); i++) {
                WorkPersonalInfo unit = new WorkPersonalInfo();

                try {
                    JSONObject node = data.getJSONObject(i);
                    if (node.has("orgId"))
                        unit.setId(node.getInt("orgId"));
                    if (node.has("orgName"))
                        unit.setName(node.getString("orgName"));

                    unit.setCount("0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                items.add(unit);
            }
        }
        // The list is changed in place, then the unit dialog is resized for the new row count and
        // its adapter refreshed.
        unitItems.addAll(items);
        resizeUnitDialog();
        unitAdapter.notifyDataSetChanged();

        // With units present, the label and header are laid out, then the count and the first page
        // of the active list are requested from offset 0.
        if (unitItems.size() != 0) {
            if (unitItems.size() > 1) {
                bindUnitLabel();
                layoutHeader();
            } else {
                unitLabel.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.GONE);
            emptyVisible = false;
            countMissions();

            String searchString = "";
            int offset = 0;

            if (searchKeyword != null && searchKeyword.length() > 0) {
                searchOffset = 0;
                searchString = searchKeyword;
                offset = searchOffset;
            } else {
                unitOffset = 0;
                searchString = "";
                offset = unitOffset;
            }
            loadMissions(searchString, offset);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyVisible = true;
            loadingLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the count text before checking the code, so lastCountSearch takes every answer and
     * lastCountAll only answers received while no search filter is set; the status text is redrawn
     * only for code 200 with non-empty data.
     */
    private void handleCountResponse(ServiceResult result) {
        int code = result.getCode();
        String data = result.getData();

        lastCountSearch = data;

        if (FilterConstants.searchFilter == null || FilterConstants.searchFilter.length() == 0)
            lastCountAll = data;

        switch (code) {
            case 200:
                if (data != null && data.length() > 0) {
                    updateStatusText(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same flow as appendMissions but for units, unitOffset and allUnitsLoaded; it leaves
     * loadMoreFlag as it is.
     */
    private void appendUnits(JSONArray data) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (units != null)
                units.clear();
        }

        List<WorkItem> result = parseMissions(data);
        if (result != null)
            units.addAll(result);

        if (result != null) {
            if (result.size() >= pageLimit) {
                unitOffset = units.size();
                allUnitsLoaded = false;
            } else {
                unitOffset = units.size();
                allUnitsLoaded = true;
            }
        } else {
            allUnitsLoaded = true;
        }
        adapter.notifyDataSetChanged();
        if (units.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyVisible = true;
        } else {
            emptyView.setVisibility(View.GONE);
            emptyVisible = false;
        }
        isLoading = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Maps each JSON object to a WorkItem through setters whose names differ from the keys:
     * missionId goes to content, missionName to code, dateStart to location, dateComplete to
     * priority, orgAssignId to sender and ORG_ASSIGN_NAME to subject. updateMission matches rows
     * by content, so that mapping carries the mission id. Missing keys leave fields unset, a row
     * that fails to parse is still added with what was read, and a null or empty array gives an
     * empty list.
     */
    private List<WorkItem> parseMissions(JSONArray data) {
        List<WorkItem> items = new ArrayList<>();

        if (data == null || data.length() <= 0) return items;

        for (int i = 0; i < data.length(); i++) {
            WorkItem info = new WorkItem();
            try {
                JSONObject node = data.getJSONObject(i);
                if (node.has("missionId"))
                    info.setContent(node.getString("missionId"));

                if (node.has("missionName"))
                    info.setCode(node.getString("missionName"));

                if (node.has("dateStart"))
                    info.setLocation(node.getString("dateStart"));

                if (node.has("dateComplete"))
                    info.setPriority(node.getString("dateComplete"));

                if (node.has("orgAssignId"))
                    info.setSender(node.getString("orgAssignId"));

                if (node.has("ORG_ASSIGN_NAME"))
                    info.setSubject(node.getString("ORG_ASSIGN_NAME"));

                if (node.has("orgPerformId"))
                    info.setOrgPerformId(node.getString("orgPerformId"));

                if (node.has("orgType"))
                    info.setOrgType(node.getString("orgType"));

                if (node.has("ORG_PERFORM_NAME"))
                    info.setOrgPerformName(node.getString("ORG_PERFORM_NAME"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

            items.add(info);
        }

        return items;
    }

    /**
     * Fills the unit dialog's per-unit counts from a count-by-unit answer and then shows the
     * dialog's list.
     */
    private void handleOrgCountResponse(ServiceResult result) {
        int code = result.getCode();
        String msg = result.getMessage();

        JSONArray data = null;
        try {
            data = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        switch (code) {
            case 200:
                try {
                    // Sums countMission over all rows for the all-units row; with rows orgId 5
                    // count "3" and orgId 7 count "", unit 5 shows 3, unit 7 shows 0 and the
                    // all-units row shows 3.
                    int total = 0;

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject node = (JSONObject) data.get(i);
                        String orgId = "";
                        String count = "0";

                        if (node.has("orgId"))
                            orgId = node.getString("orgId");

                        if (node.has("countMission")) {
                            count = node.getString("countMission");
                            if (count.length() > 0) {
                                // A count that does not parse is left out of the total but still
                                // stored as the unit's text.
                                try {
                                    total += Integer.parseInt(count);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                count = "0";
                            }
                        }

                        // Index 0 is skipped because the all-units row gets the total; ids are
                        // compared as text, ignoring case.
                        for (int pp = 0; pp < unitItems.size(); pp++) {
                            if (pp == 0) continue;

                            if (orgId.equalsIgnoreCase("" + ((WorkPersonalInfo) unitItems.get(pp)).getId())) {
                                ((WorkPersonalInfo) unitItems.get(pp)).setCount(count);
                            }
                        }
                    }

                    ((WorkPersonalInfo) unitItems.get(0)).setCount("" + total);

                    unitAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (msg != null && msg.length() > 0) {
                    if (getActivity() != null)
                        DialogUtils.showError(-100, msg, getActivity());
                } else {
                    if (getActivity() != null)
                        DialogUtils.showError(404, "", getActivity());
                }
                break;
        }
        // The list that showUnitPopup hid is shown again whatever the code.
        unitListView.setVisibility(View.VISIBLE);
    }

    /**
     * Only code 200 rebuilds statuses; 802, 806 and 404 are ignored silently, and other codes show
     * an error.
     */
    private void handleStatusResponse(ServiceResult result) {
        int code = result.getCode();
        String msg = result.getMessage();

        switch (code) {
            case 200:
                try {
                    populateStatuses(new JSONArray(result.getData()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 802:
                break;
            case 806:
                break;
            case 404:
                break;
            default:
                if (msg != null && msg.length() > 0) {
                    if (getActivity() != null)
                        DialogUtils.showError(-100, msg, getActivity());
                } else {
                    if (getActivity() != null)
                        DialogUtils.showError(404, "", getActivity());
                }
                break;
        }

    }

    /**
     * Rebuilds statusItems with the "all statuses" row (id 100) first; an object with no value key
     * counts as value 1 and its id stays unset. With values 3, 11 and 8 the list becomes all, 3, 8
     * and selectedStatusIndex becomes 2, since 11 is never added.
     */
    private void populateStatuses(JSONArray data) {
        if (statusItems != null) statusItems.clear();
        List<WorkPersonalInfo> items = new ArrayList<>();
        WorkPersonalInfo allItem = new WorkPersonalInfo();
        allItem.setId(100);
        allItem.setName(activity.getResources().getString(R.string.title_all_status));
        items.add(allItem);
        if (data != null && data.length() > 0) {
            for (int i = 0; i < data.length(); i++) {
                WorkPersonalInfo unit = new WorkPersonalInfo();
                try {
                    JSONObject node = data.getJSONObject(i);
                    int value = 1;
                    if (node.has("value")) {
                        unit.setId(node.getInt("value"));
                        value = node.getInt("value");
                    }
                    // preselect the status whose value is 8
                    if (value == 8) {
                        // The index is the slot this entry is about to take, after the leading
                        // "all" entry and the entries kept so far.
                        selectedStatusIndex = items.size();
                    }
                    if (node.has("name")) {
                        unit.setName(node.getString("name"));
                    }
                    // Value 11, the value of statusExcluded, is left out of the dialog.
                    if (value != 11) {
                        items.add(unit);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        statusItems.addAll(items);

        updateStatusText((FilterConstants.searchFilter == null || FilterConstants.searchFilter.length() == 0 ?
                lastCountAll : lastCountSearch));
        // The dialog is built only on the first call; every call then refreshes the text and
        // reloads the first page and count.
        createStatusPopup();
        reloadAll();
    }

    /**
     * InitLayoutRunnable is posted to the list view's queue, so it runs on a later main-thread
     * pass rather than during onCreateView.
     */
    private void bindListeners() {
        listView.post(new InitLayoutRunnable(this));
        listView.setOnRefreshListener(new PullRefreshListener2(this));
        listView.setOnScrollListener(new ListScrollListener2(this));
        listView.setOnItemClickListener(new TaskItemClickListener2(this));
    }

    /**
     * Starts over from offset 0: refreshing makes the next mission answer clear the active list,
     * callback hears objectType, and the count and first page are requested. refreshing and
     * isLoading are set first so loadMore stays idle meanwhile.
     */
    final void refreshList() {
        refreshing = isLoading = true;
        loadingLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        emptyVisible = false;
        loadMoreFlag = false;
        if (callback != null) {
            callback.onPositionChanged(objectType);
        }

        if (unitItems.size() != 0) {
            if (unitItems.size() > 1) {
                bindUnitLabel();
                layoutHeader();
            } else {
                unitLabel.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.GONE);
            emptyVisible = false;
            countMissions();

            String searchString = "";
            int offset = 0;

            if (searchKeyword != null && searchKeyword.length() > 0) {
                searchOffset = 0;
                searchString = searchKeyword;
                offset = searchOffset;
            } else {
                unitOffset = 0;
                searchString = "";
                offset = unitOffset;
            }
            loadMissions(searchString, offset);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyVisible = true;
            loadingLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the rows held so far: loadMissionsAll sends the current offset as the page size of
     * page 0, so the refreshed rows replace them.
     */
    final void reloadMissions() {
        // refreshing makes appendMissions or appendUnits clear the list before adding the answer.
        refreshing = isLoading = true;
        loadingLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        emptyVisible = false;
        loadMoreFlag = false;
        if (callback != null) {
            callback.onPositionChanged(objectType);
        }

        countMissions();

        String searchString = "";
        int offset = 0;

        if (searchKeyword != null && searchKeyword.length() > 0) {
            searchString = searchKeyword;
            offset = searchOffset;
        } else {
            searchString = "";
            offset = unitOffset;
        }
        loadMissionsAll(searchString, offset);
    }

    /**
     * Fetches the next page of the active list only when it is not fully loaded, already has rows
     * and no load is running; an empty list is filled by the initial load or a refresh instead.
     */
    final void loadMore() {
        if (searchKeyword != null && searchKeyword.length() > 0) {
            if (!allSearchLoaded) {
                if (searchResults != null && searchResults.size() > 0) {
                    if (!isLoading) {
                        loadMoreFlag = true;
                        isLoading = true;
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadMissions(searchKeyword, searchOffset);
                    }
                }
            }
        } else {
            if (!allUnitsLoaded && !isLoading) {
                if (units != null && units.size() > 0) {
                    loadMissions("", unitOffset);
                    loadMoreFlag = true;
                    isLoading = true;
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Writes the from and to labels with both dates and makes each date tappable through its own
     * span.
     */
    final void bindDateRange() {
        String labelText = activity.getResources().getString(R.string.text_from);

        SpannableStringBuilder span = new SpannableStringBuilder(labelText + " " + fromDate +
                " " + activity.getResources().getString(R.string.text_to) + " " + toDate);

        EndDateSpan mySpan = new EndDateSpan(this);
        StartDateSpan toSpan = new StartDateSpan(this);

        String t = labelText + " " + fromDate + " " + activity.getResources().getString(R.string.text_to);
        // StartDateSpan covers exactly fromDate: with a 4-character label and a 10-character date
        // it spans indices 5 to 15.
        span.setSpan(toSpan, labelText.length() + 1, labelText.length()
                + fromDate.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // EndDateSpan runs from the space before toDate to the end of the text.
        span.setSpan(mySpan, t.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        timeText.setMovementMethod(LinkMovementMethod.getInstance());
        timeText.setHighlightColor(Color.BLACK);
        timeText.setText(span);
    }

    private void bindRefreshClick() {
        refreshButton.setOnClickListener(this);
    }


    /**
     * Sizes the dialog after show(): 90% of the width in portrait, 50% in landscape, and 90% of
     * the height either way; a 1080 by 1920 portrait screen gives 972 by 1728 pixels.
     * createStatusPopup must have run, which happens once statuses load.
     */
    final void showStatusPopup() {
        int popupWidth = 0, popupHeight = 0;
        DisplayMetrics dispMetrics = activity.getResources().getDisplayMetrics();
        if (dispMetrics.widthPixels < dispMetrics.heightPixels) {
            popupWidth = dispMetrics.widthPixels * 90 / 100;
            popupHeight = dispMetrics.heightPixels * 90 / 100;
        } else {
            popupWidth = (dispMetrics.widthPixels) * 50 / 100;
            popupHeight = dispMetrics.heightPixels * 90 / 100;
        }

        statusDialog.show();
        statusDialog.getWindow().setGravity(Gravity.CENTER);
        statusDialog.getWindow().setLayout(popupWidth, popupHeight);
    }

    /**
     * Runs once; the height limit is 90% of the screen height in portrait and 70% in landscape,
     * multiplied first and divided by 100 after, so 1920 gives 172800 and then 1728.
     */
    private void createStatusPopup() {
        if (statusDialog != null) {
            return;
        }

        DisplayMetrics dispMetrics = activity.getBaseContext().getResources().getDisplayMetrics();
        int popupWidth = 0, popupLimitHeight = 0;
        if (dispMetrics.widthPixels < dispMetrics.heightPixels) {
            popupWidth = dispMetrics.widthPixels * 90 / 100;
            popupLimitHeight = dispMetrics.heightPixels * 90;
        } else {
            popupWidth = dispMetrics.widthPixels * 50 / 100;
            popupLimitHeight = dispMetrics.heightPixels * 70;
        }
        popupLimitHeight = popupLimitHeight / 100;

        View inflatedView = LayoutInflater.from(activity).inflate(R.layout.popup_choose_status, null);
        statusDialog = new Dialog(activity, R.style.MyDialogTheme);
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(inflatedView);
        statusDialog.getWindow().setLayout(popupWidth, popupLimitHeight);
        statusDialog.setOnDismissListener(new DismissResetListener(this));
        statusDialog.setCanceledOnTouchOutside(true);

        // set up list view
        ListView statusListView = (ListView) inflatedView.findViewById(R.id.lv_chooseStatus);
        // The adapter shares statusItems, and both the adapter and its selected position start at
        // selectedStatusIndex.
        statusAdapter = new StatusChooseAdapter(activity, selectedStatusIndex, statusItems);
        statusListView.setAdapter(statusAdapter);
        statusListView.setOnItemClickListener(new SortItemClickListener(this));
        statusAdapter.setSelectedPosition(selectedStatusIndex);

        TextView cancelBtn = (TextView) inflatedView.findViewById(R.id.tv_cancel);
        cancelBtn.setOnClickListener(new CloseButtonListener(this));
    }

    /**
     * Picks search or unit mode from FilterConstants.searchFilter; the progress bar shows only
     * when this is not a pull-to-refresh.
     */
    private void loadInitial() {
        loadMoreFlag = false;
        if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (FilterConstants.searchFilter != null
                && FilterConstants.searchFilter.length() > 0) {
            loadSearchList();
        } else {
            searchKeyword = "";
            loadLocalUnits();
        }
    }

    /**
     * Installs a new TaskAdapter over units; rows are fetched again only on refresh or when empty,
     * starting with statuses whose handler leads on to the mission and count requests. Otherwise
     * the cached rows and lastCountAll are shown.
     */
    private void loadLocalUnits() {
        if (units == null)
            units = new ArrayList<>();
        adapter = new TaskAdapter(this.units, activity, objectType);
        listView.setAdapter(adapter);
        emptyView.setVisibility(View.GONE);
        emptyVisible = false;
        if (refreshing || (units == null || units.size() <= 0)) {
            unitOffset = 0;
            loadStatusList();
        } else {
            progressBar.setVisibility(View.GONE);
            isLoading = false;
            updateStatusText(lastCountAll);
        }
    }

    private void loadSearchList() {
        if (searchResults == null)
            searchResults = new ArrayList<>();
        adapter = new TaskAdapter(this.searchResults, activity, objectType);
        listView.setAdapter(adapter);
        // A new keyword discards the old results and reopens paging; the same keyword keeps them.
        if (!searchKeyword.equals(FilterConstants.searchFilter)) {
            searchKeyword = FilterConstants.searchFilter;
            allSearchLoaded = false;
            searchResults.clear();
        }
        emptyView.setVisibility(View.GONE);
        emptyVisible = false;
        if (refreshing || (searchResults == null || searchResults.size() <= 0)) {
            searchOffset = 0;
            loadStatusList();
        } else {
            progressBar.setVisibility(View.GONE);
            isLoading = false;
        }
    }

    /**
     * Resets the active list's offset and asks for the first page and the count; populateStatuses
     * calls it once statuses are in.
     */
    private void reloadAll() {
        resizeUnitDialog();
        String searchString = "";
        int offset = 0;

        if (searchKeyword != null && searchKeyword.length() > 0) {
            searchOffset = 0;
            searchString = searchKeyword;
            offset = searchOffset;
        } else {
            unitOffset = 0;
            searchString = "";
            offset = unitOffset;
        }
        loadMissions(searchString, offset);
        countMissions();
    }

    /**
     * Sends the filters with isCount set, under countRequestCode, so the answer goes to
     * handleCountResponse. With no network nothing happens; with no statuses yet the status list
     * is fetched instead, and its handler comes back here through reloadAll.
     */
    final void countMissions() {
        if (!AppUtils2.isNetworkAvailable(activity))
            return;
        if (statusItems.size() == 0) {
            loadStatusList();
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(countRequestCode);
        MissionRequestBuilder orgCountBuilder = new MissionRequestBuilder();
        Map<String, Object> paramsMap = orgCountBuilder.createMissionSearchParams(searchKeyword, "" + ((WorkPersonalInfo) unitItems.get(selectedUnitIndex)).getId(),
                objectType, ((WorkPersonalInfo) statusItems.get(selectedStatusIndex)).getId(), fromDate, toDate, 1000, "2");
        paramsMap.put("isCount", 1);
        request.executeRequest(activity, paramsMap, "missionAction.findMissionByCondition", this);
    }

    /**
     * Landscape puts status and date on one row with the unit label below; any other orientation,
     * square included, stacks status, date and unit label. The top padding is 35 or 55 dp in
     * landscape and 62 or 82 in portrait, the larger value when unitItems has more than one row
     * and the label can show. The refresh button and its parent show only in landscape.
     */
    final void layoutHeader() {
        if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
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
            unitLabel.setLayoutParams(params);
            listTopPadding = 35;
            if (unitItems.size() > 1)
                listTopPadding = 55;

            listView.K().setPadding(0, dpToPx(listTopPadding), 0, 0);
            refreshButton.setVisibility(View.VISIBLE);
            ((View) refreshButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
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
            unitLabel.setLayoutParams(params);
            listTopPadding = 62;
            if (unitItems.size() > 1)
                listTopPadding = 82;

            listView.K().setPadding(0, dpToPx(listTopPadding), 0, 0);
            refreshButton.setVisibility(View.GONE);
            ((View) refreshButton.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the label and the name at selectedUnitIndex with the name part tappable through
     * ExpandSpan; it makes the label visible when there are several units but never hides it.
     */
    final void bindUnitLabel() {
        if (unitItems.size() == 0) return;
        if (unitItems.size() > 1)
            unitLabel.setVisibility(View.VISIBLE);

        String labelText = activity.getResources().getString(R.string.contacts_donvilabel);
        SpannableStringBuilder span = new SpannableStringBuilder(labelText + " " + ((WorkPersonalInfo) unitItems.get(selectedUnitIndex)).getName());

        ExpandSpan expandSpan = new ExpandSpan(this);
        span.setSpan(expandSpan, labelText.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        unitLabel.setMovementMethod(LinkMovementMethod.getInstance());
        unitLabel.setHighlightColor(Color.BLACK);
        unitLabel.setText(span);
    }

    /**
     * Builds, once, the unit dialog with its list over unitItems through unitAdapter and its
     * dismiss and button listeners. The starting height, wrapped in portrait and 70% in landscape,
     * is replaced at the end by resizeUnitDialog.
     */
    private void createUnitPopup() {
        if (unitDialog != null) {
            return;
        }

        DisplayMetrics dispMetrics = activity.getBaseContext().getResources().getDisplayMetrics();
        int popupWidth = 0, popupHeight = 0;
        if (dispMetrics.widthPixels < dispMetrics.heightPixels) {
            popupWidth = dispMetrics.widthPixels * 90 / 100;
            popupHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            popupWidth = dispMetrics.widthPixels * 50 / 100;
            popupHeight = dispMetrics.heightPixels * 70 / 100;
        }

        View inflatedView = LayoutInflater.from(activity).inflate(R.layout.popup_choose_unit_specialized, null);
        unitDialog = new Dialog(activity, R.style.MyDialogTheme);
        unitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unitDialog.setContentView(inflatedView);
        unitDialog.getWindow().setLayout(popupWidth, popupHeight);
        unitDialog.setOnDismissListener(new UnitsListDismissListener(this));
        unitDialog.setCanceledOnTouchOutside(true);

        // set up layout design
        TextView titleText = (TextView) inflatedView.findViewById(R.id.tv_title_popup);
        titleText.setText(activity.getResources().getString(R.string.title_choose_unit));

        // set up list view
        unitListView = (ListView) inflatedView.findViewById(R.id.lv_chooseStatus);
        unitAdapter = new StatusChooseAdapter(activity, selectedUnitIndex, unitItems);
        unitListView.setAdapter(unitAdapter);
        unitListView.setOnItemClickListener(new UnitsFilterItemClickListener(this));

        TextView okBtn = (TextView) inflatedView.findViewById(R.id.tv_cancel);
        okBtn.setOnClickListener(new DismissButtonListener(this));

        // With only the all-units row there is nothing to choose, so the unit label is hidden.
        if (unitItems.size() > 1) {
            bindUnitLabel();
            layoutHeader();
        } else {
            unitLabel.setVisibility(View.GONE);
        }
        resizeUnitDialog();
    }

    /**
     * Resets every unit count to "0" before asking for per-unit counts under orgCountRequestCode,
     * so counts from an earlier request are not kept. The status filter is sent only for a
     * specific status, not for the id-100 "all statuses" entry or before statuses load.
     */
    private void loadStatusCounts() {
        if (unitItems != null) {
            for (int i = 0; i < unitItems.size(); i++) {
                ((WorkPersonalInfo) unitItems.get(i)).setCount("0");
            }
        }

        if (!AppUtils2.isNetworkAvailable(activity)) {
            new Handler().postDelayed(new TimeoutResetRunnable(this), 200);
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(orgCountRequestCode);
        // Before statuses are loaded, the id of the "all statuses" entry is used.
        int status = statusItems.size() > 0 ? ((WorkPersonalInfo) statusItems.get(selectedStatusIndex)).getId() : 100;
        Map<String, Object> paramMap = new HashMap<>();
        if (status != 100)
            paramMap.put("status", status);
        paramMap.put("startDate", fromDate);
        paramMap.put("completeDate", toDate);
        paramMap.put("objectType", objectType);
        paramMap.put("type", 3);
        paramMap.put("isVersionNew", true);

        request.executeRequest(activity, paramMap, "missionAction.getCountByOrgPerformSpecialized", this);
    }

    /**
     * The unit list stays invisible until handleOrgCountResponse shows it, so rows do not appear
     * with their reset counts; createUnitPopup must have run, which onCreateView ensures.
     */
    final void showUnitPopup() {
        unitDialog.show();
        unitListView.setVisibility(View.INVISIBLE);
        loadStatusCounts();
    }

    /**
     * Asks for statuses under statusRequestCode with locale "en" when the english_text preference
     * is set and "vi" otherwise; with no network EmptyResetRunnable runs after 200 ms.
     */
    private void loadStatusList() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            new Handler().postDelayed(new EmptyResetRunnable(this), 200);
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(statusRequestCode);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("locale", AppUtils2.getBooleanPref(activity, getResources().getString(R.string.english_text), false) ? "en" : "vi");

        request.executeRequest(activity, paramMap, "missionAction.getListMissionStatus", this);
    }

    /**
     * Makes the search bar visible and slides it back to translation 0 over 300 ms;
     * ShowOnEndAnimatorListener reacts when it ends.
     */
    public void animateSearchShow() {
        topSearchLayout.setVisibility(View.VISIBLE);

        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(ObjectAnimator.ofFloat(topSearchLayout, View.TRANSLATION_Y, 0));
        animation.setDuration(300);
        animation.start();
        animation.addListener(new ShowOnEndAnimatorListener(this));
    }

    /**
     * Routes each answer by the request code set on its ServerRequest; codes with no case are
     * ignored.
     */
    @Override
    public void onItemChanged(int responseCode, ServiceResult serviceResult) {
        switch (responseCode) {
            case missionListRequestCode:
                handleMissionListResult(serviceResult);
                break;
            case countRequestCode:
                handleCountResponse(serviceResult);
                break;
            case unitListRequestCode:
                handleUnitListResult(serviceResult);
                break;
            case statusRequestCode:
                handleStatusResponse(serviceResult);
                break;
            case orgCountRequestCode:
                handleOrgCountResponse(serviceResult);
                break;
        }
    }

    public void setListener(PositionListener listener) {
        callback = listener;
    }

    /**
     * Copies the non-empty fields of an edited item onto the row whose content, the mission id,
     * matches. The search starts at info.getCount() and walks down, so with count 3 rows 3, 2, 1
     * and 0 are checked; an empty list gives -1 and nothing is checked.
     */
    void updateMission(WorkItem info) {
        // Items for another object type are ignored.
        if (info.getIndex() != objectType) return;
        int i = Math.min(info.getCount(), adapter.getItems().size() - 1);

        String id = info.getContent();
        while (i >= 0) {
            // The start index is capped at the last row of the adapter's current list.
            if (!((WorkItem) adapter.getItems().get(i)).getContent().equals(id)) {
                i--;
            } else {
                if (info.getCode() != null && info.getCode().length() > 0)
                    ((WorkItem) adapter.getItems().get(i)).setCode(info.getCode());
                if (info.getSubject() != null && info.getSubject().length() > 0)
                    ((WorkItem) adapter.getItems().get(i)).setSubject(info.getSubject());
                if (info.getSender() != null && info.getSender().length() > 0)
                    ((WorkItem) adapter.getItems().get(i)).setSender(info.getSender());
                if (info.getLocation() != null && info.getLocation().length() > 0)
                    ((WorkItem) adapter.getItems().get(i)).setLocation(info.getLocation());
                if (info.getPriority() != null && info.getPriority().length() > 0)
                    ((WorkItem) adapter.getItems().get(i)).setPriority(info.getPriority());
                break;
            }
        }

        // The adapter is refreshed even when no row matched.
        adapter.notifyDataSetChanged();
    }

    /**
     * Slides the search bar up by twice its height over 300 ms; HideOnEndAnimatorListener handles
     * the end.
     */
    @SuppressLint("NewApi")
    public void animateSearchHide() {
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(ObjectAnimator.ofFloat(topSearchLayout, View.TRANSLATION_Y, -topSearchLayout.getHeight() * 2));
        animation.setDuration(300);
        animation.start();
        animation.addListener(new HideOnEndAnimatorListener(this));
    }

    /**
     * Compares the default display's width and height; equal sides give ORIENTATION_SQUARE, which
     * layoutHeader treats like portrait.
     */
    public int getScreenOrientation() {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        int orientation;
        if (defaultDisplay.getWidth() == defaultDisplay.getHeight()) {
            orientation = Configuration.ORIENTATION_SQUARE;
        } else {
            if (defaultDisplay.getWidth() < defaultDisplay.getHeight()) {
                orientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    /**
     * Passes the name to the adapter for the row at the adapter's own stored position.
     */
    @Override
    public void onNameChosen(String name) {
        adapter.updateName(adapter.getPosition(), name);
    }

    /**
     * With a search filter, reloads search results, kept if the keyword is unchanged. Without one,
     * drops search state and the pending mission request, then calls loadLocalUnits, which fetches
     * again only if refreshing is set or units is empty.
     */
    public void reloadOnRefresh() {
        progressBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        isLoading = true;
        if (FilterConstants.searchFilter != null
                && FilterConstants.searchFilter.length() != 0) {
            loadSearchList();
        } else {
            searchKeyword = "";
            if (searchResults != null) {
                searchResults.clear();
            }
            if (pendingRequest != null) {
                pendingRequest.setCancelled(true);
                pendingRequest = null;
            }

            loadLocalUnits();
        }
    }

    /**
     * Same sizing as showStatusPopup for configuration changes; does nothing before the dialog
     * exists.
     */
    public void resizeStatusDialog() {
        if (statusDialog != null) {
            int popupWidth = 0, popupHeight = 0;
            DisplayMetrics dispMetrics = activity.getBaseContext().getResources().getDisplayMetrics();
            if (dispMetrics.widthPixels < dispMetrics.heightPixels) {
                popupWidth = dispMetrics.widthPixels * 90 / 100;
                popupHeight = dispMetrics.heightPixels * 90 / 100;
            } else {
                popupWidth = (dispMetrics.widthPixels) * 50 / 100;
                popupHeight = dispMetrics.heightPixels * 90 / 100;
            }

            statusDialog.getWindow().setLayout(popupWidth, popupHeight);
        }
    }

    /**
     * Keeps the height wrapped for short lists and sets it to 90% of the screen height at 10 or
     * more units in portrait or 5 or more in landscape; in landscape on a screen 1080 pixels high
     * with 6 units the height is 972.
     */
    public void resizeUnitDialog() {
        if (unitDialog != null) {
            DisplayMetrics dispMetrics = activity.getBaseContext().getResources().getDisplayMetrics();
            int popupWidth, popupHeight;
            if (dispMetrics.widthPixels < dispMetrics.heightPixels) {
                popupWidth = dispMetrics.widthPixels * 90 / 100;
                popupHeight = WindowManager.LayoutParams.WRAP_CONTENT;
                if (unitItems.size() >= 10)
                    popupHeight = dispMetrics.heightPixels * 90 / 100;
            } else {
                popupWidth = dispMetrics.widthPixels * 50 / 100;
                popupHeight = WindowManager.LayoutParams.WRAP_CONTENT;
                if (unitItems.size() >= 5)
                    popupHeight = dispMetrics.heightPixels * 90 / 100;
            }
            unitDialog.getWindow().setLayout(popupWidth, popupHeight);
        }
    }

    /**
     * Stores the activity that every loader, dialog and resource lookup here uses, so none of them
     * may run before attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The refresh button puts the list into its refreshing state; no other view is handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_refresh:
                listView.setRefreshing();
                break;
            default:
                break;
        }
    }

    /**
     * Reapplies the app locale and sizes dialogs and header for the new screen; the search bar
     * slides back in unless animationHidden is set, and shownAnimation records whether it did.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
        resizeStatusDialog();
        layoutHeader();
        resizeUnitDialog();

        if (topSearchLayout != null) {
            shownAnimation = false;
            if (!animationHidden) {
                animateSearchShow();
                shownAnimation = true;
            }
        }
    }

    /**
     * Inflates and wires a new view each time; the first time it starts loading, and later it
     * reattaches the existing adapter and unit label so rows, offsets and filters carry over.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_units_assigned_layout, container, false);
        initViews(view);
        bindListeners();
        layoutHeader();
        bindRefreshClick();
        // populateUnits and showUnitPopup use unitAdapter, unitListView and unitDialog, so the
        // unit dialog is built before any load starts.
        createUnitPopup();

        if (!viewCreated) {
            progressBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            loadInitial();
        } else {
            loadingLayout.setVisibility(View.GONE);
            listView.setAdapter(adapter);
            bindUnitLabel();
        }

        // The receiver is registered on the first onCreateView and unregistered in onDestroy.
        // Registration errors are swallowed.
        IntentFilter filter = new IntentFilter("broadsact_delete");
        if (refreshReceiver == null) {
            refreshReceiver = new UnitsRefreshReceiver(this);
            try {
                activity.registerReceiver(refreshReceiver, filter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, as after a failed registration, so the error is caught.
        try {
            activity.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so a re-added instance registers again in onCreateView.
        refreshReceiver = null;
    }
}
