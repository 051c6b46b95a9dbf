/*
 * Shows, for one unit chosen from GlobalInfo.recentList, the employees to assess, and lets the
 * user narrow them by a shared search query and a signed status. Three server requests answer
 * through onItemChanged with request types 1 (assess info), 3 (employee list) and 6 (ratio
 * config). loadCount holds back the screen update until both the employee and the assess-info
 * answers have arrived; filterEmployees then rebuilds shownEmployees from allEmployees for the
 * adapter. Two dialogs pick the unit and the status, and package-level listener classes hold the
 * fragment to reach its fields. A broadcast receiver reloads the list after a rating is signed.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.model.CodeName;
import com.jalrolix.voffice.document.libsearch.ChoiceItem;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.CommonUtils;
import com.jalrolix.voffice.utils.Constants;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.TextUtil;
import com.jalrolix.voffice.utils.Utils;
import com.jalrolix.voffice.work.MissionRequestBuilder;
import com.jalrolix.voffice.workpersonal.detail.TaskApiParams;
import com.jalrolix.popup.MonthYearPicker;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessFragment extends Fragment implements OnClickListener, ItemChangeListener {

    PullToRefreshListView listView;
    TextView emptyView;
    LinearLayout loadingLayout;
    RatingListAdapter ratingListAdapter;
    /**
     * Set by forceReload; each response handler then ends the pull-to-refresh animation and clears
     * it, and while it is set setUserVisibleHint skips its cached-data shortcut.
     */
    boolean refreshFlag = false;
    boolean refresh = false;
    boolean loaded = true;
    Activity activity;
    private RelativeLayout filterLayout;
    private TextView unitNameView;
    TextView periodView;
    private TextView statusView;
    public static final int ratingRequestCode = 11;
    /**
     * The adapter is built over this same list object, so filtering clears and refills it in place
     * and then notifies the adapter; assigning a new list here would leave the adapter showing the
     * old one.
     */
    ArrayList shownEmployees;//Employee list's shown
    /**
     * Holds every employee from the last successful employee response and is the source that each
     * filter pass copies from.
     */
    private ArrayList allEmployees;//Employee list's load from server
    /**
     * Set at the end of onCreateView; until then setUserVisibleHint does nothing, because it
     * touches views that bindViews assigns.
     */
    private boolean viewCreated = false;
    public static final String TYPE_CALL_VALUE = "TYPE_CALL";
    /**
     * Remembered across view recreation so that bindViews can show the empty view again on a new
     * view without waiting for data.
     */
    boolean emptyShown = false;
    /**
     * Index into GlobalInfo.recentList for the unit whose data is loaded; initStatusPopup moves it
     * to the entry matching GlobalInfo.currentOrgId and leaves it unchanged when no entry matches.
     */
    int selectedUnitIndex = 0;
    private ReloadBroadcastReceiver ratingDoneReceiver;

    /**
     * Used both as the request parameter name in loadEmployees and as the key read from the
     * assess-info JSON.
     */
    String periodKey = "period";
    /**
     * Taken from isAssessPeriod in the assess info, and set to 10 when that key is absent.
     */
    private int assessPeriodValue = 0;
    private final int defaultTab = 3;
    private final int defaultFilter = 1;
    boolean filterClicked = false;
    /**
     * Request type of the ratio config call, so that onItemChanged routes its answer to
     * handleRatioConfigResponse.
     */
    private final int configRequestCode = 6;
    /**
     * Raw body of the last ratio config answer with code 200; loadRatioConfig resets it to empty
     * before each request.
     */
    String ratioConfig = "";

    private TextView notificationView;

    public static AssessFragment newInstance() {
        return new AssessFragment();
    }

    private MonthYearPicker monthYearPicker;
    /**
     * Counts employee and assess-info responses; the shared screen update runs once it reaches 2.
     * Within this class only forceReload lowers it, to 1, so after the first full load every
     * further response of either kind updates the screen.
     */
    int loadCount = 0;
    /**
     * Set when loads start and cleared by whichever response arrives first, so it blocks a second
     * start only until one answer is in.
     */
    boolean dataRequested = false;
    /**
     * Index into statusList: 0 shows everyone, 1 only isSigned "0", 2 only isSigned "1"; only at 2
     * can the period header be tapped.
     */
    int statusIndex = 0;
    /**
     * The yyyyMM period from the assess info, sent as the period parameter of the employee
     * request; it is empty until the first assess info arrives.
     */
    String periodValue = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rating_layout,
                container, false);
        // bindViews must run first, since setupListListeners and the popup code use listView,
        // progressBar and the label views it assigns; initStatusPopup also runs before
        // updateUnitLabel because it sets selectedUnitIndex.
        bindViews(rootView);
        setupListListeners();
        initStatusPopup();
        updateUnitLabel();
        // dataRequested is still true when a request started earlier has not yet answered; then no
        // new requests are made, the list is only made visible, and the pending answers fill it.
        if (!dataRequested) {
            dataRequested = true;
            progressBar.setVisibility(View.VISIBLE);
            loadEmployees();
            loadTasks();
            // Assumes GlobalInfo.recentList is non-empty and selectedUnitIndex is within it, or this
            // throws.
            loadRatioConfig(((CodeName) GlobalInfo.recentList.get(selectedUnitIndex)).getId());
        } else {
            listView.setVisibility(View.VISIBLE);
        }

        // Must come after the loads above: setUserVisibleHint uses this flag to decide whether the
        // views exist.
        viewCreated = true;
        // Reloads the list when a rating is signed elsewhere. It is unregistered in onDestroy, so
        // registration happens once per fragment instance.
        if (ratingDoneReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("broadcast_sign_rating_done");
            ratingDoneReceiver = new ReloadBroadcastReceiver(this);
            // A failed registration is only logged; the fragment still works, just without
            // automatic reloads after signing.
            try {
                activity.registerReceiver(ratingDoneReceiver, intentFilter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return rootView;
    }

    // Converts a yyyyMM period into MM/yyyy
    private String formatPeriod(String periodValue) {
        String result = "";
        // The first four characters become the year after the slash and the rest comes before it,
        // so a six-character value gives its last two characters, a slash and then its first four.
        // Input shorter than four characters throws StringIndexOutOfBoundsException.
        String year = periodValue.substring(0, 4);
        result = periodValue.substring(4, periodValue.length()) + "/" + year;
        return result;
    }

    // Static access to private helpers
    static void reloadRatioConfig(AssessFragment fragment, String unitId) {
        fragment.loadRatioConfig(unitId);
    }

    /**
     * periodIdx is a statusList index, passed straight through to filterEmployees.
     */
    static void applyFilter(AssessFragment fragment, String searchingStr, int periodIdx) {
        fragment.filterEmployees(searchingStr, periodIdx);
    }

    static String formatPeriodOf(AssessFragment fragment, String periodValue) {
        return fragment.formatPeriod(periodValue);
    }

    private void bindViews(View rootView) {
        emptyView = (TextView) rootView.findViewById(R.id.tvNodata);
        notificationView = (TextView) rootView.findViewById(R.id.tvNotification);
        // The lists are created only once per fragment instance, so a recreated view reuses the
        // same data and the same adapter built below.
        if (allEmployees == null) {
            allEmployees = new ArrayList<>();
            shownEmployees = new ArrayList<>();
        }
        progressBar = (ProgressBar) rootView.findViewById(R.id.prBar);
        loadingLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_loading);

        listView = (PullToRefreshListView) rootView
                .findViewById(R.id.pull_refresh_list);
        // The adapter also survives view recreation; setAdapter attaches it to the newly inflated
        // list view.
        if (ratingListAdapter == null)
            ratingListAdapter = new RatingListAdapter(activity,
                    shownEmployees, true);
        listView.setAdapter(ratingListAdapter);
        // viewCreated is true only on a recreated view, so this restores an empty state that was
        // shown before the view was destroyed.
        if (emptyShown && viewCreated) {
            emptyView.setVisibility(android.view.View.VISIBLE);
        }

        filterLayout = (RelativeLayout) rootView.findViewById(R.id.layout_filter);
        filterLayout.setOnClickListener(this);

        unitNameView = (TextView) rootView.findViewById(R.id.tv_filter);
        periodView = (TextView) rootView.findViewById(R.id.tv_period);
        periodView.setOnClickListener(this);

        // The same block recurs in showEmployeeList, showAssessInfo and updateStatusLabel: at
        // status index 2 the header is clickable and uses text_time_card_assign_title; otherwise
        // it is not clickable and uses the _black variant. Both are filled with periodLabel.
        if (statusIndex == 2) {
            periodView.setClickable(true);
            periodView.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title, periodLabel)));
        } else {
            periodView.setClickable(false);
            periodView.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title_black, periodLabel)));
        }
        // Must run before initPeriodPopup, whose adapter lists statusList, and before
        // updateStatusLabel, which reads statusList.get(statusIndex).
        initStatusList();
        statusView = (TextView) rootView.findViewById(R.id.tvStatus);
        initPeriodPopup();
        updateStatusLabel();
        ImageButton imbSync = (ImageButton) rootView.findViewById(R.id.imbt_text_mark_sync_info);
        imbSync.setOnClickListener(new RatingInfoClickListener(this));

    }

    /**
     * Handles the response of the employee list request
     *
     * @param serviceResult result of the request
     */
    private void handleEmployeeResponse(com.jalrolix.voffice.network.ServiceResult serviceResult) {
        // Routes the employee-list answer: on HTTP 200 the list is shown; on any other code
        // loading stops and an error is shown.
        int statusCode = serviceResult.getCode();
        String desc = serviceResult.getMessage();
        JSONArray result = null;
        // An unparsable body leaves result null; with code 200 that still reaches
        // showEmployeeList, where parseEmployees turns null into an empty list.
        try {
            result = new JSONArray(serviceResult.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (statusCode) {
            case HttpURLConnection.HTTP_OK:
                showEmployeeList(result);
                break;
            // loadCount is not advanced on this path, so during a first load the combined screen
            // update cannot be triggered by this response.
            default:
                loadingLayout.setVisibility(View.GONE);
                refreshFlag = false;
                progressBar.setVisibility(View.GONE);
                listView.onRefreshComplete();
                // A server message is shown with code -100; with no message, code 404 and empty
                // text are used. The getActivity checks skip the message when the fragment is no
                // longer attached.
                if (desc != null && desc.length() > 0) {
                    if (getActivity() != null)
                        Utils.showErrorMessage(-100, desc,
                                getActivity());
                } else {
                    if (getActivity() != null)
                        Utils.showErrorMessage(404, "",
                                getActivity());
                }
                break;
        }
    }

    private void filterEmployees(String searchingStr,
                                 int periodIdx) {
        // shownEmployees is rebuilt from scratch on every call, in the order of allEmployees.
        shownEmployees.clear();
        if (CommonUtils.isEqual(searchingStr, "")) {
            // Without a query only the status applies: index 0 copies every employee, 1 keeps
            // isSigned "0" and 2 keeps isSigned "1". For example, three employees signed "0", "1"
            // and "0" at index 1 leave two shown.
            if (periodIdx != 0) {

                for (int j = 0; j < allEmployees.size(); j++) {
                    Boolean isAccepted = false;
                    RecipientInfo temp = (RecipientInfo) allEmployees.get(j);
                    if (periodIdx == 1) {
                        if (temp.getIsSigned().equalsIgnoreCase("0"))
                            isAccepted = true;
                    } else if (periodIdx == 2) {
                        if (temp.getIsSigned().equalsIgnoreCase("1"))
                            isAccepted = true;
                    }
                    if (isAccepted)
                        shownEmployees.add(temp);
                }
            } else {
                shownEmployees.addAll(allEmployees);
            }

        } else {
            // The query matches case-insensitively and without accents as a substring of the full
            // name, email, mobile phone or employee code, tried in that order until one hits; a
            // query "an" matches a name "Tran" because "TRAN" contains "AN".
            for (int i = 0; i < allEmployees.size(); i++) {
                boolean isContained = false;
                RecipientInfo temp = (RecipientInfo) allEmployees.get(i);
                String tempStr = temp.getFullName().toUpperCase();
                String search = searchingStr.toUpperCase();
                tempStr = TextUtil.removeAccents(tempStr);
                search = TextUtil.removeAccents(search);
                if (tempStr.contains(search))
                    isContained = true;
                if (!isContained) {
                    tempStr = temp.getEmail().toUpperCase();
                    tempStr = TextUtil.removeAccents(tempStr);
                    if (tempStr.contains(search))
                        isContained = true;
                }
                if (!isContained) {
                    tempStr = temp.getMobilePhone().toUpperCase();
                    tempStr = TextUtil.removeAccents(tempStr);
                    if (tempStr.contains(search))
                        isContained = true;
                }
                if (!isContained) {
                    tempStr = temp.getEmployeeCode().toUpperCase();
                    tempStr = TextUtil.removeAccents(tempStr);
                    if (tempStr.contains(search))
                        isContained = true;
                }

                // A text match is then narrowed by the same status rule as the no-query branch.
                if (isContained) {

                    if (periodIdx == 0) {
                        isContained = true;
                    } else if (periodIdx == 1) {
                        if (temp.getIsSigned()
                                .equalsIgnoreCase("0"))
                            isContained = true;
                        else
                            isContained = false;
                    } else if (periodIdx == 2) {
                        if (temp.getIsSigned()
                                .equalsIgnoreCase("1"))
                            isContained = true;
                        else
                            isContained = false;
                    }
                }
                if (isContained)
                    shownEmployees.add(temp);
            }
        }
        if (shownEmployees.size() <= 0)//show the empty view when no employee is shown
            emptyView.setVisibility(android.view.View.VISIBLE);
        else
            emptyView.setVisibility(android.view.View.GONE);
        if (ratingListAdapter != null)
            ratingListAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the employee list from the server data
     *
     * @param result JSONArray list of Employee
     */
    private void showEmployeeList(JSONArray result) {
        // Both lists are cleared before parsing, so a reload replaces the data instead of
        // appending to it.
        allEmployees.clear();
        shownEmployees.clear();
        loadingLayout.setVisibility(View.GONE);
        if (refreshFlag) {
            refreshFlag = false;
            listView.onRefreshComplete();
        }
        // parseEmployees returns an empty list rather than null, so an empty or unparsable answer
        // leaves allEmployees empty.
        List response = parseEmployees(result);
        if (response != null) {
            allEmployees.addAll(response);
        }
        // Whichever of this and showAssessInfo arrives second performs the update below.
        loadCount++;
        // The screen is updated only after both requests have answered
        if (loadCount >= 2) {
            if (statusIndex == 2) {
                periodView.setClickable(true);
                periodView.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title, periodLabel)));
            } else {
                periodView.setClickable(false);
                periodView.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title_black, periodLabel)));
            }
            periodView.setVisibility(View.VISIBLE);
            // The query comes from the shared static WorkPersonalFragment.searchQuery, so the
            // filter follows the search text of the enclosing screen.
            filterEmployees(WorkPersonalFragment.searchQuery,
                    statusIndex);

            notificationView.setVisibility(View.GONE);

            if (shownEmployees.size() == 0) {
                emptyView.setVisibility(android.view.View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
                emptyShown = true;
            } else {
                emptyView.setVisibility(View.GONE);
                emptyShown = false;
                listView.setVisibility(android.view.View.VISIBLE);
            }
            if (ratingListAdapter != null)
                ratingListAdapter.notifyDataSetChanged();
            loading = false;
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Counterpart of showEmployeeList for the assess-info answer: it stores the period data and
     * then, if the employee answer is already in, performs the same shared screen update.
     */
    private void showAssessInfo(JSONObject jo) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshFlag) {
            refreshFlag = false;
            listView.onRefreshComplete();
        }
        // A null jo, from an unparsable body or a failed request, keeps the previous assess info.
        if (jo != null)
            parseAssessInfo(jo);
        loadCount++;
        // The period header text is rebuilt here because parseAssessInfo may just have changed
        // periodLabel.
        if (loadCount >= 2) {
            if (statusIndex == 2) {
                periodView.setClickable(true);
                periodView.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title, periodLabel)));
            } else {
                periodView.setClickable(false);
                periodView.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title_black, periodLabel)));
            }
            periodView.setVisibility(View.VISIBLE);
            filterEmployees(WorkPersonalFragment.searchQuery,
                    statusIndex);
            notificationView.setVisibility(View.GONE);
            if (shownEmployees.size() == 0) {
                emptyView.setVisibility(android.view.View.VISIBLE);
                listView.setVisibility(View.GONE);
                emptyShown = true;
            } else {
                emptyView.setVisibility(android.view.View.GONE);
                emptyShown = false;
                listView.setVisibility(android.view.View.VISIBLE);
            }
            if (ratingListAdapter != null)
                ratingListAdapter.notifyDataSetChanged();
            loading = false;
            progressBar.setVisibility(View.GONE);
        }
    }

    private String formatSignTime(String signTime) {
        String time = "";
        // A value in the form "A-B" yields the signTime string filled with A and B; an empty
        // value, one with no dash, or one with more than one dash yields an empty string. A null
        // value throws.
        if (signTime.length() > 0) {
            String[] times = signTime.split("-");
            if (times.length == 2) {
                time = activity.getResources().getString(R.string.signTime, times[0], times[1]);
            }
        }
        return time;
    }

    /**
     * Parse json string to Employee list
     *
     * @param employees JSONArray list of Employee info
     * @return Employee list
     */
    private List parseEmployees(JSONArray employees) {
        // Each array element yields exactly one RecipientInfo, and missing keys leave their
        // setters uncalled. If reading an element fails, the item is still added with whatever was
        // set before the failure, and the exception is only logged.
        List itemList = new ArrayList<>();
        if (employees != null && employees.length() > 0) {
            for (int i = 0; i < employees.length(); i++) {
                RecipientInfo item = new RecipientInfo();
                try {
                    JSONObject employee = employees.getJSONObject(i);
                    if (employee.has("employeeId"))
                        item.setEmployeeId(employee.getString("employeeId"));
                    if (employee.has("fullName"))
                        item.setFullName(employee.getString("fullName"));
                    if (employee.has("employeeCode"))
                        item.setEmployeeCode(employee.getString("employeeCode"));
                    if (employee.has("mobilePhone"))
                        item.setMobilePhone(employee.getString("mobilePhone"));
                    if (employee.has("email"))
                        item.setEmail(employee.getString("email"));
                    if (employee.has("labourContractTypeId"))
                        item.setLabourContractTypeId(employee.getString("labourContractTypeId"));
                    if (employee.has("isSigned"))
                        item.setIsSigned(employee.getString("isSigned"));
                    if (employee.has("totalTask"))
                        item
                                .setTotalTask(employee.getString("totalTask"));
                    if (employee.has("position"))
                        item.setPosition(employee.getString("position"));
                    // The index is the element's position in the server array.
                    item.setIndex(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                itemList.add(item);
            }
        }
        return itemList;
    }

    /**
     * Routes the assess-info answer; any non-200 code still calls showAssessInfo with null so that
     * loadCount advances and the employee answer is not left waiting.
     */
    private void handleAssessInfoResponse(com.jalrolix.voffice.network.ServiceResult serviceResult) {
        int statusCode = serviceResult.getCode();
        JSONObject info = null;
        try {
            info = new JSONObject(serviceResult.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (statusCode) {
            case HttpURLConnection.HTTP_OK:
                showAssessInfo(info);
                break;
            default:
                showAssessInfo(null);
                break;
        }
    }

    private void parseAssessInfo(JSONObject info) {
        // An isAssessPeriod value that is present but not an integer leaves assessPeriodValue
        // unchanged, because the exception is caught.
        if (info.has("isAssessPeriod")) {
            try {
                assessPeriodValue = info.getInt("isAssessPeriod");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            assessPeriodValue = 10;
        }
        // A new period updates both periodValue, sent with later employee requests, and
        // periodLabel, shown in the header.
        if (info.has("period")) {
            try {
                periodValue = info.getString(periodKey);
                periodLabel = formatPeriod(periodValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (info.has("assessTime")) {
            try {
                assessTimeLabel = formatSignTime(info.getString("assessTime1"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Setup listeners for Employee list
     */
    private void setupListListeners() {
        // Posting puts the runnable on the list view's message queue, so it runs after the current
        // layout pass instead of inline.
        listView.post(new DelayedShowRunnable(this));
        listView.setOnRefreshListener(new PullToRefreshListener(this));
        listView.setOnItemClickListener(new RatingItemClickListener(this));
    }

    @Override
    public void onItemChanged(int requestCode,
                                  com.jalrolix.voffice.network.ServiceResult serviceResult) {
        // Request type 1 comes from loadTasks, 3 from loadEmployees and 6 from loadRatioConfig;
        // other types are ignored. Each route clears dataRequested, even when other requests of
        // the same load are still pending.
        switch (requestCode) {
            case 1:
                dataRequested = false;
                handleAssessInfoResponse(serviceResult);
                break;
            case 3:
                dataRequested = false;
                handleEmployeeResponse(serviceResult);
                break;
            case configRequestCode:
                dataRequested = false;
                handleRatioConfigResponse(serviceResult);
                break;
            default:
                break;
        }

    }

    private void handleRatioConfigResponse(com.jalrolix.voffice.network.ServiceResult serviceResult) {
        // A failed request keeps the empty value that loadRatioConfig set before sending.
        if (serviceResult.getCode() == 200) {
            ratioConfig = serviceResult.getData();
        }
    }


    private void loadRatioConfig(String unitId) {
        // Cleared before the request so that the config of a previously selected unit is not kept
        // while the new one loads or if its request fails.
        ratioConfig = "";
        if (CommonUtils.isNetworkAvailable(activity)) {
            com.jalrolix.voffice.network.ServerRequest request = new com.jalrolix.voffice.network.ServerRequest();
            request.setRequestType(configRequestCode);
            TaskApiParams requestParams = new TaskApiParams();
            Map params = requestParams.buildOrgParams(unitId);
            request.execute(activity, params, "taskAction.getListRatioConfigByOrg", this);
        } else {
            // Without a network only an error is shown with code -1; there is no retry.
            Utils.showErrorMessage(-1, "", activity);
        }
    }

    public void reloadIfHasData() {
        ArrayList deviceList = allEmployees;
        // Only refilters data already loaded, with the current query and status; no server call is
        // made.
        if (deviceList != null && deviceList.size() > 0) {
            filterEmployees(WorkPersonalFragment.searchQuery,
                    statusIndex);
        }
    }


    final void loadEmployees() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            // The adapter is created here only if bindViews has not already done so.
            if (ratingListAdapter == null) {
                ratingListAdapter = new RatingListAdapter(activity,
                        shownEmployees, true);
                listView.setAdapter(ratingListAdapter);
            }
            // Any employee request still held is cancelled and replaced, so only the newest answer
            // is expected.
            if (employeeRequest != null) {
                employeeRequest.cancel(true);
                employeeRequest = null;
            }
            employeeRequest = new com.jalrolix.voffice.network.ServerRequest();
            employeeRequest.setRequestType(3);
            Map params = new HashMap<>();
            // GlobalInfo.recentList must hold selectedUnitIndex, or get throws. periodValue is
            // empty until assess info has arrived.
            params.put(Constants.PARAM_ORG_ID, ((CodeName) GlobalInfo.recentList.get(selectedUnitIndex))
                    .getId());
            params.put(periodKey, periodValue);
            employeeRequest.execute(activity, params, "taskAction.GetEmployeeListToAssess",
                    this);
        } else {
            // Without a network the view state is handed to ClearViewStateRunnable after 200 ms
            // instead of sending a request.
            new Handler().postDelayed(new ClearViewStateRunnable(this), 200);
        }
    }

    com.jalrolix.voffice.network.ServerRequest taskRequest;
    com.jalrolix.voffice.network.ServerRequest employeeRequest;

    private void loadTasks() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            // As in loadEmployees, an earlier request still held is cancelled first.
            if (taskRequest != null) {
                taskRequest.cancel(true);
                taskRequest = null;
            }
            taskRequest = new com.jalrolix.voffice.network.ServerRequest();
            // Request type 1 routes the answer to handleAssessInfoResponse.
            taskRequest.setRequestType(1);
            Map data = new MissionRequestBuilder().createPagedParams(1, "0",
                    ((CodeName) GlobalInfo.recentList.get(selectedUnitIndex)).getId(), "", 0, 1);
            taskRequest.execute(activity, data,
                    "taskAction.getListTaskToAssess", this);
        } else {
            new Handler().postDelayed(new ResetViewStateTask(
                    this), 200);
        }
    }

    /**
     * Cleared together with the progress bar at the end of each screen update and in forceReload.
     */
    protected Boolean loading = false;

    Dialog periodDialog;

    private void initPeriodPopup() {
        // The dialog is built only once per fragment instance; later calls keep the first one.
        if (periodDialog != null) {
            return;
        }
        DisplayMetrics metrics = activity.getBaseContext().getResources()
                .getDisplayMetrics();
        int width;
        int height;
        // Portrait uses 90% of the width and wraps the height; landscape uses 50% of the width and
        // 70% of the height. For example, a portrait width of 1080 px gives 972 px.
        if (metrics.widthPixels < metrics.heightPixels) {
            width = metrics.widthPixels * 90 / 100;
            height = LayoutParams.WRAP_CONTENT;
        } else {
            width = metrics.widthPixels * 50 / 100;
            height = metrics.heightPixels * 70 / 100;
        }

        LayoutInflater li = LayoutInflater.from(activity);
        View dialogview = li.inflate(R.layout.popup_choose_status, null);
        periodDialog = new Dialog(activity, R.style.MyDialogTheme);
        periodDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        periodDialog.setContentView(dialogview);
        periodDialog.getWindow().setLayout(width, height);
        // Dismissing this dialog clears filterClicked through FilterDismissListener.
        periodDialog.setOnDismissListener(new FilterDismissListener(this));
        periodDialog.setCanceledOnTouchOutside(true);
        ListView lvChooseUnit = (ListView) dialogview
                .findViewById(R.id.lv_chooseStatus);
        // Lists the status choices with the current statusIndex passed in, even though the dialog
        // is named for the period.
        periodAdapter = new com.jalrolix.voffice.document.libsearch.ChoiceAdapter(activity,
                statusIndex, statusList);

        lvChooseUnit.setAdapter(periodAdapter);
        lvChooseUnit.setOnItemClickListener(new DropdownItemClickListener(this));
        TextView tvCancel = (TextView) dialogview.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new DropdownCancelListener(this));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing happens before the view exists, since the body uses progressBar and the lists.
        if (isVisibleToUser && viewCreated) {
            if (!dataRequested) {
                dataRequested = true;
                progressBar.setVisibility(View.VISIBLE);
                if (!refreshFlag) {
                    // When not refreshing and employees are already loaded, the cached list is
                    // kept: the progress bar is hidden and the request flag released without
                    // contacting the server.
                    if (allEmployees != null && allEmployees.size() > 0) {

                        progressBar.setVisibility(View.GONE);
                        dataRequested = false;
                        return;
                    }
                }
                loadEmployees();
                loadTasks();
                loadRatioConfig(((CodeName) GlobalInfo.recentList.get(selectedUnitIndex))
                        .getId());
            } else {
                // A load is already pending; unless this is a pull-to-refresh, which has its own
                // indicator, the progress bar stays visible until it answers.
                if (!refreshFlag) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Almost every method uses this stored activity for resources, requests and dialogs, so
        // they assume the fragment is attached.
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_filter:
                // filterClicked ignores repeated taps until something clears it;
                // FilterDismissListener, attached to periodDialog, clears it on dismiss.
                if (filterClicked)
                    break;
                filterClicked = true;
                showStatusPopup();
                break;

            case R.id.tv_period:
                // Taps arrive here only while periodView is clickable, which the label code allows
                // only at status index 2.
                openPeriodPicker();
                break;
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        CommonUtils.applyConfiguration(activity);
    }

    final void forceReload() {
        // Only the employee list is reloaded: loadCount starts at 1 so that this single answer
        // triggers the screen update, dataRequested keeps setUserVisibleHint from starting a full
        // load meanwhile, and refreshFlag makes the answer end the pull-to-refresh.
        refreshFlag = true;
        emptyShown = false;
        loading = false;
        dataRequested = true;
        loadCount = 1;
        loadEmployees();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ratingDoneReceiver != null) {
            // Unregistered from the same activity it was registered on in onCreateView; the field
            // is then set to null.
            activity.unregisterReceiver(ratingDoneReceiver);
            ratingDoneReceiver = null;
        }
    }

    private String assessTimeLabel = "";
    /**
     * The MM/yyyy form of periodValue, inserted into the period header text.
     */
    String periodLabel = "";

    com.jalrolix.voffice.document.libsearch.ChoiceAdapter periodAdapter;
    /**
     * One ChoiceItem per entry of array_status_card_assign, whose value is its index as text,
     * matching the statusIndex rules in filterEmployees.
     */
    private ArrayList statusList;
    /**
     * The unit chooser, built by initStatusPopup and opened from the filter layout.
     */
    Dialog statusDialog;
    SimpleChooseAdapter unitAdapter;
    ProgressBar progressBar;

    private void initStatusPopup() {
        // Built once per fragment instance, like periodDialog.
        if (statusDialog != null) {
            return;
        }

        DisplayMetrics metrics = activity.getBaseContext().getResources()
                .getDisplayMetrics();
        int width;
        int height;
        if (metrics.widthPixels < metrics.heightPixels) {
            width = metrics.widthPixels * 90 / 100;
            height = LayoutParams.WRAP_CONTENT;
        } else {
            width = metrics.widthPixels * 50 / 100;
            height = metrics.heightPixels * 70 / 100;
        }

        LayoutInflater li = LayoutInflater.from(activity);
        View dialogview = li.inflate(R.layout.popup_choose_status, null);
        statusDialog = new Dialog(activity, R.style.MyDialogTheme);
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(dialogview);
        statusDialog.getWindow().setLayout(width, height);

        statusDialog.setOnDismissListener(new ResetFlagDismissListener(this));
        statusDialog.setCanceledOnTouchOutside(true);

        TextView tvChooseTitle = (TextView) dialogview
                .findViewById(R.id.tv_title_popup);
        tvChooseTitle.setText(activity.getResources().getString(
                R.string.title_choose_unit));
        ListView lvChooseUnit = (ListView) dialogview
                .findViewById(R.id.lv_chooseStatus);
        // Moves the selection to the entry whose id equals GlobalInfo.currentOrgId; without a
        // match the previous index, initially 0, stays.
        for (int i = 0; i < GlobalInfo.recentList.size(); i++) {
            if (GlobalInfo.currentOrgId.equals(((CodeName) GlobalInfo.recentList.get(i)).getId())) {
                selectedUnitIndex = i;
                break;
            }
        }

        unitAdapter = new SimpleChooseAdapter(activity, selectedUnitIndex,
                GlobalInfo.recentList);

        lvChooseUnit.setAdapter(unitAdapter);
        lvChooseUnit.setOnItemClickListener(new PopupItemClickListener(this));
        TextView tvCancel = (TextView) dialogview.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new PopupCancelListener(this));

    }

    private void showStatusPopup() {

        // The size is recomputed on every show so that an orientation change since creation is
        // reflected; the height always wraps here, unlike the 70% landscape height set at
        // creation.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width;
        if (metrics.widthPixels < metrics.heightPixels) {
            width = metrics.widthPixels * 90 / 100;
        } else {
            width = metrics.widthPixels * 50 / 100;
        }

        statusDialog.show();
        statusDialog.getWindow().setGravity(Gravity.CENTER);
        statusDialog.getWindow().setLayout(width,
                LayoutParams.WRAP_CONTENT);

    }

    final void updateUnitLabel() {
        // With no units nothing is written, which also avoids indexing an empty list.
        if (GlobalInfo.recentList.size() <= 0)
            return;
        String text = activity.getResources().getString(
                R.string.contacts_donvilabel);
        unitNameView.setText(text + " "
                + ((CodeName) GlobalInfo.recentList.get(selectedUnitIndex)).getName());
    }

    final void updateStatusLabel() {
        if (statusIndex == 2) {
            periodView.setClickable(true);
            periodView.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title, periodLabel)));
        } else {
            periodView.setClickable(false);
            periodView.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title_black, periodLabel)));
        }
        String text = activity.getResources().getString(
                R.string.text_status);

        // Throws if statusIndex is outside statusList.
        SpannableStringBuilder spanText = new SpannableStringBuilder(text
                + " " + ((ChoiceItem) statusList.get(statusIndex)).getTitle());

        // The span starts at the end of the label, so it covers the space and the status title;
        // for a label six characters long it runs from index 6 to the end.
        ClickableSpan clickableString = new LinkClickableSpan(this);
        spanText.setSpan(clickableString, text.length(), spanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps in a plain TextView.
        statusView.setMovementMethod(LinkMovementMethod.getInstance());
        statusView
                .setHighlightColor(Color.BLACK);
        statusView.setText(spanText);
    }

    private void initStatusList() {
        // A new list is built on each bindViews call, from the string array of the current
        // resources.
        statusList = new ArrayList<>();
        String[] statuses = getResources().getStringArray(
                R.array.array_status_card_assign);
        for (int i = 0; i < statuses.length; i++) {
            ChoiceItem status = new ChoiceItem();
            status.setTitle(statuses[i]);
            status.setValue("" + i);
            statusList.add(status);
        }
    }

    final void showPeriodPopup() {

        // Sized like showStatusPopup, recomputed on each show.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width;
        if (metrics.widthPixels < metrics.heightPixels) {
            width = metrics.widthPixels * 90 / 100;
        } else {
            width = metrics.widthPixels * 50 / 100;
        }

        periodDialog.show();
        periodDialog.getWindow().setGravity(Gravity.CENTER);
        periodDialog.getWindow().setLayout(width,
                LayoutParams.WRAP_CONTENT);
    }

    private void openPeriodPicker() {
        // The picker is created once with the periodLabel of that moment and DateSelectCallback;
        // later calls only show it again and do not pass the current label.
        if (monthYearPicker == null) {
            monthYearPicker = new MonthYearPicker();
            monthYearPicker.showPicker(activity, periodLabel, new DateSelectCallback(this));
        }
        monthYearPicker.showDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Reflection clears the support Fragment's private child fragment manager field, so on
            // this instance the next getChildFragmentManager call creates a new manager instead of
            // reusing the one from the detached activity.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If the field does not exist or cannot be set, the failure is only logged and
            // detaching continues.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
