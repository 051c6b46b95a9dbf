/*
 * Shows an indicator's charts for a chosen unit and year, loaded by a chain of server calls in
 * which each reply starts the next. Start-up asks for indicator groups, then units, then the
 * unit's indicators, then chart data, and onResponse routes every reply by its request code. A
 * chart reply either fills a table of parameter rows or starts one image download per chart path.
 * The time, chart-type and year controls and the unit and indicator popups change the selection
 * and rerun the chart step. Many fields are static, so their values outlive one instance and can
 * be reached from outside it.
 */
package com.jalrolix.voffice.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.adapter.ImagePagerAdapter;
import com.jalrolix.constants.RegionReportConstants;
import com.jalrolix.model.DocumentItem;
import com.jalrolix.model.OrgUnitList;
import com.jalrolix.model.Region;
import com.jalrolix.model.RegionList2;
import com.jalrolix.model.ReportData;
import com.jalrolix.model.ReportIndicator;
import com.jalrolix.popup.ChartViewerDialog;
import com.jalrolix.popup.OrgUnitMapPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.popup.ParameterDialog;
import com.jalrolix.popup.SearchPopup;
import com.jalrolix.popup.SortedDepartMapPopup;
import com.jalrolix.popup.YearPickerDialog;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.data.ParsedResult;
import com.jalrolix.voffice.listener.OnResponseListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.api.ApiRequest;
import com.jalrolix.voffice.network.api.ApiResponse;
import com.jalrolix.voffice.utils.AppConstants;
import com.jalrolix.voffice.utils.AppUtils;
import com.jalrolix.voffice.utils.ChartDownloadTask;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.ServerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * Class view and events for Financial Data function (SLTC)
 */
public class FinancialDataFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        DialogInterface.OnCancelListener, OnResponseListener, RequestCodeHandler {

    /**
     * Header bar. It is hidden at bind time when fullScreenMode is set, and again whenever
     * enterFullScreen runs.
     */
    private RelativeLayout titleLayout;
    private ScrollView scrollView;
    private ImageButton zoomButton;
    private LinearLayout controlLayout;
    private RelativeLayout chartLayout;
    private RelativeLayout parentLayout;
    /**
     * These views are public static, so code outside this instance can reach them. bindViews
     * reassigns them on every inflate, so after a rotation they point at the newest layout.
     */
    public static LinearLayout paramLayout;
    public static TextView pageNumberView;
    private TextView noDataText;
    private TextView noPermissionText;
    private TextView titleText;
    private TextView departText;
    private TextView indicatorText;
    private TextView dateText;
    private TextView chooseDepartText;
    private TextView chooseIndicatorText;
    private TextView chooseDateText;
    private TextView monthButton;
    private TextView quarterButton;
    private TextView yearButton;
    private TextView paramButton;
    public static LinearLayout pageNumberLayout;
    private LinearLayout viewPagerLayout;
    public static ViewPager viewPager;
    /**
     * Created lazily by refreshPagerAdapter and set back to null by loadChartsForIndicator, so
     * each new chart load gets a fresh adapter over the new pagerItems list.
     */
    public static ImagePagerAdapter pagerAdapter;

    private ImageView chartLineButton;
    private ImageView chartColumnButton;
    private ImageView backButton;
    /**
     * Year of the parameter row last picked in a popup. dispatch and parseParamData compare it
     * with year to pick one of the three caches below.
     */
    private String selectedYear = "";
    private RegionList2 orgList;
    /**
     * Region code of the current unit. It is sent as regionId by requestChartData and as orgId by
     * requestChartItems and requestParamData.
     */
    public static String regionId;
    private OrgUnitList indicatorList;
    /**
     * Id of the current indicator, sent as indicatorId by requestChartItems and requestParamData.
     */
    public static String indicatorId;
    private DocumentItem indicatorItem;
    /**
     * Chosen year as decimal text. It starts at the calendar year and afterwards changes only
     * through the year picker's confirm button. Parameter lookups parse it with Integer.valueOf.
     */
    private String year;
    private String departName;
    private String indicatorName;
    /**
     * Content of the chosen indicator. loadChartsForIndicator splits it on '#' to decide which
     * request runs and whether table mode is on.
     */
    private String indicatorCode;
    /**
     * Set to "1", "2" or "3" by the month, quarter and year buttons. It is sent as timeChart or
     * categoryTime, and onConfigurationChanged uses it to restore the button highlight.
     */
    private String timeType;
    /**
     * Set to "0" by the line button and "1" by the column button, and sent as isChartColumn.
     */
    private String chartType;
    /**
     * Ids of every indicator group, each followed by a comma. For ids 5 and 9 it becomes "5,9,".
     * It is sent as listIndicator only in the one chart-data case that asks for it.
     */
    private String indicatorIds;
    private VOfficeActivity activity;
    private View rootView;
    /**
     * When false, the line and column switch is hidden after a chart reply. loadChartsForIndicator
     * sets it false only for the code "DTCP#DTCP".
     */
    private Boolean showChartSwitch = true;
    /**
     * Static and set by newInstance before any instance exists, so the value applies to whichever
     * instance binds its views next.
     */
    public static boolean fullScreenMode = false;
    /**
     * When true, a chart reply is shown as parameter rows in paramLayout instead of pager images,
     * and the chart switch and zoom controls are hidden.
     */
    private Boolean tableMode = false;
    /**
     * "typeOther" or "typeDefault", as chosen by loadChartsForIndicator. It is passed to the
     * parameter popups and used as the chart type when the table rows are built.
     */
    private String chartStyle = "";
    /**
     * Last parsed chart reply. The parameter popups, the zoom popup and the table rows are all
     * built from it.
     */
    private ReportData parameterData;
    /**
     * Per-year caches for parameter data, for the chosen year and the one and two years before it.
     * Opening a parameter popup resets all three to empty.
     */
    private ReportData currentYearData;
    private ReportData prevYearData;
    private ReportData prev2YearData;
    /**
     * Parameter row last picked in a popup. It is passed back to ParameterDialog.updateParameter
     * together with the data for its year.
     */
    private ReportIndicator chartItem;
    /**
     * Static lists of chart pages and pager entries. They are cleared or replaced before each
     * chart load, and pages.size() is the page total shown as "n/total".
     */
    public static List pages = new ArrayList();
    public static List pagerItems = new ArrayList();
    /**
     * Number of items in the last chart reply whose file path is not empty, which is the number of
     * image downloads that reply started.
     */
    public static int pageCount;
    /**
     * Index of the selected pager page. onConfigurationChanged uses it to restore the position and
     * the page label.
     */
    public static int currentPage = 0;
    /**
     * True from the zoom tap until exitFullScreen runs. onConfigurationChanged reads it to
     * re-enter full screen after the view is rebuilt in landscape.
     */
    public Boolean zoomed = false;
    /**
     * The three load flags gate the progress dialog: every completion step hides it once all three
     * are true. Error and empty replies hide it directly instead.
     */
    public static Boolean orgLoaded = false;
    public static Boolean indicatorLoaded = false;
    public static Boolean chartsLoaded = false;
    ParsedResult responseHolderA;
    ParsedResult responseHolderB;
    /**
     * "1" when the unit list has entries and "0" when it is empty. bindViews and the unit parser
     * switch between the no-permission text and the main layout on it; the initial empty value
     * leaves the layout defaults.
     */
    private String dataStatus = "";
    /**
     * Only parameter-data requests are kept here, so that a newer request can mark the older one
     * cancelled.
     */
    ApiRequest apiRequest;

    public FinancialDataFragment() {
        // Empty constructor required
    }

    /**
     * Inflate the view with a fresh layout for each configuration change
     */
    private View inflateContent(LayoutInflater inflater, ViewGroup container) {
        // Clear any existing views before inflating
        container.removeAllViewsInLayout();

        // With a non-null root and no attach flag, inflate adds the new layout to container and
        // returns container itself, not the inflated child. Clearing the container first keeps two
        // copies from stacking.
        return inflater.inflate(R.layout.financial_data, container);
    }

    public static FinancialDataFragment newInstance(boolean fullScreen) {
        // The mode is stored in a static field rather than in arguments, so it is not carried in
        // the fragment's own state.
        fullScreenMode = fullScreen;
        FinancialDataFragment frag = new FinancialDataFragment();
        return frag;
    }

    /**
     * Method refresh view pager adapter
     *
     * @param context: context used to create the adapter
     */
    public static void refreshPagerAdapter(Context context) {
        try {
            // Reuses the existing adapter when there is one; a new adapter is built over the
            // current static pagerItems list.
            if (pagerAdapter == null) {
                pagerAdapter = new ImagePagerAdapter(context, pagerItems, false);
            }

            // Notifies only when the adapter already holds pages, so an adapter that has just been
            // built is not refreshed before it is attached.
            if (pagerAdapter.pages != null && pagerAdapter.pages.size() != 0) {
                pagerAdapter.notifyDataSetChanged();

            }
            // Always reattached, because after a rotation viewPager is a newly inflated view that
            // has no adapter yet.
            viewPager.setAdapter(pagerAdapter);

            // The page number row is shown only when there is at least one pager entry, which
            // keeps "1/0" style labels off an empty pager.
            if (pagerItems != null && pagerItems.size() > 0) {
                pageNumberLayout.setVisibility(View.VISIBLE);
            } else {
                pageNumberLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure here, for example views that are not bound yet, is printed and ignored,
            // so the pager just keeps its previous state.
            e.printStackTrace();
        }
    }

    /**
     * Method binding views and click listeners
     *
     * @param rootView: root view of the fragment
     */
    private void bindViews(View rootView) {
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_sltc_title);
        // Hidden here so the header stays hidden across every rebind while full screen mode is on.
        if (fullScreenMode) {
            titleLayout.setVisibility(View.GONE);
        }

        scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
        titleText = (TextView) rootView.findViewById(R.id.tv_financialdata_title);
        departText = (TextView) rootView.findViewById(R.id.tv_financialdata_depart);
        indicatorText = (TextView) rootView.findViewById(R.id.tv_financialdata_indicator);
        dateText = (TextView) rootView.findViewById(R.id.tv_financialdata_date);
        chooseDepartText = (TextView) rootView.findViewById(R.id.tv_choose_financialdata_depart);
        chooseIndicatorText = (TextView) rootView.findViewById(R.id.tv_choose_financialdata_indicator);
        chooseDateText = (TextView) rootView.findViewById(R.id.tv_choose_financialdata_date);
        monthButton = (TextView) rootView.findViewById(R.id.tv_month);
        quarterButton = (TextView) rootView.findViewById(R.id.tv_quater);
        yearButton = (TextView) rootView.findViewById(R.id.tv_year);
        paramButton = (TextView) rootView.findViewById(R.id.tv_parameter);
        pageNumberView = (TextView) rootView.findViewById(R.id.tv_pagenumber);
        noDataText = (TextView) rootView.findViewById(R.id.tv_nodata);
        noPermissionText = (TextView) rootView.findViewById(R.id.tv_no_permission);
        zoomButton = (ImageButton) rootView.findViewById(R.id.imbt_zoom);
        controlLayout = (LinearLayout) rootView.findViewById(R.id.ll_control);
        chartLayout = (RelativeLayout) rootView.findViewById(R.id.ll_chart);
        parentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_parent);
        // Re-applies the last unit-list outcome on each rebind, so a rotation keeps showing the
        // no-permission text after an empty unit list.
        if (AppUtils.isEqual(dataStatus, "0")) {
            noPermissionText.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);
        } else if (AppUtils.isEqual(dataStatus, "1")) {
            noPermissionText.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
        }

        viewPagerLayout = (LinearLayout) rootView.findViewById(R.id.ll_view_pager);
        paramLayout = (LinearLayout) rootView.findViewById(R.id.ll_parameter);
        pageNumberLayout = (LinearLayout) rootView.findViewById(R.id.ll_pagenumber);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        chartLineButton = (ImageView) rootView.findViewById(R.id.imv_chart_line);
        chartColumnButton = (ImageView) rootView.findViewById(R.id.imv_chart_column);
        backButton = (ImageView) rootView.findViewById(R.id.imv_back);
        getResources().getDisplayMetrics();

        chooseDepartText.setOnClickListener(this);
        chooseIndicatorText.setOnClickListener(this);
        chooseDateText.setOnClickListener(this);
        departText.setOnClickListener(this);
        indicatorText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        quarterButton.setOnClickListener(this);
        yearButton.setOnClickListener(this);
        chartColumnButton.setOnClickListener(this);
        chartLineButton.setOnClickListener(this);
        paramButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        // Page changes drive onPageSelected, which keeps currentPage and the page labels in step.
        viewPager.setOnPageChangeListener(this);
        backButton.setOnClickListener(this);
        // The title is upper-cased with the default locale, which onCreateView and
        // onConfigurationChanged set through AppUtils.updateLocale beforehand.
        titleText.setText(getString(R.string.metrotext_funicialdata).toUpperCase());
    }

    // Build parameter views
    private void buildParamViews(ReportData chartItem, String timeType, String chartType, String year) {
        // One empty row model is shared by the header and every detail row. Its year is blank, and
        // its parent code and position are taken from the header view.
        ReportIndicator dataItem = new ReportIndicator();
        // Clearing first means each chart reply and each rotation replaces the rows instead of
        // adding to them.
        paramLayout.removeAllViews();
        ParameterItemView headerView = new ParameterItemView(activity, null);
        dataItem.setYear("");
        dataItem.setParentCode(headerView.getLabel());
        dataItem.setPosition(headerView.getPosition());

        // The final true marks this row as the header. It gets empty code, name and unit values,
        // and it is added even when no detail rows follow.
        headerView.bind(chartType, "", "", "", dataItem, chartItem, timeType, year, true);
        paramLayout.addView(headerView);

        List types = new ArrayList();
        List names = new ArrayList();
        List units = new ArrayList();

        // Collects each distinct, non-empty indicator code in first-seen order, with its name and
        // unit kept at the same index. Codes A, B, A and "" give the lists [A, B] with two names
        // and two units.
        for (int i = 0; i < chartItem.getItems().size(); i++) {
            if (((ReportIndicator) chartItem.getItems().get(i)).getIndicatorCode() != null) {
                if (!types.contains(((ReportIndicator) chartItem.getItems().get(i)).getIndicatorCode())
                        && !((ReportIndicator) chartItem.getItems().get(i)).getIndicatorCode().equals("")) {
                    types.add(((ReportIndicator) chartItem.getItems().get(i)).getIndicatorCode());
                    names.add(((ReportIndicator) chartItem.getItems().get(i)).getIndicatorName());
                    units.add(((ReportIndicator) chartItem.getItems().get(i)).getUnit());
                }
            }
        }

        // Detail rows are built only for the detail style. Callers pass chartStyle as chartType,
        // so chartStyle alone decides whether only the header appears.
        if (chartType.equals(RegionReportConstants.DETAIL_CHART_STYLE)) {
            for (int i = 0; i < types.size(); i++) {
                ParameterItemView paramItem = new ParameterItemView(activity, null);
                paramItem.bind(chartType, (String) types.get(i), (String) names.get(i), (String) units.get(i), dataItem,
                        chartItem, timeType, year, false);
                paramLayout.addView(paramItem);
            }
        }
    }

    // Handle indicator group response
    private void handleIndicatorGroupResponse(ApiResponse response) {
        // On code 200 the body goes to the group parser, which then starts the unit request. Any
        // other code hides the progress dialog and shows the server message, or code 404 with no
        // text when the message is empty.
        if (response.getCode() == 200) {
            parseIndicatorGroups(response.getData());
        } else {
            DialogUtils.hideProgress();
            if (response.getMessage() != null && response.getMessage().length() > 0) {
                DialogUtils.showError(-100, response.getMessage(), activity);
            } else {
                DialogUtils.showError(404, "", activity);
            }
        }
    }

    // Apply indicator group response
    private void onIndicatorGroupLoaded(ParsedResult response) {
        indicatorIds = "";
        OrgUnitList indicatorList = (OrgUnitList) response.getData();
        if (indicatorList != null && indicatorList.getItems().size() > 0) {
            for (int i = 0; i < indicatorList.getItems().size(); i++) {
                indicatorIds += ((DocumentItem) indicatorList.getItems().get(i)).getId() + ",";
            }
        }
        requestOrgList();
    }

    // Request indicator list
    private void requestIndicatorList(String orgId) {
        // Hides the chart controls until the new indicator's chart reply decides what to show.
        pageNumberView.setVisibility(View.GONE);
        paramButton.setVisibility(View.GONE);
        zoomButton.setVisibility(View.GONE);
        ((View) zoomButton.getParent()).setVisibility(View.GONE);
        // Cleared before sending, so the progress dialog cannot close on the old flag before this
        // indicator list arrives.
        indicatorLoaded = false;
        if (AppUtils.isNetworkAvailable((Context) activity)) {
            ApiRequest request = new ApiRequest();
            // The request code is how onResponse routes the reply to handleIndicatorListResponse.
            request.setRequestCode(18995840);
            Map params = new HashMap();
            params.put("orgId", orgId);
            request.send(activity, params, RegionReportConstants.INDICATOR_LIST_URL, this);
        } else {
            DialogUtils.showError(-1, "", activity);
        }
    }

    // Request chart data
    private void requestChartData(String orgCode, String type, boolean hasIndicators) {
        // The group id list is sent only when the caller asks for it; otherwise listIndicator goes
        // as an empty string.
        String listIndicator = hasIndicators ? indicatorIds : "";

        if (AppUtils.isNetworkAvailable((Context) activity)) {
            ApiRequest request = new ApiRequest();
            // Replies with this code are routed to handleChartDataResponse.
            request.setRequestCode(18995843);
            Map params = new HashMap();
            params.put("regionId", regionId);
            params.put("kpiId", orgCode);
            params.put("statusChart", type);
            params.put("timeChart", timeType);
            params.put("year", year);
            params.put("listIndicator", listIndicator);
            params.put("isChartColumn", chartType);

            // The caller passes orgCode as kpiId and type as statusChart. year, timeType and
            // chartType come from the fields, so they must be set before this runs.
            request.send(activity, params, RegionReportConstants.CHART_DATA_URL, this);
        } else {
            DialogUtils.showError(-1, "", activity);
        }
    }

    // Handle org list response
    private void handleOrgListResponse(ApiResponse response) {
        // Same status handling as the other reply handlers. Only a 200 reply reaches the parser,
        // which picks the first top-level unit.
        if (response.getCode() == 200) {
            parseOrgList(response.getData());
        } else {
            DialogUtils.hideProgress();
            if (response.getMessage() != null && response.getMessage().length() > 0) {
                DialogUtils.showError(-100, response.getMessage(), activity);
            } else {
                DialogUtils.showError(404, "", activity);
            }
        }
    }

    // Apply parameter data
    private void onParamDataLoaded(ParsedResult response) {
        ReportData chartData = (ReportData) response.getData();
        if (selectedYear.equals(year)) {
            currentYearData = chartData;
        }
        if (selectedYear.equals(String.valueOf(Integer.valueOf(year) - 1))) {
            prevYearData = chartData;
        }
        if (selectedYear.equals(String.valueOf(Integer.valueOf(year) - 2))) {
            prev2YearData = chartData;
        }
        ParameterDialog.updateParameter(chartItem, chartData, timeType, year, chartStyle, activity);
    }

    // Build chart image URL
    private String buildChartImageUrl(String chartPath) {
        // The path bytes go through URL-safe Base64 (commons-codec). The returned bytes are appended
        // after the download endpoint on SERVER_URL.
        final byte[] pathBytes = org.apache.commons.codec.binary.Base64.encodeBase64URLSafe(chartPath.getBytes());
        // The URL-safe alphabet keeps '+' and '/' out of the last path segment, so the encoded
        // file path can sit directly after the endpoint.
        final String encodedPath = new String(pathBytes);
        return ServerConfig.SERVER_URL + "SLTC/DownloadChartImage/" + encodedPath;
    }

    // Hide parameter button and page number
    private void hideParamButtons() {
        // Hides the parameter button and page row before a reload, so stale controls do not stay
        // visible while new charts load.
        paramButton.setVisibility(View.GONE);
        pageNumberLayout.setVisibility(View.GONE);
    }

    // Handle indicator list response
    private void handleIndicatorListResponse(ApiResponse response) {
        // On 200 the body goes to parseIndicatorList, which selects an indicator and starts the
        // chart step. Any other code stops the chain with an error dialog.
        if (response.getCode() == 200) {
            parseIndicatorList(response.getData());
        } else {
            DialogUtils.hideProgress();
            if (response.getMessage() != null && response.getMessage().length() > 0) {
                DialogUtils.showError(-100, response.getMessage(), activity);
            } else {
                DialogUtils.showError(404, "", activity);
            }
        }
    }

    // Apply org list
    private void onOrgListLoaded(ParsedResult response) {
        orgList = new RegionList2();
        SortedDepartMapPopup.popupDialog = null;
        orgList = (RegionList2) response.getData();
        if (orgList != null && orgList.getCount() > 0) {
            for (int i = 0; i < orgList.getRegions().size(); i++) {
                if (((Region) orgList.getRegions().get(i)).getRegionLevel().equals(AppConstants.VALUE_ZERO)) {
                    departName = ((Region) orgList.getRegions().get(i)).getName();
                    departText.setText(departName);
                    regionId = ((Region) orgList.getRegions().get(i)).getRegionCode();
                    requestIndicatorList(regionId);
                    break;
                }
            }
            dataStatus = "1";

        } else {
            dataStatus = "0";
            DialogUtils.hideProgress();
        }
        orgLoaded = true;
        if (orgLoaded && indicatorLoaded && chartsLoaded) {
            DialogUtils.hideProgress();
        }
        if (AppUtils.isEqual(dataStatus, "0")) {
            noPermissionText.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);
        } else if (AppUtils.isEqual(dataStatus, "1")) {
            noPermissionText.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
        }
    }

    // Hide chart controls
    private void hideParamViews() {

        // Same two views as hideParamButtons. loadChartsForIndicator calls it before any request
        // that carries a '#' code.
        paramButton.setVisibility(View.GONE);
        pageNumberLayout.setVisibility(View.GONE);
    }

    // Handle chart data response
    private void handleChartDataResponse(ApiResponse response) {
        // Chart-data replies use the same parser as chart-item replies, so both request kinds fill
        // the pager or the table the same way.
        if (response.getCode() == 200) {
            parseChartItems(response.getData());
        } else {
            DialogUtils.hideProgress();
            if (response.getMessage() != null && response.getMessage().length() > 0) {
                DialogUtils.showError(-100, response.getMessage(), activity);
            } else {
                DialogUtils.showError(404, "", activity);
            }
        }
    }

    // Apply indicator list
    private void onIndicatorListLoaded(ParsedResult response) {
        OrgUnitMapPopup.dialog = null;
        indicatorList = new OrgUnitList();
        indicatorItem = new DocumentItem();
        indicatorList = (OrgUnitList) response.getData();
        if (indicatorList != null && indicatorList.getCount() > 0) {
            String selectedName = "";
            if (indicatorName != null && !indicatorName.equals("")) {
                boolean found = false;
                for (int i = 0; i < indicatorList.getItems().size(); i++) {
                    indicatorItem = (DocumentItem) indicatorList.getItems().get(i);
                    if (indicatorItem.getStatus().equals(AppConstants.VALUE_ONE)
                            && indicatorItem.getDisplayName().equals(indicatorName)) {
                        selectedName = indicatorItem.getDisplayName();
                        indicatorText.setText(selectedName);
                        indicatorId = indicatorItem.getId();
                        indicatorCode = indicatorItem.getContent();
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    for (int i = 0; i < indicatorList.getItems().size(); i++) {
                        indicatorItem = (DocumentItem) indicatorList.getItems().get(i);
                        if (indicatorItem.getStatus().equals(AppConstants.VALUE_ONE)) {
                            selectedName = indicatorItem.getDisplayName();
                            indicatorText.setText(selectedName);
                            indicatorId = indicatorItem.getId();
                            indicatorCode = indicatorItem.getContent();
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < indicatorList.getItems().size(); i++) {
                    indicatorItem = (DocumentItem) indicatorList.getItems().get(i);
                    if (indicatorItem.getStatus().equals(AppConstants.VALUE_ONE)) {
                        selectedName = indicatorItem.getDisplayName();
                        indicatorText.setText(selectedName);
                        indicatorId = indicatorItem.getId();
                        indicatorCode = indicatorItem.getContent();
                        break;
                    }
                }
            }

            indicatorName = selectedName;

            loadChartsForIndicator();
        } else {
            DialogUtils.hideProgress();
        }
        indicatorLoaded = true;
        if (orgLoaded && indicatorLoaded && chartsLoaded) {
            DialogUtils.hideProgress();
        }
    }

    // Apply indicator group list
    private void parseIndicatorGroups(String xml) {
        // Reset before parsing, so ids from an earlier load are not carried over.
        indicatorIds = "";
        try {
            OrgUnitList indicatorList = new OrgUnitList();
            indicatorList.parseOrgUnits(xml);
            // Each group id is appended with a trailing comma. An empty list leaves indicatorIds
            // as "".
            if (indicatorList.getItems().size() > 0) {
                for (int i = 0; i < indicatorList.getItems().size(); i++) {
                    indicatorIds += ((DocumentItem) indicatorList.getItems().get(i)).getId() + ",";
                }
            }

            // The unit request is sent only after the group ids are ready, so any later chart-data
            // request that needs them finds them filled.
            requestOrgList();
        } catch (JSONException e) {
            // On a parse error the chain stops here and no unit list is requested.
            e.printStackTrace();
        }
    }

    // Load initial data
    private void loadInitialData() {
        // Resets every selection to its default: the current calendar year, monthly time, line
        // chart, no chosen unit or indicator, and all three load flags false.
        zoomed = false;
        noDataText.setVisibility(View.GONE);
        DialogUtils.showProgress(getString(R.string.TEXT_LOADING), activity, this);
        // Calendar.YEAR gives the year as an int, kept as text so it can be compared with the year
        // strings in parameter rows.
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        indicatorList = new OrgUnitList();
        departText.setText("");
        indicatorText.setText("");
        dateText.setText(year);
        indicatorName = "";
        departName = "";
        timeType = "1";
        chartType = "0";
        showChartSwitch = true;
        tableMode = false;
        orgLoaded = false;
        indicatorLoaded = false;
        chartsLoaded = false;

        // Dropping the static dialog references makes the next open build fresh popups for the new
        // data instead of resuming the old ones.
        ParameterDialog.dialog = null;
        YearPickerDialog.dialog = null;
        // Starts the chain: groups, then units, then indicators, then charts. The reply is
        // asynchronous, so reassigning the lists just after this line still happens before any
        // reply is parsed.
        requestIndicatorGroups();
        pages = new ArrayList();
        pagerItems = new ArrayList();
    }

    // Handle chart items list response
    private void handleChartItemsResponse(ApiResponse response) {
        if (response.getCode() == 200) {
            parseChartItems(response.getData());
        } else {
            DialogUtils.hideProgress();
            if (response.getMessage() != null && response.getMessage().length() > 0) {
                DialogUtils.showError(-100, response.getMessage(), activity);
            } else {
                DialogUtils.showError(404, "", activity);
            }
        }
    }

    // Apply parsed org list
    private void parseOrgList(String xml) {
        // Clearing the static popup reference makes the unit popup rebuild from the new list on
        // its next open.
        orgList = new RegionList2();
        SortedDepartMapPopup.popupDialog = null;
        try {
            RegionList2 orgItems = new RegionList2();
            // orgList is replaced only after parsing succeeds; if parsing throws, orgList stays
            // the empty list created above.
            orgItems.parseRegions(xml);
            orgList = orgItems;
            if (orgItems.getCount() > 0) {
                for (int i = 0; i < orgItems.getRegions().size(); i++) {
                    // Chooses the first unit whose level equals VALUE_ZERO and requests its
                    // indicators. If no unit has that level, nothing is requested and the unit
                    // label stays empty.
                    if (((Region) orgItems.getRegions().get(i)).getRegionLevel().equals(AppConstants.VALUE_ZERO)) {
                        departName = ((Region) orgItems.getRegions().get(i)).getName();
                        departText.setText(departName);
                        regionId = ((Region) orgItems.getRegions().get(i)).getRegionCode();
                        requestIndicatorList(regionId);
                        break;
                    }
                }
                // Any non-empty list counts as permitted, even when no unit matched the level
                // check above.
                dataStatus = "1";

            } else {
                // An empty list hides the progress dialog at once, because no indicator or chart
                // request will follow to hide it.
                dataStatus = "0";
                DialogUtils.hideProgress();
            }
            // Set even when an indicator request was just sent. The progress dialog then stays up
            // until the indicator and chart flags are true as well.
            orgLoaded = true;
            if (orgLoaded && indicatorLoaded && chartsLoaded) {
                DialogUtils.hideProgress();
            }
            if (AppUtils.isEqual(dataStatus, "0")) {
                noPermissionText.setVisibility(View.VISIBLE);
                parentLayout.setVisibility(View.GONE);
            } else if (AppUtils.isEqual(dataStatus, "1")) {
                noPermissionText.setVisibility(View.GONE);
                parentLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Request org list
    private void requestOrgList() {
        pageNumberView.setVisibility(View.GONE);
        paramButton.setVisibility(View.GONE);
        zoomButton.setVisibility(View.GONE);
        ((View) zoomButton.getParent()).setVisibility(View.GONE);
        // Cleared before sending, so the progress check waits for this reply.
        orgLoaded = false;
        if (AppUtils.isNetworkAvailable((Context) activity)) {
            ApiRequest request = new ApiRequest();
            // Replies with this code are routed to handleOrgListResponse. The request carries no
            // parameters.
            request.setRequestCode(18995839);
            HashMap params = new HashMap();
            request.send(activity, params, RegionReportConstants.ORG_LIST_URL, this);
        } else {
            DialogUtils.showError(-1, "", activity);
        }
    }

    // Handle parameter data response
    private void handleParamDataResponse(ApiResponse response) {
        if (response.getCode() == 200) {
            parseParamData(response.getData());
        } else {
            DialogUtils.hideProgress();
            if (response.getMessage() != null && response.getMessage().length() > 0) {
                DialogUtils.showError(-100, response.getMessage(), activity);
            } else {
                DialogUtils.showError(404, "", activity);
            }
        }
    }

    // Apply parsed indicator list
    private void parseIndicatorList(String xml) {
        // Dropping the static popup reference makes the indicator popup rebuild from the new list.
        OrgUnitMapPopup.dialog = null;
        indicatorList = new OrgUnitList();
        indicatorItem = new DocumentItem();
        try {
            OrgUnitList indicators = new OrgUnitList();
            indicators.parseOrgUnits(xml);
            indicatorList = indicators;
            if (indicators.getCount() > 0) {
                String selectedName = "";
                // When an indicator was already chosen, the same display name is looked for among
                // entries whose status equals VALUE_ONE. This keeps the choice when the unit
                // changes and the new unit offers the same indicator.
                if (indicatorName != null && !indicatorName.equals("")) {
                    boolean found = false;
                    for (int i = 0; i < indicators.getItems().size(); i++) {
                        indicatorItem = (DocumentItem) indicators.getItems().get(i);
                        if (indicatorItem.getStatus().equals(AppConstants.VALUE_ONE)
                                && indicatorItem.getDisplayName().equals(indicatorName)) {
                            selectedName = indicatorItem.getDisplayName();
                            indicatorText.setText(selectedName);
                            indicatorId = indicatorItem.getId();
                            indicatorCode = indicatorItem.getContent();
                            found = true;
                            break;
                        }
                    }

                    // If the earlier name is not offered, or no name was chosen yet, the first
                    // entry with status VALUE_ONE is taken. If none has that status, selectedName
                    // stays "" and indicatorCode keeps its previous value.
                    if (!found) {
                        for (int i = 0; i < indicators.getItems().size(); i++) {
                            indicatorItem = (DocumentItem) indicators.getItems().get(i);
                            if (indicatorItem.getStatus().equals(AppConstants.VALUE_ONE)) {
                                selectedName = indicatorItem.getDisplayName();
                                indicatorText.setText(selectedName);
                                indicatorId = indicatorItem.getId();
                                indicatorCode = indicatorItem.getContent();
                                break;
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < indicators.getItems().size(); i++) {
                        indicatorItem = (DocumentItem) indicators.getItems().get(i);
                        if (indicatorItem.getStatus().equals(AppConstants.VALUE_ONE)) {
                            selectedName = indicatorItem.getDisplayName();
                            indicatorText.setText(selectedName);
                            indicatorId = indicatorItem.getId();
                            indicatorCode = indicatorItem.getContent();
                            break;
                        }
                    }
                }

                // Stores the name that was actually chosen, or "" when nothing matched, so the
                // next unit change compares against it.
                indicatorName = selectedName;

                // Starts the chart step for the chosen indicator. The progress dialog stays up
                // until the chart flag is set.
                loadChartsForIndicator();
            } else {
                // An empty indicator list hides the progress dialog, because no chart request will
                // follow.
                DialogUtils.hideProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set after the try block, so a parse error still marks the indicator step as done.
        indicatorLoaded = true;
        if (orgLoaded && indicatorLoaded && chartsLoaded) {
            DialogUtils.hideProgress();
        }
    }

    // Request indicator groups
    private void requestIndicatorGroups() {
        pageNumberView.setVisibility(View.GONE);
        paramButton.setVisibility(View.GONE);
        zoomButton.setVisibility(View.GONE);
        ((View) zoomButton.getParent()).setVisibility(View.GONE);
        // Unlike the unit and indicator requests, this one resets no load flag; loadInitialData
        // has already cleared all three.
        if (AppUtils.isNetworkAvailable((Context) activity)) {
            ApiRequest request = new ApiRequest();
            request.setRequestCode(18995841);
            HashMap params = new HashMap();
            request.send(activity, params, RegionReportConstants.INDICATOR_GROUP_URL, this);
        } else {
            DialogUtils.showError(-1, "", activity);
        }
    }

    // Apply parsed chart items list
    private void parseChartItems(String xml) {
        try {
            ReportData chartItems = new ReportData();
            chartItems.parseReport(xml);
            // Stored before any branch, so the parameter popups use this reply even when it has no
            // items.
            parameterData = chartItems;
            // The shared lists are cleared in place, so other holders of the same list objects
            // also see them empty.
            pages.clear();
            pagerItems.clear();
            // Table mode hides every pager, zoom and chart-switch control and shows the reply as
            // rows instead.
            if (tableMode) {
                paramButton.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                pageNumberLayout.setVisibility(View.GONE);
                pageNumberView.setVisibility(View.GONE);
                zoomButton.setVisibility(View.GONE);
                ((View) zoomButton.getParent()).setVisibility(View.GONE);
                viewPagerLayout.setVisibility(View.GONE);
                chartColumnButton.setVisibility(View.GONE);
                ((View) chartColumnButton.getParent()).setVisibility(View.GONE);
                chartLineButton.setVisibility(View.GONE);
                ((View) chartLineButton.getParent()).setVisibility(View.GONE);
                // An empty reply shows the no-document text instead of rows.
                if (parameterData != null && parameterData.getItems().size() > 0) {
                    paramLayout.setVisibility(View.VISIBLE);
                    buildParamViews(parameterData, timeType, chartStyle, year);
                } else {
                    paramLayout.setVisibility(View.GONE);
                    noDataText.setText(getString(R.string.TEXT_NO_DOCUMENT));
                    noDataText.setVisibility(View.VISIBLE);
                }
                // Table mode needs no downloads, so the chart step counts as done as soon as the
                // rows are built.
                chartsLoaded = true;

                if (orgLoaded && indicatorLoaded && chartsLoaded) {
                    DialogUtils.hideProgress();
                }

            } else {
                paramLayout.setVisibility(View.GONE);
                // A reply with items shows the pager controls and starts downloads. chartsLoaded
                // is not set in this branch, so the progress dialog stays up from here.
                if (chartItems.getItems().size() > 0) {
                    pageNumberLayout.setVisibility(View.VISIBLE);
                    viewPagerLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                    pageNumberView.setVisibility(View.VISIBLE);
                    paramButton.setVisibility(View.VISIBLE);
                    zoomButton.setVisibility(View.VISIBLE);
                    ((View) zoomButton.getParent()).setVisibility(View.VISIBLE);
                    // Counts the items that carry a file path. Only these items lead to a download
                    // below.
                    pageCount = 0;
                    for (int i = 0; i < chartItems.getItems().size(); i++) {
                        if (((ReportIndicator) chartItems.getItems().get(i)).getFilePath().length() > 0) {
                            pageCount = pageCount + 1;
                        }
                    }

                    for (int i = 0; i < chartItems.getItems().size(); i++) {
                        if (((ReportIndicator) chartItems.getItems().get(i)).getFilePath().length() > 0) {
                            String chartImageUrl = ((ReportIndicator) chartItems.getItems().get(i)).getFilePath();
                            // The file name is the last '/'-separated segment of the path. For
                            // "a/b/c.png" it is "c.png", saved as "SOLIEU_c.png". Trailing empty
                            // segments are dropped by split, so "a/b/" gives "b".
                            String[] splitUrl = chartImageUrl.split("/");
                            String sltcFileName = splitUrl[splitUrl.length - 1];
                            String chartUrl = buildChartImageUrl(chartImageUrl);
                            // One download task is built and started per chart path. The fragment
                            // is passed twice as a callback, and the file is saved under the
                            // "SOLIEU_" name in the "SO_LIEU" group.
                            ChartDownloadTask fileLoader = new ChartDownloadTask(activity, activity, this,
                                    this, "SOLIEU_" + sltcFileName, "SO_LIEU");

                            fileLoader.execute(chartUrl,
                                    "SOLIEU_" + sltcFileName);
                        }
                    }
                } else {
                    viewPagerLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    noDataText.setText(getString(R.string.chart_nodata));
                    noDataText.setVisibility(View.VISIBLE);
                    pageNumberView.setVisibility(View.GONE);
                    paramButton.setVisibility(View.GONE);
                    zoomButton.setVisibility(View.GONE);
                    ((View) zoomButton.getParent()).setVisibility(View.GONE);
                    // A reply with no items shows the no-data text and ends the chart step at
                    // once.
                    chartsLoaded = true;
                    if (orgLoaded && indicatorLoaded && chartsLoaded) {
                        DialogUtils.hideProgress();
                    }
                }
                // The switch visibility is applied after both branches, so it is also set when the
                // reply is empty.
                if (showChartSwitch) {
                    chartColumnButton.setVisibility(View.VISIBLE);
                    ((View) chartColumnButton.getParent()).setVisibility(View.VISIBLE);
                    chartLineButton.setVisibility(View.VISIBLE);
                    ((View) chartLineButton.getParent()).setVisibility(View.VISIBLE);
                } else {
                    chartColumnButton.setVisibility(View.GONE);
                    ((View) chartColumnButton.getParent()).setVisibility(View.GONE);
                    chartLineButton.setVisibility(View.GONE);
                    ((View) chartLineButton.getParent()).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure during parsing or setup is printed. Then no controls change and the
            // chart flag stays as it was.
            e.printStackTrace();
        }
    }

    // Load charts for the current indicator
    private void loadChartsForIndicator() {
        // The old adapter is emptied, notified and dropped, so the pager does not show images from
        // the previous selection.
        if (pagerAdapter != null) {
            pagerItems.clear();
            pagerAdapter.notifyDataSetChanged();
            pagerAdapter = null;
        }
        if (paramLayout != null) {
            paramLayout.removeAllViews();
        }
        // New list objects are made rather than cleared, so anything still holding the old lists
        // keeps its own copy.
        pages = new ArrayList();
        pagerItems = new ArrayList();
        // The chart step starts again, so the progress dialog cannot close until this load
        // finishes.
        chartsLoaded = false;
        tableMode = false;
        // Exact matches only: the code "DTCP#DT_NNS_LNTT_TTS_THSL" turns on table mode, and
        // "DTCP#DTCP" hides the chart switch. Every other code gives chart mode with the switch
        // shown.
        tableMode = AppUtils.isEqual(indicatorCode, "DTCP#DT_NNS_LNTT_TTS_THSL") ? true : false;
        showChartSwitch = AppUtils.isEqual(indicatorCode, "DTCP#DTCP") ? false : true;

        // A null code is treated as having no parts. split drops trailing empty strings, so "A#"
        // gives one part and falls into the no-data branch, while "#B" gives two parts.
        String[] splitCode = indicatorCode != null ? indicatorCode.split("#") : new String[0];
        if (splitCode.length > 1) {
            hideParamViews();
            String tempCode = splitCode[0];
            // When the first part is "CCTK", the chart-items request runs with the typeOther
            // style.
            if (AppUtils.isEqual(tempCode, "CCTK")) {
                chartStyle = "typeOther";
                requestChartItems();
            } else {
                // Otherwise the second part becomes kpiId and the first part statusChart. For
                // "X#Y" the request sends kpiId "Y" and statusChart "X" without the group ids.
                String orgCode = splitCode[1];
                chartStyle = "typeDefault";
                boolean needIndicatorList = false;
                // Only the exact second part "DT_NNS_LNTT_TTS" is swapped to kpiId "TCCB" and
                // statusChart "DTCP", and it also sends the group ids. "DT_NNS_LNTT_TTS_THSL" does
                // not match, so it goes out as it is.
                if (AppUtils.isEqual(orgCode, "DT_NNS_LNTT_TTS")) {
                    needIndicatorList = true;
                    orgCode = "TCCB";
                    tempCode = "DTCP";
                }

                requestChartData(orgCode, tempCode, needIndicatorList);
            }
        } else {

            // A code without '#' has no chart request, so the no-data text is shown and the chart
            // step ends at once.
            viewPager.setVisibility(View.GONE);
            noDataText.setText(getString(R.string.chart_nodata));
            noDataText.setVisibility(View.VISIBLE);
            pageNumberView.setVisibility(View.GONE);
            paramButton.setVisibility(View.GONE);
            zoomButton.setVisibility(View.GONE);
            ((View) zoomButton.getParent()).setVisibility(View.GONE);
            chartsLoaded = true;
            if (orgLoaded && indicatorLoaded && chartsLoaded) {
                DialogUtils.hideProgress();
            }
        }

    }

    // Apply parsed parameter data
    private void parseParamData(String xml) {
        try {
            ReportData chartData = new ReportData();
            // Parameter replies are read with loadIndicators, not parseReport as the chart replies
            // are.
            chartData.loadIndicators(xml);
            // The reply is cached under the year that was picked when it was requested, which
            // selectedYear still holds. With year "2024" and selectedYear "2023", it fills
            // prevYearData.
            if (selectedYear.equals(year)) {
                currentYearData = chartData;
            }
            if (selectedYear.equals(String.valueOf(Integer.valueOf(year) - 1))) {
                prevYearData = chartData;
            }
            if (selectedYear.equals(String.valueOf(Integer.valueOf(year) - 2))) {
                prev2YearData = chartData;
            }

            // The popup is updated even when selectedYear matched none of the three caches.
            ParameterDialog.updateParameter(chartItem, chartData, timeType, year, chartStyle, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Request chart items list
    private void requestChartItems() {
        if (AppUtils.isNetworkAvailable((Context) activity)) {
            ApiRequest request = new ApiRequest();
            request.setRequestCode(18995842);
            Map params = new HashMap();
            params.put("year", year);
            // Sends the year with the BEFORE_YEAR constant, the time type, the unit, the indicator
            // and the chart type. Replies are routed to handleChartItemsResponse.
            params.put("beforeYear", AppConstants.BEFORE_YEAR);
            params.put("categoryTime", timeType);
            params.put("orgId", regionId);
            params.put("indicatorId", indicatorId);
            params.put("isChartColumn", chartType);
            request.send(activity, params, RegionReportConstants.CHART_ITEMS_URL, this);
        } else {
            DialogUtils.showError(-1, "", activity);
        }
    }

    // Request parameter data
    private void requestParamData(String year) {
        if (AppUtils.isNetworkAvailable((Context) activity)) {
            // Marks the previous parameter request as cancelled before replacing it, so quick taps
            // on different years do not pile up requests.
            if (apiRequest != null) {
                apiRequest.setCancelled(true);
            }
            apiRequest = new ApiRequest();
            apiRequest.setRequestCode(18995844);
            Map params = new HashMap();
            params.put("year", year);
            params.put("categoryTime", timeType);
            params.put("orgId", regionId);
            params.put("indicatorId", indicatorId);
            // The year sent is the argument, which is the picked row's year, not the year field.
            apiRequest.send(activity, params, RegionReportConstants.PARAM_DATA_URL, this);
        } else {
            DialogUtils.showError(-1, "", activity);
        }
    }

    /**
     * Method perform on click for views
     *
     * @param: view clicked
     */
    @Override
    public void onClick(View view) {
        // Several cases handle ids that bindViews never binds, such as tv_confirm and imbt_left.
        // The popups are handed this fragment, which is how those clicks can reach here.
        int id = view.getId();
        int yearValue;
        RegionList2 region;
        List exists;
        int i;
        Region dt;

        switch (id) {
            case R.id.imv_back:
                activity.onBackPressed();
                break;
            case R.id.tv_month:
                // reload charts by month
                if (orgList != null && orgList.getRegions().size() > 0 && indicatorList != null
                        && indicatorList.getItems().size() > 0) {
                    DialogUtils.showProgress(getString(R.string.TEXT_LOADING), activity, this);
                    // Reloading happens only when both the unit and indicator lists have entries.
                    // The button highlight changes even when nothing reloads.
                    timeType = "1";
                    noDataText.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    hideParamButtons();
                    loadChartsForIndicator();
                }
                // Month is the left segment of a three-part toggle; each time button sets its own
                // highlight and resets the other two.
                monthButton.setBackgroundResource(R.drawable.chart_bg_left_focus);
                monthButton.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
                quarterButton.setBackgroundResource(R.drawable.chart_bg_center_default);
                quarterButton.setTextColor(getResources().getColor(R.color.BLUE));
                yearButton.setBackgroundResource(R.drawable.chart_bg_right_default);
                yearButton.setTextColor(getResources().getColor(R.color.BLUE));
                break;
            case R.id.tv_quater:
                // reload charts by quarter
                if (orgList != null && orgList.getRegions().size() > 0 && indicatorList != null
                        && indicatorList.getItems().size() > 0) {
                    DialogUtils.showProgress(getString(R.string.TEXT_LOADING), activity, this);
                    // "2" selects quarterly data for the next chart request.
                    timeType = "2";
                    noDataText.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    hideParamButtons();
                    loadChartsForIndicator();
                }
                quarterButton.setBackgroundResource(R.drawable.chart_bg_center_focus);
                quarterButton.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
                monthButton.setBackgroundResource(R.drawable.chart_bg_left_default);
                monthButton.setTextColor(getResources().getColor(R.color.BLUE));
                yearButton.setBackgroundResource(R.drawable.chart_bg_right_default);
                yearButton.setTextColor(getResources().getColor(R.color.BLUE));
                break;
            case R.id.tv_year:
                // reload charts by year
                if (orgList != null && orgList.getRegions().size() > 0 && indicatorList != null
                        && indicatorList.getItems().size() > 0) {
                    DialogUtils.showProgress(getString(R.string.TEXT_LOADING), activity, this);
                    // "3" selects yearly data for the next chart request.
                    timeType = "3";
                    noDataText.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    hideParamButtons();
                    loadChartsForIndicator();
                }
                yearButton.setBackgroundResource(R.drawable.chart_bg_right_focus);
                yearButton.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
                monthButton.setBackgroundResource(R.drawable.chart_bg_left_default);
                monthButton.setTextColor(getResources().getColor(R.color.BLUE));
                quarterButton.setBackgroundResource(R.drawable.chart_bg_center_default);
                quarterButton.setTextColor(getResources().getColor(R.color.BLUE));
                break;
            case R.id.tv_parameter:
                // click open popup to set param for column and line chart
                if (parameterData != null && parameterData.getItems().size() > 0) {
                    // A new popup is built only when no parameter dialog is open. Building one
                    // empties the three year caches, so the first pick of each year fetches from
                    // the server.
                    if (ParameterDialog.dialog == null) {
                        currentYearData = new ReportData();
                        prevYearData = new ReportData();
                        prev2YearData = new ReportData();

                        ParameterDialog.showParameters(activity, activity, chartStyle, parameterData, timeType, year, this,
                                this);

                    }
                }
                break;
            case R.id.tv_confirm:
                // confirm choose year
                viewPager.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                YearPickerDialog.hide();
                // The year is read from the picker's text after it is hidden, and then drives the
                // reload and the date label.
                year = YearPickerDialog.year.getText().toString();
                dateText.setText(year);
                // Without a chosen indicator code there is nothing to load, so the no-data text is
                // shown instead.
                if (indicatorCode != null && !indicatorCode.equals("")) {
                    DialogUtils.showProgress(getString(R.string.TEXT_LOADING), activity, this);
                    loadChartsForIndicator();
                } else {
                    noDataText.setText(getString(R.string.chart_nodata));
                    noDataText.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_close:
                // close choose year popup
                YearPickerDialog.hide();
                break;
            case R.id.tv_OK:
                DialogHelper.dismissCurrent();
                break;
            case R.id.imbt_left:
                // previous year in the year popup
                yearValue = Integer.valueOf(YearPickerDialog.year.getText().toString()) - 1;
                YearPickerDialog.year.setText(String.valueOf(yearValue));
                break;
            case R.id.imbt_right:
                // next year in the year popup
                yearValue = Integer.valueOf(YearPickerDialog.year.getText().toString()) + 1;
                YearPickerDialog.year.setText(String.valueOf(yearValue));
                break;

            case R.id.tv_choose_financialdata_depart:
            case R.id.tv_financialdata_depart:
                // show department or unit names
                if (orgList != null && orgList.getRegions().size() > 0) {
                    if (SortedDepartMapPopup.popupDialog != null) {
                        SortedDepartMapPopup.resumePopup();
                    } else {
                        region = new RegionList2();
                        exists = new ArrayList();

                        // Drops units that repeat a region code, keeping the first. Codes A, B and
                        // A give two entries.
                        for (i = 0; i < orgList.getRegions().size(); i++) {
                            dt = (Region) orgList.getRegions().get(i);

                            if (!exists.contains(dt.getRegionCode())) {
                                exists.add(dt.getRegionCode());
                                region.getRegions().add(dt);
                            }
                        }
                        SortedDepartMapPopup.showPopup(activity, activity, region, this, this);
                        SortedDepartMapPopup.titleView.setText(getString(R.string.chart_choose_depart));
                    }
                }
                break;
            case R.id.tv_close_parameter:
                // Closes both the parameter dialog and the search popup, and clears their static
                // references so the next open builds new ones.
                if (ParameterDialog.dialog != null) {
                    ParameterDialog.dialog.dismiss();
                    ParameterDialog.dialog = null;
                }
                if (SearchPopup.popupWindow != null) {
                    SearchPopup.popupWindow.dismiss();
                    SearchPopup.popupWindow = null;
                }
                break;
            case R.id.tv_choose_financialdata_indicator:
            case R.id.tv_financialdata_indicator:
                // choose indicator name
                if (indicatorList != null && indicatorList.getItems().size() > 0) {
                    // An open popup is restored; otherwise a new one is shown with the current
                    // indicator list and the last selected item.
                    if (OrgUnitMapPopup.dialog != null) {
                        OrgUnitMapPopup.restorePopup();
                    } else {
                        OrgUnitMapPopup.showPopup(activity, activity, indicatorList, indicatorItem, this, this);
                        OrgUnitMapPopup.tv_title.setText(getString(R.string.chart_choose_indicator));
                    }
                }
                break;

            case R.id.tv_choose_financialdata_date:
            case R.id.tv_financialdata_date:
                // click open popup to choose year
                if ((orgList != null && orgList.getRegions().size() > 0)
                        || (indicatorList != null && indicatorList.getItems().size() > 0)) {
                    // The year picker opens if either list has entries, a looser test than the
                    // reload buttons use.
                    if (YearPickerDialog.dialog != null) {
                        YearPickerDialog.show();
                    } else {
                        YearPickerDialog.showPicker(activity, activity, year,
                                this);
                    }
                }
                break;
            case R.id.btn_closepopup:
                // close indicator and department popups
                OrgUnitMapPopup.hidePopup();
                // The same close button hides both the indicator and the unit popup.
                SortedDepartMapPopup.hidePopup();
                break;
            case R.id.imv_chart_line:
                // switch to line chart
                if (orgList != null && orgList.getRegions().size() > 0 && indicatorList != null
                        && indicatorList.getItems().size() > 0) {
                    DialogUtils.showProgress(getString(R.string.TEXT_LOADING), activity, this);
                    // "0" requests line charts; the column button below sets "1".
                    chartType = "0";
                    noDataText.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    hideParamButtons();
                    loadChartsForIndicator();
                }
                chartLineButton.setBackgroundResource(R.drawable.chart_bg_left_focus);
                chartLineButton.setImageResource(R.drawable.ic_chart_line_white);
                chartColumnButton.setBackgroundResource(R.drawable.chart_bg_right_default);
                chartColumnButton.setImageResource(R.drawable.ic_chart_home);
                break;
            case R.id.imv_chart_column:
                // switch to column chart
                if (orgList != null && orgList.getRegions().size() > 0 && indicatorList != null
                        && indicatorList.getItems().size() > 0) {
                    DialogUtils.showProgress(getString(R.string.TEXT_LOADING), activity, this);
                    chartType = "1";
                    noDataText.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    hideParamButtons();
                    loadChartsForIndicator();
                }
                chartColumnButton.setBackgroundResource(R.drawable.chart_bg_right_focus);
                chartColumnButton.setImageResource(R.drawable.ic_chart_home_white);
                chartLineButton.setBackgroundResource(R.drawable.chart_bg_left_default);
                chartLineButton.setImageResource(R.drawable.ic_chart_line);
                break;

            // Opens the search popup centered over the chart area, under the same rules as the
            // parameter button.
            case R.id.imbt_zoom_param:
                // open the zoomed parameter popup
                if (parameterData != null && parameterData.getItems().size() > 0) {
                    if (ParameterDialog.dialog == null) {
                        currentYearData = new ReportData();
                        prevYearData = new ReportData();
                        prev2YearData = new ReportData();
                        SearchPopup.show(activity, activity, chartStyle, parameterData, timeType, year,
                                this, this);
                        SearchPopup.popupWindow.showAtLocation(chartLayout, Gravity.CENTER, 0, 0);
                    }
                }
                break;
            case R.id.imbt_zoom:
                // in table mode open the zoomed parameter popup, otherwise toggle full screen chart
                if (tableMode) {
                    // In table mode the zoom button opens the search popup instead of the full
                    // screen mode.
                    if (parameterData != null && parameterData.getItems().size() > 0) {
                        if (ParameterDialog.dialog == null) {
                            currentYearData = new ReportData();
                            prevYearData = new ReportData();
                            prev2YearData = new ReportData();
                            SearchPopup.show(activity, activity, chartStyle, parameterData, timeType, year,
                                    this, this);
                            SearchPopup.popupWindow.showAtLocation(chartLayout, Gravity.CENTER, 0, 0);
                        }
                    }
                } else {
                    // A second tap while zoomed leaves full screen and shows the controls again.
                    if (zoomed) {
                        exitFullScreen();
                        scrollView.setVisibility(View.VISIBLE);
                    } else {
                        // In portrait this only asks for landscape. enterFullScreen runs later,
                        // when the rotation reaches onConfigurationChanged with zoomed already
                        // true. In landscape it enters full screen at once.
                        if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        } else {
                            enterFullScreen();
                            scrollView.setVisibility(View.GONE);
                        }
                        zoomed = true;
                    }
                }
                break;
            default:
                break;
        }
    }

    // Leave full screen chart mode
    public void exitFullScreen() {
        getResources().getDisplayMetrics();
        // Refreshes the pager so its pages are redrawn for the restored layout.
        pagerAdapter.notifyDataSetChanged();
        titleLayout.setVisibility(View.VISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
        zoomButton.setImageResource(R.drawable.full_screen);
        // Returns rotation to the sensor, so the screen may go back to portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        zoomed = false;
    }

    // Show the chart in full screen landscape mode
    public void enterFullScreen() {
        getResources().getDisplayMetrics();
        pagerAdapter.notifyDataSetChanged();
        titleLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
        zoomButton.setImageResource(R.drawable.exit_full_screen);
        // Locks to sensor landscape, which still allows both landscape directions.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * Keeps a reference to the host activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a VOfficeActivity; any other activity fails this cast.
        this.activity = (VOfficeActivity) activity;
    }

    /**
     * Creates the fragment view and starts loading data
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The locale is applied before inflating, so the strings in the new views use it.
        AppUtils.updateLocale(activity);
        rootView = inflater.inflate(R.layout.financial_data, container, false);
        // Removes document and image files left under the VOfficeChart folder in external storage
        // before new charts are downloaded.
        deleteChartFiles(new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeChart"));
        // Views must be bound before loadInitialData, because it writes to the text views and
        // calls request methods that hide controls.
        bindViews(rootView);
        loadInitialData();
        return rootView;
    }

    // Recursively delete cached document and image files
    @SuppressLint("DefaultLocale")
    void deleteChartFiles(File f) {
        // Depth-first: children are visited before the path itself. listFiles gives null for a
        // missing or unreadable folder, and then there is nothing to recurse into.
        File[] children = f.isDirectory() ? f.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteChartFiles(child);
            }
        }

        // The match needs at least one character before the dot, so a path like
        // "/x/VOfficeChart/SOLIEU_c.png" is deleted while "/x/notes.txt" and the folder itself
        // stay.
        String f2 = f.getPath().toLowerCase();
        Boolean match1 = Pattern.compile("^.+\\.(pdf|vpdf|xls|xlsx|doc|docx|png|jpg|gif)$", Pattern.CASE_INSENSITIVE).matcher(f2).matches();

        if (match1) {
            // The result of delete is not checked, so a file that cannot be removed is simply left
            // in place.
            f.delete();
        }

    }

    /**
     * Method handles configuration changes once the orientation changes
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Get the new view
        AppUtils.updateLocale(activity);
        // The layout is inflated again into the fragment's root view, so resource variants for the
        // new orientation take effect.
        View view = inflateContent(LayoutInflater.from(getActivity()), (ViewGroup) getView());
        noDataText.setVisibility(View.GONE);
        // Bind views
        bindViews(view);

        // Re init popups
        SortedDepartMapPopup.updateSize(activity);
        // The open popups are resized for the new screen size instead of being closed.
        OrgUnitMapPopup.resizePopup(activity);
        ChartViewerDialog.maximize(activity);

        ParameterDialog.resizeDialog(activity);
        SearchPopup.resizePopup(activity);
        // Controls are restored from the stored state only when the chart step has finished;
        // otherwise the running load sets them when its reply arrives.
        if (chartsLoaded) {
            if (!tableMode) {
                refreshPagerAdapter(activity);
                // The new pager starts at page 0, so the saved page is restored after the adapter
                // is attached.
                viewPager.setCurrentItem(currentPage);
                if (pages.size() <= 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    pageNumberLayout.setVisibility(View.GONE);
                    paramButton.setVisibility(View.GONE);
                } else {
                    zoomButton.setVisibility(View.VISIBLE);
                    ((View) zoomButton.getParent()).setVisibility(View.VISIBLE);
                    // Pages are 1-based on screen: currentPage 0 of 3 pages shows "1/3".
                    pageNumberView.setText((currentPage + 1) + "/" + pages.size());
                    noDataText.setVisibility(View.GONE);
                    pageNumberLayout.setVisibility(View.VISIBLE);
                    paramButton.setVisibility(View.VISIBLE);
                }
            } else {

                paramButton.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                pageNumberLayout.setVisibility(View.GONE);
                pageNumberView.setVisibility(View.GONE);
                zoomButton.setVisibility(View.GONE);
                ((View) zoomButton.getParent()).setVisibility(View.GONE);
                viewPagerLayout.setVisibility(View.GONE);
                chartColumnButton.setVisibility(View.GONE);
                ((View) chartColumnButton.getParent()).setVisibility(View.GONE);
                chartLineButton.setVisibility(View.GONE);
                ((View) chartLineButton.getParent()).setVisibility(View.GONE);
                if (parameterData != null && parameterData.getItems().size() > 0) {
                    paramLayout.setVisibility(View.VISIBLE);
                    buildParamViews(parameterData, timeType, chartStyle, year);
                } else {
                    paramLayout.setVisibility(View.GONE);
                    noDataText.setText(getString(R.string.TEXT_NO_DOCUMENT));
                    noDataText.setVisibility(View.VISIBLE);
                }
            }
        }

        // The labels are newly inflated and empty, so the stored names and year are written back.
        departText.setText(departName);
        indicatorText.setText(indicatorName);
        dateText.setText(year);

        // Restores the time toggle highlight from timeType. Any value other than VALUE_ONE or
        // VALUE_TWO highlights the year button.
        if (timeType.equals(AppConstants.VALUE_ONE)) {
            monthButton.setBackgroundResource(R.drawable.chart_bg_left_focus);
            monthButton.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
            quarterButton.setBackgroundResource(R.drawable.chart_bg_center_default);
            quarterButton.setTextColor(getResources().getColor(R.color.BLUE));
            yearButton.setBackgroundResource(R.drawable.chart_bg_right_default);
            yearButton.setTextColor(getResources().getColor(R.color.BLUE));
        } else if (timeType.equals(AppConstants.VALUE_TWO)) {
            quarterButton.setBackgroundResource(R.drawable.chart_bg_center_focus);
            quarterButton.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
            monthButton.setBackgroundResource(R.drawable.chart_bg_left_default);
            monthButton.setTextColor(getResources().getColor(R.color.BLUE));
            yearButton.setBackgroundResource(R.drawable.chart_bg_right_default);
            yearButton.setTextColor(getResources().getColor(R.color.BLUE));
        } else {
            yearButton.setBackgroundResource(R.drawable.chart_bg_right_focus);
            yearButton.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
            monthButton.setBackgroundResource(R.drawable.chart_bg_left_default);
            monthButton.setTextColor(getResources().getColor(R.color.BLUE));
            quarterButton.setBackgroundResource(R.drawable.chart_bg_center_default);
            quarterButton.setTextColor(getResources().getColor(R.color.BLUE));
        }

        // Restores the chart-type toggle. Any value other than VALUE_ZERO highlights the column
        // button.
        if (chartType.equals(AppConstants.VALUE_ZERO)) {
            chartLineButton.setBackgroundResource(R.drawable.chart_bg_left_focus);
            chartLineButton.setImageResource(R.drawable.ic_chart_line_white);
            chartColumnButton.setBackgroundResource(R.drawable.chart_bg_right_default);
            chartColumnButton.setImageResource(R.drawable.ic_chart_home);
        } else {
            chartColumnButton.setBackgroundResource(R.drawable.chart_bg_right_focus);
            chartColumnButton.setImageResource(R.drawable.ic_chart_home_white);
            chartLineButton.setBackgroundResource(R.drawable.chart_bg_left_default);
            chartLineButton.setImageResource(R.drawable.ic_chart_line);
        }

        // Completes a zoom that began in portrait: once the rebuilt view is landscape and zoomed
        // is set, the header and controls are hidden.
        if ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) && zoomed) {
            enterFullScreen();
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Handle event when dialog cancelled
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Handle event when the scroll state of the view pager changes
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Handle event when the view pager is scrolled
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Handle event when select page on view pager
     */
    @Override
    public void onPageSelected(int page) {
        // Stores the page so a rotation can restore it, then updates the "n/total" label.
        currentPage = page;
        viewPager.setCurrentItem(currentPage);
        pageNumberView.setText((currentPage + 1) + "/" + pages.size());
        // When the chart viewer dialog is open, its own page label is kept in step with the pager.
        if (ChartViewerDialog.dialog != null) {
            ChartViewerDialog.pageNumberView.setText((currentPage + 1) + "/" + pages.size());
        }

    }

    /**
     * Handle response after getting response on thread
     *
     * @param: requestCode - code of request
     * @param: response response to handle
     */
    @Override
    public void onResponse(int requestCode, ApiResponse response) {
        // Each request method sets a distinct code, and this switch hands the reply to that
        // request's handler. Unknown codes are ignored.
        switch (requestCode) {
            case 18995841:
                handleIndicatorGroupResponse(response);
                break;

            case 18995842:
                handleChartItemsResponse(response);
                break;

            case 18995843:
                handleChartDataResponse(response);
                break;

            case 18995839:
                handleOrgListResponse(response);
                break;

            case 18995840:
                handleIndicatorListResponse(response);
                break;

            case 18995844:
                handleParamDataResponse(response);
                break;
        }
    }

    /**
     * Handle selection events from the department, indicator and parameter popups
     */
    @Override
    public void dispatch(int requestCode, Object selectedObject) {
        // Popup callbacks: the popups report a selection with one of these codes and the selected
        // object.
        switch (requestCode) {
            case 18995804:
                // Passes the tapped unit to SortedDepartMapPopup.toggleChildren; the fragment's
                // selection does not change.
                SortedDepartMapPopup.toggleChildren((Region) selectedObject, false);
                break;

            case 18995805:
                viewPager.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                // Button ok region
                SortedDepartMapPopup.hidePopup();
                // Confirming a unit stores its name and region code and reloads its indicators.
                // parseIndicatorList then keeps the same indicator name when the new unit offers
                // it.
                String newDepartmentName = ((Region) selectedObject).getName();
                regionId = ((Region) selectedObject).getRegionCode();
                departText.setText(newDepartmentName);
                departName = newDepartmentName;

                DialogUtils.showProgress(getString(R.string.TEXT_LOADING), activity, this);
                requestIndicatorList(regionId);
                break;

            case 18995807:
                // A tap in the indicator popup only updates the popup. Confirmation arrives under
                // the next code.
                OrgUnitMapPopup.clickItem((DocumentItem) selectedObject);
                break;

            case 18995808:
                viewPager.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                OrgUnitMapPopup.hidePopup();
                DocumentItem indicatorItem = (DocumentItem) selectedObject;
                // Stores the confirmed indicator's id, content code and display name, then reloads
                // its charts under a progress dialog.
                indicatorId = indicatorItem.getId();
                indicatorCode = indicatorItem.getContent();
                String indicatorId = indicatorItem.getDisplayName();
                indicatorName = indicatorId;

                indicatorText.setText(indicatorName);

                DialogUtils.showProgress(getString(R.string.TEXT_LOADING), activity, this);
                loadChartsForIndicator();
                break;

            case 18995810:

                // A parameter row picked in a popup; its year decides which cache serves it.
                chartItem = (ReportIndicator) selectedObject;

                selectedYear = chartItem.getYear();

                // The three parameter caches are keyed by offset from the chosen year. With year
                // "2024", a selected "2024" uses currentYearData, "2023" uses prevYearData and
                // "2022" uses prev2YearData. Any other year matches none of the branches and
                // nothing is shown or requested. A cache counts as a hit only when it holds items.
                // The caches are reset to empty ReportData each time a parameter popup is created,
                // so the first tap on each year always goes to the server.
                if (selectedYear.equals(year)) {
                    if (currentYearData != null && currentYearData.getItems().size() > 0) {
                        ParameterDialog.updateParameter(chartItem, currentYearData, timeType, year, chartStyle, activity);
                    } else {
                        requestParamData(selectedYear);
                    }
                }
                if (selectedYear.equals(String.valueOf(Integer.valueOf(year) - 1))) {
                    if (prevYearData != null && prevYearData.getItems().size() > 0) {
                        ParameterDialog.updateParameter(chartItem, prevYearData, timeType, year, chartStyle, activity);
                    } else {
                        requestParamData(selectedYear);
                    }
                }
                if (selectedYear.equals(String.valueOf(Integer.valueOf(year) - 2))) {
                    if (prev2YearData != null && prev2YearData.getItems().size() > 0) {
                        ParameterDialog.updateParameter(chartItem, prev2YearData, timeType, year, chartStyle, activity);
                    } else {
                        requestParamData(selectedYear);
                    }
                }

                break;
        }
    }

}
