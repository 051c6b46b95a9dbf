/*
 * Shows a monthly statistics screen with two tabs, one listing users and one listing documents,
 * each loaded from the server for a month held as "M/yyyy" in the static dateFilter. onCreateView
 * picks the month and tab, and updateDateAndTabs starts the first load. Each load sends a
 * ServerRequest tagged with a request code, and onItemChanged routes the reply by that code to
 * showUserList, showDocList or downloadChart. Row taps in the adapters come back through dispatch,
 * which opens detail screens, a comment popup or a per-staff chart download. Picker buttons, tab
 * switches and the general-chart button all go through onClick, which rewrites dateFilter and
 * reloads the list for the current mode.
 */
package com.jalrolix.voffice.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.activity.GotoOtherActivity;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.adapter.StatisticAdapter;
import com.jalrolix.adapter.StatisticDetailAdapter;
import com.jalrolix.constants.TextReportConstants;
import com.jalrolix.model.ImageListHolder;
import com.jalrolix.model.StaffItem;
import com.jalrolix.model.TextItem;
import com.jalrolix.model.TextListHolder;
import com.jalrolix.popup.ChartViewerDialog;
import com.jalrolix.popup.StatisticCommentPopup;
import com.jalrolix.popup.MonthYearPickerDialog;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.callback.TextListener;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.ChartDownloadTask;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ServerUrls;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener, server-result callback (ItemChangeListener), adapter callback
 * (RequestCodeHandler), date callback (TextListener) and HTTP callback at once, so every reply and
 * tap for the screen comes back into this one object.
 */
public class StatisticFragment extends Fragment implements
        DialogInterface.OnCancelListener, ViewPager.OnPageChangeListener, View.OnClickListener, ItemChangeListener,
        RequestCodeHandler, TextListener, HttpCallback {
    private View rootView;
    private RelativeLayout titleLayout;
    private TextView tvTitle; // statistic
    private TextView tvListTitle; // danh sách người dùng/ danh sách văn bản
    private TextView tvNoData; // Không có báo cáo thống kê
    private ListView listStatistic;
    private TextView tvUser; // Người dùng
    private TextView tvDoc; // Văn bản
    private TextView tvDate; // tháng/ năm
    private ImageButton btnGeneralChart; // biểu đồ tổng hợp
    private ImageButton btnDate;
    /**
     * Extras of the host activity's intent, read once in onCreateView to seed the month and the
     * starting tab.
     */
    private Bundle args;

    /**
     * Static, so the value set by newInstance applies to whichever instance runs initViews next,
     * not only to the one that newInstance returns.
     */
    public static boolean hideTitle;
    private StatisticDetailAdapter userAdapter;
    private StatisticAdapter docAdapter;
    private ImageListHolder userList;
    private TextListHolder docList;

    private VOfficeActivity activity;

    public static LinearLayout statisticLayout;
    private ProgressBar progressBar;
    private ImageView btnBack;
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * 0 selects the user tab and loadUserList, any other value selects the document tab and
     * loadDocList; tab clicks, confirm and updateDateAndTabs all branch on it.
     */
    private int mode = 0;
    /**
     * Static month filter such as "5/2023", shared with daysFromSelectedMonth and passed to the
     * detail screens opened from dispatch, so it outlives a single fragment instance.
     */
    public static String dateFilter = "";
    public static String selectedStaffName = "";
    /**
     * Both are filled from a tapped StaffItem in dispatch; selectedStaffId takes the item's role,
     * not its id field.
     */
    public static String selectedStaffId = "";
    String searchText = "";

    /**
     * Static flag set to true for the general chart and to false for a single staff chart in
     * dispatch, and set to true again by showUserList when a row carries a staff code.
     */
    public static boolean forceReload = true;

    /**
     * Request codes attached to each ServerRequest and handed back to onItemChanged, which uses
     * them to pick the handler for the reply.
     */
    private final int REQUEST_USER = 1;
    private final int REQUEST_DOC = 2;
    private final int REQUEST_IMAGE = 3;

    /**
     * Only sets the static hideTitle flag before building the fragment; no arguments bundle is
     * attached, so the flag does not survive if the system recreates the fragment.
     */
    public static StatisticFragment newInstance(boolean hideTitle) {
        StatisticFragment.hideTitle = hideTitle;
        StatisticFragment f = new StatisticFragment();
        return f;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app's chosen locale so that strings loaded after a configuration change
        // keep the same language.
        AppUtils2.applyLocale(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils2.applyLocale(activity);
        rootView = (View) inflater.inflate(R.layout.statistic_list, container, false);

        // Clears chart files cached by earlier visits from the VOfficeChart folder before anything
        // new is downloaded.
        this.deleteCachedImages(new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeChart"));

        // Calendar.MONTH is zero-based, so using it unchanged as a one-based month gives the
        // previous month: in June the value is 5, which yields "5/yyyy" for May.
        Calendar calendar = Calendar.getInstance();
        int yearCurrent = calendar.get(Calendar.YEAR);
        int monthCurrent = calendar.get(Calendar.MONTH);
        mode = 0;
        // When extras exist but lack DATE_KEY, getString returns null, and the check below still
        // falls back to the default month.
        args = activity.getIntent().getExtras();
        if (args != null) {
            dateFilter = args.getString(TextReportConstants.DATE_KEY);
            mode = args.getInt(TextReportConstants.MODE_KEY);
        }
        // In January the zero-based month is 0, which would give no valid month, so it becomes 12
        // of the previous year; January 2024 yields "12/2023".
        if (monthCurrent == 0) {
            monthCurrent = 12;
            yearCurrent--;
        }
        // A date passed in the extras wins; the default is used only when none or an empty one was
        // given.
        if (dateFilter == null || dateFilter.equals("")) {
            dateFilter = monthCurrent + "/" + yearCurrent;
        }
        initViews(rootView);
        updateDateAndTabs();
        return rootView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Registered as the cancel listener of the loading dialog in loadStatisticData; cancelling it
     * triggers nothing further here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a VOfficeActivity, because the cast fails for any other activity; the
        // stored reference feeds every request, dialog and adapter made later.
        this.activity = (VOfficeActivity) activity;
    }

    /**
     * Handles both this screen's buttons and the buttons of MonthYearPickerDialog, whose static
     * monthTv and yearTv hold the month and year being edited.
     */
    @Override
    public void onClick(View view) {
        int month;
        int year;
        switch (view.getId()) {
            case R.id.imtb_month_up:
            case R.id.ll_month_up:
                // The picker fields must hold plain integers, because Integer.valueOf throws on
                // anything else.
                month = Integer.valueOf(MonthYearPickerDialog.monthTv.getText().toString());
                year = Integer.valueOf(MonthYearPickerDialog.yearTv.getText().toString());
                month++;
                // Month 12 stepped up wraps to month 1 of the next year, so 12/2023 becomes
                // 1/2024; stepping down from 1 wraps the same way to 12 of the year before.
                if (month == 13) {
                    month = 1;
                    year++;
                }
                MonthYearPickerDialog.monthTv.setText(String.valueOf(month));
                MonthYearPickerDialog.yearTv.setText(String.valueOf(year));
                break;

            case R.id.imtb_month_down:
            case R.id.ll_month_down:
                month = Integer.valueOf(MonthYearPickerDialog.monthTv.getText().toString());
                year = Integer.valueOf(MonthYearPickerDialog.yearTv.getText().toString());
                month--;
                if (month == 0) {
                    month = 12;
                    year--;
                }
                MonthYearPickerDialog.monthTv.setText(String.valueOf(month));
                MonthYearPickerDialog.yearTv.setText(String.valueOf(year));
                break;

            // Year steps have no bounds and leave the month unchanged.
            case R.id.imtb_year_up:
            case R.id.ll_year_up:
                int selectedYear = Integer.valueOf(MonthYearPickerDialog.yearTv.getText().toString());
                selectedYear++;
                MonthYearPickerDialog.yearTv.setText(String.valueOf(selectedYear));
                break;

            case R.id.imtb_year_down:
            case R.id.ll_year_down:
                int selectedYearM = Integer.valueOf(MonthYearPickerDialog.yearTv.getText().toString());
                selectedYearM--;
                MonthYearPickerDialog.yearTv.setText(String.valueOf(selectedYearM));
                break;

            case R.id.tv_confirm:
                // Builds the filter from the raw picker text, so the month stays unpadded, as in
                // "3/2024", matching the "1".."12" checks below.
                dateFilter = MonthYearPickerDialog.monthTv.getText() + "/" + MonthYearPickerDialog.yearTv.getText();
                String monthx = "";
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("1")) {
                    monthx = getString(R.string.calendar_jan);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("2")) {
                    monthx = getString(R.string.calendar_feb);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("3")) {
                    monthx = getString(R.string.calendar_mar);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("4")) {
                    monthx = getString(R.string.calendar_apr);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("5")) {
                    monthx = getString(R.string.calendar_may);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("6")) {
                    monthx = getString(R.string.calendar_jun);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("7")) {
                    monthx = getString(R.string.calendar_jul);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("8")) {
                    monthx = getString(R.string.calendar_aug);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("9")) {
                    monthx = getString(R.string.calendar_sep);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("10")) {
                    monthx = getString(R.string.calendar_oct);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("11")) {
                    monthx = getString(R.string.calendar_nov);
                }
                if (MonthYearPickerDialog.monthTv.getText().toString().equals("12")) {
                    monthx = getString(R.string.calendar_dec);
                }
                // The label is the month name, then the R.string.statistic text, then the year; a
                // month outside 1..12 leaves the name empty.
                tvDate.setText(monthx + getString(R.string.statistic) + MonthYearPickerDialog.yearTv.getText());
                MonthYearPickerDialog.hide();
                // Reloads whichever tab is active, so confirming a month keeps the user on the
                // same tab.
                if (mode == 0) {
                    loadUserList(dateFilter);
                } else {
                    loadDocList(dateFilter);
                }
                break;

            // Opens the picker on the current dateFilter and routes its buttons back to this
            // onClick.
            case R.id.tv_date:
            case R.id.imbn_date:
                MonthYearPickerDialog.showPicker(activity, activity, dateFilter, this);
                break;

            case R.id.tv_close:
                MonthYearPickerDialog.hide();
                break;

            // Restyles the two tabs as a segmented control, with the selected side shown white on
            // its focus background, then switches mode and reloads for the same month.
            case R.id.tv_user:
                tvUser.setBackgroundResource(R.drawable.chart_bg_left_focus);
                tvUser.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
                tvDoc.setBackgroundResource(R.drawable.chart_bg_right_default);
                tvDoc.setTextColor(getResources().getColor(R.color.BLUE_COLOR));
                tvListTitle.setText(getString(R.string.statistic_title_listuser));
                mode = 0;
                loadUserList(dateFilter);
                break;
            case R.id.tv_doc:
                tvUser.setBackgroundResource(R.drawable.chart_bg_left_default);
                tvUser.setTextColor(getResources().getColor(R.color.BLUE_COLOR));
                tvDoc.setBackgroundResource(R.drawable.chart_bg_right_focus);
                tvDoc.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
                tvListTitle.setText(getString(R.string.statistic_title_listdoc));
                mode = 1;
                loadDocList(dateFilter);
                break;

            // Requests the combined chart for the month; the empty staff ids make
            // loadStatisticData send no staff parameters.
            case R.id.imv_general_chart:
                forceReload = true;
                loadStatisticData(dateFilter, "", "");
                break;

            case R.id.imv_back:
                activity.onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Must run after rootView is inflated; it binds the views and routes every clickable one to
     * onClick.
     */
    private void initViews(View v) {
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_title);
        // Hides the whole title bar when the fragment was created with newInstance(true).
        if (hideTitle) {
            titleLayout.setVisibility(View.GONE);
        }
        tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvListTitle = (TextView) v.findViewById(R.id.tv_list_title);
        tvNoData = (TextView) v.findViewById(R.id.textnodata);
        listStatistic = (ListView) v.findViewById(R.id.lv_statistic);
        tvUser = (TextView) v.findViewById(R.id.tv_user);
        tvDoc = (TextView) v.findViewById(R.id.tv_doc);
        tvDate = (TextView) v.findViewById(R.id.tv_date);
        btnGeneralChart = (ImageButton) v.findViewById(R.id.imv_general_chart);
        btnDate = (ImageButton) v.findViewById(R.id.imbn_date);
        statisticLayout = (LinearLayout) v.findViewById(R.id.ll_statistic);
        progressBar = (ProgressBar) v.findViewById(R.id.prBar);
        btnBack = (ImageView) v.findViewById(R.id.imv_back);
        listStatistic.setDivider(null);

        tvUser.setOnClickListener(this);
        tvDoc.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        btnDate.setOnClickListener(this);
        btnGeneralChart.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        tvTitle.setText(getString(R.string.statistic_title).toUpperCase());
    }

    private void updateDateAndTabs() {
        // Splits "M/yyyy" so that part 0 is the month and part 1 the year; a value without a slash
        // clears the label instead.
        String dateFilters[] = dateFilter.split("/");
        if (dateFilters.length > 1) {
            String monthx = "";
            if (dateFilters[0].equals("1")) {
                monthx = getString(R.string.calendar_jan);
            }
            if (dateFilters[0].equals("2")) {
                monthx = getString(R.string.calendar_feb);
            }
            if (dateFilters[0].equals("3")) {
                monthx = getString(R.string.calendar_mar);
            }
            if (dateFilters[0].equals("4")) {
                monthx = getString(R.string.calendar_apr);
            }
            if (dateFilters[0].equals("5")) {
                monthx = getString(R.string.calendar_may);
            }
            if (dateFilters[0].equals("6")) {
                monthx = getString(R.string.calendar_jun);
            }
            if (dateFilters[0].equals("7")) {
                monthx = getString(R.string.calendar_jul);
            }
            if (dateFilters[0].equals("8")) {
                monthx = getString(R.string.calendar_aug);
            }
            if (dateFilters[0].equals("9")) {
                monthx = getString(R.string.calendar_sep);
            }
            if (dateFilters[0].equals("10")) {
                monthx = getString(R.string.calendar_oct);
            }
            if (dateFilters[0].equals("11")) {
                monthx = getString(R.string.calendar_nov);
            }
            if (dateFilters[0].equals("12")) {
                monthx = getString(R.string.calendar_dec);
            }
            tvDate.setText(monthx + getString(R.string.statistic) + dateFilters[1]);
        } else {
            tvDate.setText("");
        }
        // Shows the tab chosen by mode and starts its first load, so opening the screen fetches
        // data without a tap.
        if (mode == 0) {
            tvUser.setBackgroundResource(R.drawable.chart_bg_left_focus);
            tvUser.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
            tvDoc.setBackgroundResource(R.drawable.chart_bg_right_default);
            tvDoc.setTextColor(getResources().getColor(R.color.BLUE_COLOR));
            loadUserList(dateFilter);
        } else {
            tvUser.setBackgroundResource(R.drawable.chart_bg_left_default);
            tvUser.setTextColor(getResources().getColor(R.color.BLUE_COLOR));
            tvDoc.setBackgroundResource(R.drawable.chart_bg_right_focus);
            tvDoc.setTextColor(getResources().getColor(R.color.WHITE_COLOR));
            loadDocList(dateFilter);
        }
        // Drops the static dialog held by MonthYearPickerDialog, so showPicker starts with no
        // dialog from an earlier screen.
        MonthYearPickerDialog.dialog = null;
    }

    /**
     * Hides the list and the empty message and shows the progress bar until onItemChanged receives
     * the REQUEST_USER reply.
     */
    private void loadUserList(String date) {
        tvNoData.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        listStatistic.setVisibility(View.GONE);
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.setRequestCode(REQUEST_USER);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TextReportConstants.DATE_KEY, date);
        serverRequest.executeRequest(activity, params, TextReportConstants.USER_ACTION, this);
    }

    /**
     * Unlike loadUserList, it leaves the progress bar and list visibility as they are; the reply
     * comes back under REQUEST_DOC.
     */
    private void loadDocList(String date) {
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.setRequestCode(REQUEST_DOC);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TextReportConstants.DATE_KEY, date);
        serverRequest.executeRequest(activity, params, TextReportConstants.DOC_ACTION, this);
    }

    /**
     * Staff ids are sent only when non-empty, so ("5/2023", "", "") requests the general chart
     * while dispatch passes a chief id and an employee id for a single person.
     */
    private void loadStatisticData(String date, String staffIdVof1, String staffIdVof2) {
        DialogUtils.showLoadingDialog(getString(R.string.TEXT_LOADING), activity, this);
        // Old chart files are removed before each chart request, so the download that follows
        // writes into a cleared folder.
        this.deleteCachedImages(new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeChart"));
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.setRequestCode(REQUEST_IMAGE);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TextReportConstants.DATE_KEY, date);
        if (staffIdVof1.length() > 0) {
            params.put("staffIdVof1", staffIdVof1);
        }
        if (staffIdVof2.length() > 0) {
            params.put("staffIdVof2", staffIdVof2);
        }
        serverRequest.executeRequest(activity, params, TextReportConstants.IMAGE_ACTION, this);
    }

    /**
     * Turns the staff code of an image entry into a download address: "abc.png" becomes serviceUrl
     * + "Files/downloadImageReport/abc.png".
     */
    private String getImageReportPath(String imgUrl) {
        return ServerUrls.serviceUrl + "Files/downloadImageReport/" + imgUrl;
    }

    /**
     * Parses the reply, keeps only the rows whose staff code is empty, and shows them with a count
     * in the title; parse errors are printed and the screen is left as it was.
     */
    private void showUserList(String data) {
        try {
            // parseUserList returns an empty holder unless the selected month is before the
            // current one, so that case falls through to the no-data branch.
            ImageListHolder users = parseUserList(data);
            progressBar.setVisibility(View.GONE);
            userList = new ImageListHolder();
            listStatistic.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            if (users != null && users.getItems().size() > 0) {
                for (int i = 0; i < users.getItems().size(); i++) {
                    // Rows with an empty staff code are kept for the list, and any row with a
                    // staff code is left out and sets forceReload instead.
                    if (users.getItems().get(i).getStaffCode().equals("")) {
                        userList.getItems().add(users.getItems().get(i));
                    } else {
                        forceReload = true;
                    }
                }
                // The count is that of the kept rows, so three parsed rows of which one has a
                // staff code show "(2)".
                tvListTitle.setText(getString(R.string.statistic_title_listuser) + " " + "(" + userList.getItems().size() + ")");
                userAdapter = new StatisticDetailAdapter(activity, activity, userList, this);
                listStatistic.setAdapter(userAdapter);
                // The chart button and its parent container are shown only when the reply had
                // rows, which keeps the general chart from being offered for a month with no data.
                btnGeneralChart.setVisibility(View.VISIBLE);
                ((View) btnGeneralChart.getParent()).setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                listStatistic.setVisibility(View.GONE);
                tvListTitle.setText(getString(R.string.statistic_title_listuser) + " " + "(" + 0 + ")");
                btnGeneralChart.setVisibility(View.GONE);
                ((View) btnGeneralChart.getParent()).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress bar before parsing, then shows every parsed document row; unlike the user
     * list it keeps all rows.
     */
    private void showDocList(String data) {
        progressBar.setVisibility(View.GONE);
        try {
            // Returns an empty holder for the current or a future month, which leads to the
            // no-data view.
            TextListHolder docs = parseDocList(data);
            docList = new TextListHolder();
            docList = docs;
            listStatistic.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            if (docs != null && docs.getItems().size() > 0) {
                tvListTitle.setText(getString(R.string.statistic_title_listdoc) + " " + "(" + docList.getItems().size() + ")");
                docAdapter = new StatisticAdapter(activity,activity, docList, this);
                listStatistic.setAdapter(docAdapter);
                btnGeneralChart.setVisibility(View.VISIBLE);
                ((View) btnGeneralChart.getParent()).setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                listStatistic.setVisibility(View.GONE);
                tvListTitle.setText(getString(R.string.statistic_title_listdoc) + " " + "(" + 0 + ")");
                btnGeneralChart.setVisibility(View.GONE);
                ((View) btnGeneralChart.getParent()).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the chart viewer and downloads the first chart in the reply; when no entry has a staff
     * code, or parsing fails, it just closes the loading dialog.
     */
    private void downloadChart(String data) {
        boolean started = false;
        try {
            ImageListHolder users = parseImageList(data);
            if (users != null && users.getItems().size() > 0) {
                for (int i = 0; i < users.getItems().size(); i++) {
                    // Entries without a staff code carry no image to fetch; the first one that has
                    // a code is downloaded and the loop stops, so only one chart is fetched per
                    // request.
                    if (!users.getItems().get(i).getStaffCode().equals("")) {
                        String url = getImageReportPath(users.getItems().get(i).getStaffCode());
                        String staffName = users.getItems().get(i).getStaffName();
                        ChartViewerDialog.show(activity, activity, this, pageListener, null);
                        ChartViewerDialog.dialog.show();
                        // The task receives the report URL and a name built from the staff name;
                        // this fragment is passed in so the download can report back to it.
                        new ChartDownloadTask(activity, activity, this, this, "THONGKE_" + staffName, "THONG_KE")
                                .execute(url, "THONGKE" + staffName);
                        started = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When a download did start, the loading dialog is left open here instead of being
        // dismissed.
        if (!started) {
            DialogUtils.dismissLoadingDialog();
        }
    }

    /**
     * Tính ngày chênh lệch giữa hai ngày
     */
    public long daysFromSelectedMonth() {
        // Both dates are parsed as "MM/yyyy", so each is the first day of its month and the result
        // is a whole-month gap in days: "5/2023" in June 2023 gives 31, the current month gives 0,
        // a later month a negative value, and a bad dateFilter prints the error and gives 0.
        SimpleDateFormat format = new SimpleDateFormat("MM/yyyy");
        try {
            Date selected = format.parse(StatisticFragment.dateFilter);
            Date current = format.parse(format.format(new Date()));
            long difference = current.getTime() - selected.getTime();
            return difference / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Every non-200 reply hides the progress bar and closes the loading dialog so the screen never
     * stays busy after a failure.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult res) {
        switch (requestCode) {
            case REQUEST_DOC:
                if (res.getCode() == 200) {
                    showDocList(res.getData());
                } else {
                    // Only for this one code are the server's own code and message shown; any
                    // other failure shows the generic 404 error with an empty message.
                    if (res.getCode() == 15811140) {
                        progressBar.setVisibility(View.GONE);
                        DialogUtils.dismissLoadingDialog();
                        DialogUtils.showErrorDialog(res.getCode(), res.getMessage(), activity);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        DialogUtils.dismissLoadingDialog();
                        DialogUtils.showErrorDialog(404, "", activity);
                    }
                }
                break;

            case REQUEST_IMAGE:
                if (res.getCode() == 200) {
                    downloadChart(res.getData());
                } else {
                    if (res.getCode() == 15811140) {
                        progressBar.setVisibility(View.GONE);
                        DialogUtils.dismissLoadingDialog();
                        DialogUtils.showErrorDialog(res.getCode(), res.getMessage(), activity);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        DialogUtils.dismissLoadingDialog();
                        DialogUtils.showErrorDialog(404, "", activity);
                    }
                }
                break;

            case REQUEST_USER:
                if (res.getCode() == 200) {
                    showUserList(res.getData());
                } else {
                    if (res.getCode() == 15811140) {
                        progressBar.setVisibility(View.GONE);
                        DialogUtils.dismissLoadingDialog();
                        DialogUtils.showErrorDialog(res.getCode(), res.getMessage(), activity);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        DialogUtils.dismissLoadingDialog();
                        DialogUtils.showErrorDialog(404, "", activity);
                    }
                }
                break;
        }

    }

    /**
     * Receives row actions from the adapters, with obj being a StaffItem or a TextItem depending
     * on the request code.
     */
    @Override
    public void dispatch(int requestCode, Object obj) {
        switch (requestCode) {
            // Opens the detail screen for one user, passing the chief id as PARAM_KEY, the unit
            // code as UNIT_KEY and the employee id, along with the current month.
            case 18995811:
                StaffItem userx = (StaffItem) obj;
                String staffId = userx.getChiefId();
                String staffName = userx.getUnitCode();
                // The static staff id is set before navigation so the detail screen can read it.
                selectedStaffId = userx.getRole();
                Bundle bundle = new Bundle();
                bundle.putString(TextReportConstants.DATE_KEY, dateFilter);
                bundle.putString(TextReportConstants.PARAM_KEY, staffId);
                bundle.putString(TextReportConstants.UNIT_KEY, staffName);
                bundle.putString("empId", userx.getEmpId());
                // Registers this fragment as the detail screen's static text listener, so a date
                // sent back through onTextEntered reloads this user list.
                StatisticUserDetail_Activity.textListener = this;
                GotoOtherActivity.openUserStatisticDetail(activity, bundle);
                break;
            // Opens the document list for one row; the row's date field goes in DOC_DATE_KEY, with
            // the current mode and month so the opened screen can keep the same filter.
            case 18995812:
                TextItem docx = (TextItem) obj;
                String docId = docx.getDate();
                bundle = new Bundle();
                // The file sub-directory takes precedence, and the attachment sub-directory is
                // used only when it is null or empty.
                if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                    bundle.putString(TextReportConstants.PARAM_KEY, GlobalInfo.fileSubDir);
                } else {
                    bundle.putString(TextReportConstants.PARAM_KEY, GlobalInfo.attachmentSubDir);
                }
                bundle.putString(TextReportConstants.DOC_DATE_KEY, docId);
                bundle.putString(TextReportConstants.DATE_KEY, dateFilter);
                bundle.putInt(TextReportConstants.MODE_KEY, mode);
                bundle.putBoolean(TextReportConstants.IS_DETAIL_KEY, false);
                bundle.putBoolean(TextReportConstants.IS_LIST_KEY, true);
                bundle.putString(TextReportConstants.CONTENT_KEY, docx.getContent());
                bundle.putString("DateReject", docx.getSourceId());
                GotoOtherActivity.openStatisticDocumentList(activity, bundle);
                break;
            // Downloads the chart for a single person: forceReload is cleared, and the chief id
            // and employee id become the two staff parameters of loadStatisticData.
            case 18995813:
                StaffItem user = (StaffItem) obj;
                String staffId2 = user.getChiefId();
                String staffName2 = user.getUnitCode();
                selectedStaffName = staffName2;
                selectedStaffId = user.getRole();
                forceReload = false;

                loadStatisticData(dateFilter, staffId2, user.getEmpId());
                break;
            // Opens the comment popup for a document row, keyed by the row's author field.
            case 18995814:
                TextItem docCmt = (TextItem) obj;
                String docIdCmt = docCmt.getAuthor();
                StatisticCommentPopup.show(activity, activity, this, docIdCmt);
                break;
        }
    }


    /**
     * Handles parsed HTTP messages; a 200 result triggers no action here, and any other status
     * shows an error using the parsed position and label as code and message.
     */
    @Override
    public void onRequest(HttpMessage msg) {
        ListItem response = parseResponse(msg);
        if (response.getPosition() == 200) {
            switch (response.getState().requestType) {
                case 18995851:
                    break;

                default:
                    break;
            }
        } else {
            progressBar.setVisibility(View.GONE);
            DialogUtils.dismissLoadingDialog();
            DialogUtils.showErrorDialog(response.getPosition(), response.getLabel(), activity);
            return;
        }
    }

    /**
     * Called for transport-level failures: -1 and 500 are shown as they are, and every other error
     * code is shown as 404, after which all loading indicators are cleared.
     */
    @Override
    public void onResponse(HttpResponse response) {
        if (response.getErrorCode() == -1) {
            DialogUtils.showErrorDialog(-1, "", activity);
        } else if (response.getErrorCode() == 500) {
            DialogUtils.showErrorDialog(500, "", activity);
        } else {
            DialogUtils.showErrorDialog(404, "", activity);
        }
        progressBar.setVisibility(View.GONE);
        DialogUtils.dismissLoadingDialog();
    }

    /**
     * Selects a SettingDataApi parser by the message's getTimeout value; an unknown value, or a
     * parser that throws, yields the empty ListItem created here.
     */
    private ListItem parseResponse(HttpMessage msg) {
        SettingDataApi api = new SettingDataApi();
        ListItem response = new ListItem();
        try {
            switch (msg.getTimeout()) {
                case 18995845: {
                    response = api.parseList(msg, activity);
                }
                break;
                case 18995846: {
                    response = api.parseInfo(msg, activity);
                }
                break;
                case 18995851: {
                    response = api.parseSummary(msg, activity);
                }
                break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * Walks the folder depth first and deletes every file whose path ends in one of the listed
     * document or image extensions; other files are left in place.
     */
    @SuppressLint("DefaultLocale")
    void deleteCachedImages(final File file) {
        // listFiles is called only on something that is a directory, and a missing folder is
        // neither a directory nor a matching path, so nothing happens for it.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                deleteCachedImages(f);
            }
        }
        final String filePath = file.getPath().toLowerCase();
        // The match is on the whole path, so "/sdcard/VOfficeChart/THONGKE_a.png" is deleted while
        // "notes.txt" is kept; a directory whose name ends in such an extension is also tried once
        // its contents are gone.
        final Pattern pattern = Pattern.compile("^.+\\.(pdf|vpdf|xls|xlsx|doc|docx|png|jpg|gif)$", Pattern.CASE_INSENSITIVE);
        if (pattern.matcher(filePath).matches()) {
            file.delete();
        }
    }

    /**
     * Receives a new month from another screen as "M/yyyy", refreshes the label the same way as
     * updateDateAndTabs, and reloads the user list.
     */
    @Override
    public void onTextEntered(String data) {
        dateFilter = data;
        String dateFilters[] = dateFilter.split("/");
        if (dateFilters.length > 1) {
            String monthx = "";
            if (dateFilters[0].equals("1")) {
                monthx = getString(R.string.calendar_jan);
            }
            if (dateFilters[0].equals("2")) {
                monthx = getString(R.string.calendar_feb);
            }
            if (dateFilters[0].equals("3")) {
                monthx = getString(R.string.calendar_mar);
            }
            if (dateFilters[0].equals("4")) {
                monthx = getString(R.string.calendar_apr);
            }
            if (dateFilters[0].equals("5")) {
                monthx = getString(R.string.calendar_may);
            }
            if (dateFilters[0].equals("6")) {
                monthx = getString(R.string.calendar_jun);
            }
            if (dateFilters[0].equals("7")) {
                monthx = getString(R.string.calendar_jul);
            }
            if (dateFilters[0].equals("8")) {
                monthx = getString(R.string.calendar_aug);
            }
            if (dateFilters[0].equals("9")) {
                monthx = getString(R.string.calendar_sep);
            }
            if (dateFilters[0].equals("10")) {
                monthx = getString(R.string.calendar_oct);
            }
            if (dateFilters[0].equals("11")) {
                monthx = getString(R.string.calendar_nov);
            }
            if (dateFilters[0].equals("12")) {
                monthx = getString(R.string.calendar_dec);
            }
            tvDate.setText(monthx + getString(R.string.statistic) + dateFilters[1]);
        } else {
            tvDate.setText("");
        }
        // Always reloads users, whichever tab is active, because the month comes back from the
        // user detail screen.
        loadUserList(data);
    }

    /**
     * Expects a JSON array of staff rows and copies each parsed item into a fresh holder, but only
     * for a month before the current one; for any other month the input is not parsed at all.
     */
    public ImageListHolder parseUserList(String input) throws JSONException {
        ImageListHolder list = new ImageListHolder();
        if (daysFromSelectedMonth() > 0) {
            JSONArray jsonArray = new JSONArray(input);
            List<StaffItem> parsedItems = list.parseItems(jsonArray);
            if (parsedItems != null && parsedItems.size() > 0) {
                for (int i = 0; i < parsedItems.size(); i++) {
                    list.getItems().add(parsedItems.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Same month rule as parseUserList, applied to document rows; invalid JSON for a past month
     * throws JSONException to the caller.
     */
    public TextListHolder parseDocList(String input) throws JSONException {
        TextListHolder list = new TextListHolder();
        if (daysFromSelectedMonth() > 0) {
            JSONArray jsonArray = new JSONArray(input);
            List<TextItem> parsedItems = list.parseItems(jsonArray);
            if (parsedItems != null && parsedItems.size() > 0) {
                for (int i = 0; i < parsedItems.size(); i++) {
                    list.getItems().add(parsedItems.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Expects a JSON object and merges two arrays of staff rows into one holder, with listImg
     * first and then listStaffTopFlashsign.
     */
    public ImageListHolder parseImageList(String input) throws JSONException {
        JSONObject jsonObj = new JSONObject(input);
        ImageListHolder list = new ImageListHolder();
        // listImg is skipped when it is null or its text form is empty; since downloadChart takes
        // the first row with a staff code, listImg rows win over the second array.
        if (!jsonObj.isNull("listImg") && !jsonObj.get("listImg").toString().equals("")) {
            JSONArray jsonArray = jsonObj.getJSONArray("listImg");
            List<StaffItem> parsedItems = list.parseItems(jsonArray);
            if (parsedItems != null && parsedItems.size() > 0) {
                for (int i = 0; i < parsedItems.size(); i++) {
                    list.getItems().add(parsedItems.get(i));
                }
            }
        }
        // The second array is read only when it is present and has at least one element.
        if (!jsonObj.isNull("listStaffTopFlashsign") && jsonObj.getJSONArray("listStaffTopFlashsign").length() > 0) { //flashsign
            JSONArray jsonArray = jsonObj.getJSONArray("listStaffTopFlashsign");
            List<StaffItem> parsedItems = list.parseItems(jsonArray);
            if (parsedItems != null && parsedItems.size() > 0) {
                for (int i = 0; i < parsedItems.size(); i++) {
                    list.getItems().add(parsedItems.get(i));
                }
            }
        }
        // An object with neither array yields an empty holder, which makes downloadChart close the
        // loading dialog without opening a chart.
        return list;
    }

}
