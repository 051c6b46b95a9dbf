/*
 * Loads and shows a filterable list of employees for one organisation unit and period, inside a
 * paged support fragment. Three server calls go out together through ServerRequest and come back
 * through onItemChanged by request code: 3 brings the employee array, 1 a JSON object with the
 * assessment flag, period and assess time, and 6 a raw ratio config string. The employee and
 * config handlers each bump loadCount, and nothing is shown until it reaches 2. The first load
 * therefore waits for both responses, while reloadEmployees presets the count to 1. Unit and
 * status choices come from two dialogs that are built once and reused, and a broadcast receiver
 * lives from the first view creation until onDestroy.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalrolix.popup.MonthYearPicker;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.document.libsearch.ChoiceAdapter;
import com.jalrolix.voffice.document.libsearch.ChoiceItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ListUtils;
import com.jalrolix.voffice.utils.RequestKeys;
import com.jalrolix.voffice.work.MissionRequestBuilder;
import com.jalrolix.voffice.workpersonal.detail.TaskApiParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the filter and period views, and as the ItemChangeListener
 * that every ServerRequest it starts reports back to.
 */
public class CardAssignFragment extends Fragment implements View.OnClickListener, ItemChangeListener {

    public static CardAssignFragment newInstance() {
        return new CardAssignFragment();
    }

    /**
     * Moves the first four characters to the end after a slash, so a six-character value ABCDEF
     * becomes EF/ABCD; input shorter than four characters throws StringIndexOutOfBoundsException.
     */
    String formatPeriod(String input) {

        String newPeriod = "";
        int size = input.length();
        newPeriod = (input.substring(4, size)) + "/"
                + (input.substring(0, 4));
        return newPeriod;
    }
    /**
     * Status choices in resource order; the position of each item is the mode that filterEmployees
     * receives.
     */
    private ArrayList statusItems;
    Dialog statusDialog;
    ServerRequest taskRequest;
    ServerRequest employeeRequest;
    Activity activity;
    PullToRefreshListView pullRefreshList;

    /**
     * Full parsed list from the last employee response; shownEmployees is the filtered subset the
     * adapter was built on, so both are cleared and refilled in place rather than replaced.
     */
    ArrayList allEmployees;
    ArrayList shownEmployees;

    Dialog unitDialog;
    TextView tvNoData;
    private TextView tvNotification;
    ProgressBar progressBar;
    String periodKey = "period";
    RatingListAdapter employeeAdapter;
    SimpleChooseAdapter unitAdapter;
    ChoiceAdapter statusAdapter;

    /**
     * Set by reloadEmployees; the completion block ends the pull-to-refresh animation only when
     * this is set, and then clears it.
     */
    boolean refreshing = false;

    protected Boolean loading = false;
    private MonthYearPicker periodPicker;

    private boolean viewCreated = false;
    boolean noDataShown = false;
    /**
     * Index into GlobalInfo.recentList for the unit whose name is sent as the org id in every
     * request and whose code labels the filter.
     */
    int selectedUnitIndex = 0;
    private RelativeLayout layoutFilter;
    private TextView tvStatus;
    /**
     * Zero means no assessment period, so the list is hidden and tvNotification shown; parseConfig
     * stores 0xa when the key is absent, which counts as non-zero.
     */
    private int assessPeriodFlag = 0;
    /**
     * Display form of periodValue produced by formatPeriod and inserted into the period title;
     * periodValue holds the raw value that is sent back as the period parameter.
     */
    String periodText = "";
    private String assessTimeText = "";

    private TextView tvFilter;
    TextView tvPeriod;

    LinearLayout llLoading;

    /**
     * Set by toggleFilter to block a second showing; nothing in this class clears it.
     */
    boolean filterShown = false;

    String ratioConfigResponse = "";

    /**
     * Mirrors assessPeriodFlag != 0 after the last completed load, and decides list visibility
     * when the view is recreated.
     */
    private boolean hasData = false;

    /**
     * Guards the first load so that onCreateView and setUserVisibleHint do not both start the
     * three requests.
     */
    boolean initialLoaded = false;
    /**
     * 0 keeps every employee, 1 keeps sign status "0", 2 keeps sign status "1"; only 2 makes the
     * period title tappable.
     */
    int statusIndex = 0;
    /**
     * Counts completed employee and config responses; the view is filled only once it reaches 2 or
     * more.
     */
    int loadCount = 0;
    String periodValue = "";
    boolean hasMore = true;
    boolean loadingMore = false;

    /**
     * Rebinds widgets on each view creation, but creates the lists and adapter only when null, so
     * loaded data survives the view being destroyed and recreated.
     */
    private void initViews(View rootView) {
        tvNoData = (TextView) rootView.findViewById(R.id.tvNodata);
        tvNotification = (TextView) rootView.findViewById(R.id.tvNotification);
        if (allEmployees == null) {
            allEmployees = new ArrayList();
        }

        if (shownEmployees == null) {
            shownEmployees = new ArrayList();
        }
        progressBar = (ProgressBar) rootView.findViewById(R.id.prBar);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        pullRefreshList = (PullToRefreshListView) rootView
                .findViewById(R.id.pull_refresh_list);
        if (employeeAdapter == null) {

            employeeAdapter = new RatingListAdapter(activity, shownEmployees, true);
        }


        pullRefreshList.setAdapter(employeeAdapter);

        // After recreation, restores the empty-list message that the last load left showing.
        if (noDataShown && viewCreated) {
            tvNoData.setVisibility(View.VISIBLE);
        }

        layoutFilter = (RelativeLayout) rootView.findViewById(R.id.layout_filter);
        layoutFilter.setOnClickListener(this);
        tvFilter = (TextView) rootView.findViewById(R.id.tv_filter);

        tvPeriod = (TextView) rootView.findViewById(R.id.tv_period);
        tvPeriod.setOnClickListener(this);
        // Status mode 2 gets the plain title resource and a tappable period; other modes use the
        // _black resource and ignore taps. The same block recurs in updateStatusText and both
        // completion handlers.
        if (statusIndex == 2) {
            tvPeriod.setClickable(true);
            tvPeriod.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title, periodText)));
        } else {
            tvPeriod.setClickable(false);
            tvPeriod.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title_black, periodText)));
        }

        // Must run before initStatusDialog and updateStatusText, which both read statusItems.
        loadStatusItems();
        tvStatus = (TextView) rootView.findViewById(R.id.tvStatus);

        initStatusDialog();
        updateStatusText();

        // A receiver is registered on the first view creation only, kept in receiver and
        // unregistered in onDestroy.
        IntentFilter itFil = new IntentFilter("broadcast_sign_card_assign_done");
        if (receiver == null) {
            receiver = new ActionListener(this);
            try {
                activity.registerReceiver(receiver, itFil);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ImageButton mark = (ImageButton) rootView.findViewById(R.id.imbt_text_mark_sync_info);
        mark.setOnClickListener(new CardAssignInfoClickListener(this));

    }

    private ActionListener receiver;

    /**
     * A 200 with unparsable data is only logged, so loadCount is not bumped and the loading views
     * stay up. Any other code stops every loading indicator and shows the server message, or the
     * generic 404 message when the message is empty; getActivity() is checked so no dialog is
     * attempted once the fragment has no activity.
     */
    private void handleEmployeeResponse(ServiceResult result) {
        int code = result.getCode();
        String msg = result.getMessage();
        if (code == 200) {

            try {
                JSONArray array = new JSONArray(result.getData());
                handleEmployeeArray(array);

            } catch (JSONException ex) {
                ex.printStackTrace();

            }
        } else {
            llLoading.setVisibility(View.GONE);
            refreshing = false;
            progressBar.setVisibility(View.GONE);
            pullRefreshList.onRefreshComplete();

            if (msg != null && msg.length() > 0) {
                if (getActivity() != null) {
                    DialogUtils.showMessage(-100, msg, getActivity());
                }
            } else {
                if (getActivity() != null) {
                    DialogUtils.showMessage(404, "", getActivity());
                }
            }
        }

    }

    /**
     * Rebuilds shownEmployees from allEmployees. With a query, an employee matches when the
     * upper-cased, diacritic-free query is a substring of the name, email, mobile phone or
     * employee code, checked in that order, and the status mode then narrows the match. For
     * example, query "an" with mode 1 keeps an employee named An only if the sign status is "0".
     * Each field read here must be non-null, or toUpperCase throws.
     */
    void filterEmployees(String query, int mode) {
        shownEmployees.clear();

        if (!AppUtils2.equalsIgnoreCaseText(query, "")) {
            for (int i = 0; i < allEmployees.size(); i++) {

                RecipientInfo staff = (RecipientInfo) allEmployees.get(i);
                boolean isValid = AppConstants2
                        .removeDiacritics(staff.getFullName().toUpperCase())
                        .contains(
                                AppConstants2.removeDiacritics(query
                                        .toUpperCase()));

                if (!isValid
                        && AppConstants2
                        .removeDiacritics(staff.getEmail().toUpperCase())
                        .contains(
                                AppConstants2.removeDiacritics(query
                                        .toUpperCase()))) {
                    isValid = true;
                }

                if (!isValid
                        && AppConstants2
                        .removeDiacritics(staff.getMobilePhone().toUpperCase())
                        .contains(
                                AppConstants2.removeDiacritics(query
                                        .toUpperCase()))) {
                    isValid = true;
                }

                if (!isValid
                        && AppConstants2.removeDiacritics(staff.getEmployeeCode().toUpperCase())
                        .contains(
                                AppConstants2.removeDiacritics(query
                                        .toUpperCase()))) {
                    isValid = true;
                }

                // filter by status
                if (isValid) {
                    // In this branch a mode outside 0 to 2 leaves a match in place, whereas the
                    // empty-query branch below drops every employee for such a mode.
                    if (mode == 0) {
                        // do nothing
                    } else if (mode == 1) {
                        if (!staff.getSignStatus().equalsIgnoreCase("0")) {
                            isValid = false;
                        }
                    } else if (mode == 2) {
                        if (!staff.getSignStatus().equalsIgnoreCase("1")) {
                            isValid = false;
                        }
                    }
                }

                if (isValid) {
                    shownEmployees.add(staff);
                }
            }
        } else {
            // Không có giá trị từ khóa tìm kiếm, chỉ cần lọc theo trạng thái.
            for (int i = 0; i < allEmployees.size(); i++) {
                RecipientInfo staff = (RecipientInfo) allEmployees.get(i);
                boolean isValid = true;

                // filter by status
                if (isValid) {
                    if (mode == 0) {
                        // do nothing
                    } else if (mode == 1) {
                        if (!staff.getSignStatus().equalsIgnoreCase("0")) {
                            isValid = false;
                        }
                    } else if (mode == 2) {
                        if (!staff.getSignStatus().equalsIgnoreCase("1")) {
                            isValid = false;
                        }
                    } else {
                        isValid = false;
                    }
                }

                if (isValid) {
                    shownEmployees.add(staff);
                }
            }
        }
        // Empty-message visibility follows the filtered result, and the adapter is notified so it
        // redraws the refilled list.
        if (ListUtils.isEmpty(shownEmployees)) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        if (employeeAdapter != null) {
            employeeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Replaces both lists before the gate, so a response that arrives first still stores its data
     * for the second response's completion block to filter.
     */
    private void handleEmployeeArray(JSONArray array) {
        allEmployees.clear();
        shownEmployees.clear();
        llLoading.setVisibility(View.GONE);

        List temp = null;
        temp = parseEmployees(array);

        if (temp != null) {
            allEmployees.addAll(temp);
        }
        // The second arrival, or the only one after reloadEmployees sets loadCount to 1, runs the
        // shared completion block: period title, filtering, assess-period visibility, then the end
        // of loading and refresh.
        loadCount++;
        if (loadCount >= 2) {
            if (statusIndex == 2) {
                tvPeriod.setClickable(true);
                tvPeriod.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title, periodText)));
            } else {
                tvPeriod.setClickable(false);
                tvPeriod.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title_black, periodText)));
            }
            tvPeriod.setVisibility(View.VISIBLE);
            filterEmployees(WorkPersonalFragment.searchQuery, statusIndex);
            // With a zero flag the empty message is suppressed even if the filter left nothing,
            // because the notification replaces the list.
            if (assessPeriodFlag == 0) {
                tvNotification.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                hasData = false;
            } else if (assessPeriodFlag != 0) {
                hasData = true;
                tvNotification.setVisibility(View.GONE);
                if (ListUtils.isEmpty(shownEmployees)) {
                    tvNoData.setVisibility(View.VISIBLE);
                    noDataShown = true;
                } else {
                    tvNoData.setVisibility(View.GONE);
                    noDataShown = false;
                }
                if (employeeAdapter != null) {
                    employeeAdapter.notifyDataSetChanged();
                }
            }

            loading = false;
            progressBar.setVisibility(View.GONE);
            if (hasData) {
                pullRefreshList.setVisibility(View.VISIBLE);
            } else {
                pullRefreshList.setVisibility(View.INVISIBLE);
            }

            // Only a pull-triggered reload has refreshing set, so the first load skips
            // onRefreshComplete.
            if (refreshing) {
                refreshing = false;
                pullRefreshList.onRefreshComplete();
            }
        }

    }

    /**
     * Config half of the two-response gate. The flag, period and assess time are parsed first, so
     * if this is the second arrival the completion block uses the new title and flag.
     */
    private void handleEmployeeObject(JSONObject jsonObject) {
        llLoading.setVisibility(View.GONE);
        parseConfig(jsonObject);
        loadCount++;
        if (loadCount >= 2) {
            if (statusIndex == 2) {
                tvPeriod.setClickable(true);
                tvPeriod.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title, periodText)));
            } else {
                tvPeriod.setClickable(false);
                tvPeriod.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title_black, periodText)));
            }
            tvPeriod.setVisibility(View.VISIBLE);
            filterEmployees(WorkPersonalFragment.searchQuery, statusIndex);

            if (assessPeriodFlag == 0) {
                tvNotification.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                hasData = false;
            } else if (assessPeriodFlag != 0) {
                hasData = true;
                tvNotification.setVisibility(View.GONE);
                if (ListUtils.isEmpty(shownEmployees)) {
                    tvNoData.setVisibility(View.VISIBLE);
                    noDataShown = true;
                } else {
                    tvNoData.setVisibility(View.GONE);
                    noDataShown = false;
                }
                if (employeeAdapter != null) {
                    employeeAdapter.notifyDataSetChanged();
                }
            }

            loading = false;
            progressBar.setVisibility(View.GONE);
            if (hasData) {
                pullRefreshList.setVisibility(View.VISIBLE);
            } else {
                pullRefreshList.setVisibility(View.INVISIBLE);
            }
            if (refreshing) {
                refreshing = false;
                pullRefreshList.onRefreshComplete();
            }
        }

    }

    /**
     * Expects two parts joined by one hyphen: "x-y" becomes the signTime string filled with x and
     * y, while an empty string, no hyphen or more than one hyphen yields "".
     */
    private String formatSignTime(String str) {
        String out = "";
        if (str.length() > 0) {
            String[] times = str.split("-");
            if (times.length == 2) {
                out = activity.getResources().getString(
                        R.string.signTime, times[0], times[1]);
            }
        }
        return out;
    }

    /**
     * Builds one RecipientInfo per element, setting only the keys present and recording the
     * element's position with setIndex. A JSONException stops filling that element, but the item
     * is still added without its index, so the result has array.length() entries; a null or empty
     * array gives an empty list.
     */
    private List parseEmployees(JSONArray array) {
        List<RecipientInfo> result = new ArrayList<RecipientInfo>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                RecipientInfo item = new RecipientInfo();
                try {
                    JSONObject json = array.getJSONObject(i);

                    if (json.has("employeeId"))
                        item.setEmployeeId(json.getString("employeeId"));

                    if (json.has("fullName"))
                        item.setFullName(json.getString("fullName"));

                    if (json.has("employeeCode"))
                        item.setEmployeeCode(json.getString("employeeCode"));


                    if (json.has("mobilePhone"))
                        item.setMobilePhone(json.getString("mobilePhone"));

                    if (json.has("email"))
                        item.setEmail(json.getString("email"));

                    if (json.has("labourContractTypeId")) {
                        item.setLabourContractTypeId(json.getString("labourContractTypeId"));
                    }
                    if (json.has("isSigned")) {
                        item.setIsSigned(json.getString("isSigned"));
                    }
                    if (json.has("totalTask"))
                        item.setTotalTask(json.getString("totalTask"));

                    if (json.has("position"))
                        item.setPosition(json.getString("position"));

                    item.setIndex(i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        activity = act;


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_card_assign_layout, container, false);

        initViews(rootView);

        setupListeners();
        initUnitDialog();

        updateUnitLabel();
        // The first creation starts all three requests; later creations only restore visibility
        // from hasData and the stored assess time text.
        if (!initialLoaded) {

            initialLoaded = true;

            progressBar.setVisibility(View.VISIBLE);
            requestEmployees();
            requestTasks();
            // GlobalInfo.recentList must hold an entry at selectedUnitIndex, or get throws.
            requestRatioConfig(
                    ((CodeName) GlobalInfo.recentList.get(selectedUnitIndex)).getName());
        } else {
            if (hasData) {
                pullRefreshList.setVisibility(View.VISIBLE);
                pullRefreshList.setAdapter(employeeAdapter);
            } else {
                pullRefreshList.setVisibility(View.INVISIBLE);
                tvNotification.setVisibility(View.VISIBLE);
                tvNotification.setText(assessTimeText);


            }
        }
        // Set last, so setUserVisibleHint only touches views once they exist.
        viewCreated = true;
        return rootView;
    }

    private void setupListeners() {

        // The posted runnable runs later on the view's message queue, not during this call.
        pullRefreshList.post(new ListPostRunnable(this));

        pullRefreshList
                .setOnRefreshListener(new CardAssignRefreshListener(this));

        pullRefreshList.setOnLastItemVisibleListener(new PullLoadListener(this));
        pullRefreshList.setOnItemClickListener(new AssignRowClickListener(this));
    }

    /**
     * Keeps the raw data only on code 200; otherwise the empty string set by requestRatioConfig
     * remains.
     */
    private void handleRatioResponse(ServiceResult result) {
        if (result.getCode() == 200) {
            ratioConfigResponse = result.getData();
        }
    }

    /**
     * Unlike the other two requests, this one shows the offline message and returns without
     * retrying, and its reply does not count toward loadCount.
     */
    void requestRatioConfig(String code) {
        ratioConfigResponse = "";
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", activity);
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(6);
        TaskApiParams builder = new TaskApiParams();
        Map<String, String> params = builder.buildOrgParams(code);
        request.executeRequest(activity, params,
                "taskAction.getListRatioConfigByOrg", this);
    }

    private void toggleFilter() {
        if (filterShown) {
            return;
        }
        filterShown = true;

        showUnitDialog();

    }

    /**
     * The picker is built once with the period text current at that moment; later calls only show
     * it again, and PeriodPickedCallback receives the chosen value.
     */
    private void showPeriodPicker() {

        if (periodPicker == null) {
            periodPicker = new MonthYearPicker();
            periodPicker.showPicker(activity, periodText,
                    new PeriodPickedCallback(this));


        }
        periodPicker.showDialog();

    }

    /**
     * While offline it reposts itself every 200 ms until the network returns. Once online, it
     * marks any pending employee request cancelled before sending a new one with the unit name as
     * org id and periodValue as period, which is empty before the first config response.
     */
    final void requestEmployees() {
        if (!AppUtils2.isNetworkAvailable(activity)) {

            Handler handle = new Handler();

            handle.postDelayed(new RequestEmployeesRunnable(this), 200);

        } else {
            if (employeeRequest != null) {
                employeeRequest.setCancelled(true);
                employeeRequest = null;
            }
            employeeRequest = new ServerRequest();
            employeeRequest.setRequestCode(3);
            Map<String, String> params = new HashMap<String, String>();
            params.put(RequestKeys.orgId, ((CodeName) GlobalInfo.recentList.get(selectedUnitIndex)).getName());
            params.put(periodKey, periodValue);

            employeeRequest.executeRequest(activity, params,
                    "taskAction.GetEmployeeListToAssign", this);
        }

    }

    /**
     * Refetches only employees: loadCount is preset to 1 so the employee response alone passes the
     * gate, reusing the config from the earlier load.
     */
    final void reloadEmployees() {
        refreshing = true;
        noDataShown = false;
        loading = false;
        initialLoaded = true;
        loadCount = 1;
        requestEmployees();
    }

    /**
     * Built once. In portrait the dialog is 90% of the screen width with wrapped height; in
     * landscape it is 50% of the width and 70% of the height. A 1080×1920 portrait screen gives
     * 1080*90/100 = 972 pixels wide.
     */
    private void initUnitDialog() {
        if (unitDialog != null) {
            return;
        }

        DisplayMetrics dm = activity.getBaseContext().getResources().getDisplayMetrics();

        int screenWidth;
        int screenHeight;
        if (dm.widthPixels < dm.heightPixels) {
            // portrait
            screenWidth = (dm.widthPixels * 90) / 100;
            screenHeight = LayoutParams.WRAP_CONTENT;
        } else {
            // landscape
            screenWidth = (dm.widthPixels * 50) / 100;
            screenHeight = (dm.heightPixels * 70) / 100;
        }


        LayoutInflater li =
                LayoutInflater.from(activity);
        View view = li.inflate(
                R.layout.popup_choose_status, null);
        unitDialog = new Dialog(activity,
                R.style.MyDialogTheme);
        unitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        unitDialog.setContentView(view);
        unitDialog.getWindow().setLayout(screenWidth, screenHeight);
        unitDialog.setOnDismissListener(new UnitDismissListener(this));
        unitDialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_popup);
        tvTitle.setText(activity.getResources().getString(
                R.string.title_choose_unit));
        ListView lvChooseStatus = (ListView) view
                .findViewById(R.id.lv_chooseStatus);

        // Preselects the unit whose name equals GlobalInfo.folderName; with no match,
        // selectedUnitIndex keeps its earlier value, which starts at 0.
        for (int i = 0; i < GlobalInfo.recentList.size(); i++) {
            if (GlobalInfo.folderName.equals(((CodeName) GlobalInfo.recentList.get(i)).getName())) {
                selectedUnitIndex = i;
                break;
            }
        }

        unitAdapter = new SimpleChooseAdapter(activity, selectedUnitIndex, GlobalInfo.recentList);

        lvChooseStatus.setAdapter(unitAdapter);

        lvChooseStatus
                .setOnItemClickListener(new UnitItemClickListener(this));
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new UnitCancelClickListener(this));

    }

    /**
     * Re-sizes on every show from the current metrics, so a rotation after the build is taken into
     * account; height is always wrap content here, overriding the landscape 70% set at build time.
     */
    private void showUnitDialog() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth;
        if (dm.widthPixels < dm.heightPixels) {
            // portrait
            screenWidth = (dm.widthPixels * 90) / 100;
        } else {
            // landscape
            screenWidth = (dm.widthPixels * 50) / 100;
        }
        unitDialog.show();
        unitDialog.getWindow().setGravity(Gravity.CENTER);
        unitDialog.getWindow()
                .setLayout(screenWidth, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The label uses the unit's code, while the requests send its name as the org id.
     */
    final void updateUnitLabel() {
        if (ListUtils.isEmpty(GlobalInfo.recentList)) {
            return;
        }
        String text = activity.getResources().getString(
                R.string.contacts_donvilabel)
                + " "
                + ((CodeName) GlobalInfo.recentList.get(selectedUnitIndex))
                .getCode();
        tvFilter.setText(text);
    }

    /**
     * Uses the same offline retry and cancel-then-send pattern as requestEmployees; the reply
     * returns with request code 1 and is parsed as the config object.
     */
    void requestTasks() {
        if (!AppUtils2.isNetworkAvailable(activity)) {

            Handler handle = new Handler();

            handle.postDelayed(new RequestTasksRunnable(this), 200);

        } else {
            if (taskRequest != null) {
                taskRequest.setCancelled(true);
                taskRequest = null;
            }
            taskRequest = new ServerRequest();
            taskRequest.setRequestCode(1);
            MissionRequestBuilder builder = new MissionRequestBuilder();
            Map<String, String> params = builder
                    .createPagedParams(

                            1,
                            "0",
                            ((CodeName) GlobalInfo.recentList.get(selectedUnitIndex)).getName(),
                            "", 0, 1);

            taskRequest.executeRequest(activity, params,
                    "taskAction.getListTaskToAssign", this);
        }

    }

    /**
     * Same sizing and layout as the unit dialog; statusItems must already be loaded, and the
     * adapter starts with statusIndex selected.
     */
    private void initStatusDialog() {
        if (statusDialog != null) {
            return;
        }

        DisplayMetrics dm = activity.getBaseContext().getResources().getDisplayMetrics();

        int screenWidth;
        int screenHeight;
        if (dm.widthPixels < dm.heightPixels) {
            // portrait
            screenWidth = (dm.widthPixels * 90) / 100;
            screenHeight = LayoutParams.WRAP_CONTENT;
        } else {
            // landscape
            screenWidth = (dm.widthPixels * 50) / 100;
            screenHeight = (dm.heightPixels * 70) / 100;
        }


        LayoutInflater li =
                LayoutInflater.from(activity);
        View view = li.inflate(
                R.layout.popup_choose_status, null);

        statusDialog = new Dialog(activity,
                R.style.MyDialogTheme);

        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(view);
        statusDialog.getWindow().setLayout(screenWidth, screenHeight);

        statusDialog.setOnDismissListener(new StatusDismissListener(this));


        statusDialog.setCanceledOnTouchOutside(true);
        ListView lvChooseStatus = (ListView) view.findViewById(R.id.lv_chooseStatus);
        statusAdapter = new ChoiceAdapter(activity, statusIndex, statusItems);
        lvChooseStatus.setAdapter(statusAdapter);
        lvChooseStatus.setOnItemClickListener(new StatusItemClickListener(this));

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new StatusCancelClickListener(this));

    }

    /**
     * The clickable span starts at the end of the status label, so it covers the space and the
     * current status title; LinkMovementMethod is needed for the TextView to pass taps to the
     * span.
     */
    final void updateStatusText() {
        if (statusIndex == 2) {
            tvPeriod.setClickable(true);
            tvPeriod.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title, periodText)));
        } else {
            tvPeriod.setClickable(false);
            tvPeriod.setText(Html.fromHtml(activity.getResources().getString(R.string.text_time_card_assign_title_black, periodText)));
        }
        String text = activity.getResources().getString(R.string.text_status);

        String item = text + " " + ((ChoiceItem) statusItems.get(statusIndex)).getTitle();
        SpannableStringBuilder builder = new SpannableStringBuilder(item);
        StatusTextClickSpan statusClick = new StatusTextClickSpan(this);

        builder.setSpan(statusClick, text.length(), builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvStatus.setMovementMethod(LinkMovementMethod.getInstance());
        tvStatus.setHighlightColor(Color.BLACK);
        tvStatus.setText(builder);
    }

    /**
     * Recomputes the width from current metrics on each show, as showUnitDialog does.
     */
    final void showStatusDialog() {
        // Set popup width, height dynamically based on device resolution
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth;

        if (dm.widthPixels < dm.heightPixels) {
            // portrait
            screenWidth = (dm.widthPixels * 90) / 100;
        } else {
            // landscape
            screenWidth = (dm.widthPixels * 50) / 100;
        }
        statusDialog.show();
        statusDialog.getWindow().setGravity(Gravity.CENTER);
        statusDialog.getWindow().setLayout(screenWidth, LayoutParams.WRAP_CONTENT);

    }

    /**
     * Rebuilt on each view creation; each item's value is its position as a string, so three
     * resource entries yield "0", "1" and "2", matching the filter modes.
     */
    private void loadStatusItems() {

        statusItems = new ArrayList();

        String[] statusArr = getResources().getStringArray(R.array.array_status_card_assign);
        for (int i = 0; i < statusArr.length; i++) {

            ChoiceItem item = new ChoiceItem();
            item.setTitle(statusArr[i]);
            item.setValue(Integer.toString(i));
            statusItems.add(item);
        }
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        switch (requestCode) {
            case 1: // tasks
                loading = false;
                handleConfigResponse(result);
                break;
            case 3: // employees
                loading = false;
                handleEmployeeResponse(result);
                break;
            case 6:
                loading = false;
                handleRatioResponse(result);
                break;
            default:
                break;
        }
    }

    /**
     * Non-200 results and parse failures only clear the loading indicators, so loadCount does not
     * reach 2 and the list stays hidden.
     */
    private void handleConfigResponse(ServiceResult result) {
        int code = result.getCode();

        if (code == 200) {

            JSONObject json;
            try {
                json = new JSONObject(result.getData());
                handleEmployeeObject(json);
                // Returns early so that a config arriving first leaves progressBar showing until
                // the employee response completes the gate.
                return;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        llLoading.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Updates only the keys present: a missing isAssessPeriod becomes 0xa, a missing period keeps
     * the previous periodValue and periodText, and the notification text changes only when the
     * assess time is read and formatted.
     */
    private void parseConfig(JSONObject json) {
        if (json.has("isAssessPeriod")) {
            try {
                assessPeriodFlag = json.getInt("isAssessPeriod");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            assessPeriodFlag = 0xa;
        }

        if (json.has(periodKey)) {
            try {
                periodValue = json.getString(periodKey);
                periodText = this.formatPeriod(periodValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (json.has("assessTime")) {
            try {
                assessTimeText =  formatSignTime(json.getString("assessTime1"));
                tvNotification.setText(assessTimeText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reapplies the shared search query and current status to the loaded data; a null or empty
     * list is left as it is, so the empty message is not touched.
     */
    public void refreshList() {
        if (allEmployees == null) {
            return;
        }
        if (!ListUtils.isEmpty(allEmployees)) {
            filterEmployees(WorkPersonalFragment.searchQuery, statusIndex);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_filter:
                toggleFilter();
                break;

            // Reached only in status mode 2, the only mode that leaves tvPeriod clickable.
            case R.id.tv_period:
                showPeriodPicker();
                break;

            default:
                break;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            if (!initialLoaded) {
                initialLoaded = true;

                progressBar.setVisibility(View.VISIBLE);
                if (refreshing || allEmployees == null || ListUtils.isEmpty(allEmployees)) {
                    requestEmployees();
                    requestTasks();
                    requestRatioConfig(
                            ((CodeName) GlobalInfo.recentList.get(selectedUnitIndex)).getName());
                } else {
                    progressBar.setVisibility(View.GONE);
                    initialLoaded = false;
                }
            } else {
                if (refreshing)

                    progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        String childFragmentManagerField = "mChildFragmentManager";
        try {
            Field childFManager = Fragment.class.getDeclaredField(childFragmentManagerField);
            childFManager.setAccessible(true);
            childFManager.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static final String TYPE_CALL = "TYPE_CALL";
    public static final int TYPE_ASSESS = 0xb;
    private static final int PAGE_SIZE = 6;
    private static final int MODE_FILTER = 3;
    private static final int MODE_DEFAULT = 1;
}
