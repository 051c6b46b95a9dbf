/*
 * Shows a list of statistics entries fetched from a server for one staff member and month, with a
 * month picker and a chart viewer. onCreate reads the month/year, ids and name from the intent
 * extras, and updateDateLabel writes the date label and starts loadStatistics. ServerRequest
 * results come back through onItemChanged keyed by request code: the list code leads to
 * showStatistics and the image code leads to downloadFirstImage. monthYear, staffName,
 * textListener and statisticLayout are static, so every instance and other classes share them. The
 * picker's buttons report to onClick here, which edits the dialog's static month and year text
 * views directly.
 */
package com.jalrolix.voffice.more;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrolix.activity.GotoOtherActivity;
import com.jalrolix.adapter.StatisticAdapter;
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
import com.jalrolix.voffice.utils.ServerUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticUserDetail_Activity extends Activity implements
        DialogInterface.OnCancelListener, ViewPager.OnPageChangeListener, View.OnClickListener,
        ItemChangeListener, RequestCodeHandler, HttpCallback {
    /**
     * Tags the request sent by requestChart; onItemChanged sends its result to downloadFirstImage.
     */
    private final int imageRequestCode = 3;
    /**
     * Tags the list request sent by loadStatistics; onItemChanged sends its result to
     * showStatistics.
     */
    private final int chartRequestCode = 1;
    TextView titleView, listTitleView, noDataView, dateView;
    ImageButton chartButton;
    ListView listView;
    StatisticAdapter adapter;
    /**
     * Last parsed list, handed to the adapter and read for the count in the list title.
     */
    TextListHolder statisticList;
    Bundle extras = new Bundle();
    Bundle bundle = new Bundle();
    /**
     * Called by onBackPressed without a null check when the month has changed, so it must be set
     * before this screen can go back with a new month.
     */
    public static TextListener textListener;
    String staffId = "";
    /**
     * Holds "month/year" such as "7/2021", as built in the tv_confirm case; being static, a second
     * instance overwrites it.
     */
    public static String monthYear = "";
    public static String staffName = "";
    String empId = "";
    private ProgressBar progressBar;

    /**
     * Snapshot taken in onCreate before any change; onBackPressed compares it with monthYear to
     * decide whether to report a new month.
     */
    private String originalMonthYear = "";
    public static LinearLayout statisticLayout;

    /**
     * Splits monthYear on "/", so "3/2020" gives ["3", "2020"]. Each chained line keeps the
     * earlier value unless its own number matches, so the label is the calendar_mar text, then the
     * statistic text, then "2020". A month such as "03" or "13" matches no line and leaves the
     * month part empty. Text without "/" blanks the label. In both cases the list is reloaded, and
     * the picker reference is cleared so the next tap on the date builds a new picker.
     */
    private void updateDateLabel() {
        String[] strings = monthYear.split("/");

        if (strings.length > 1) {
            String month = strings[0].equals("1") ? getString(R.string.calendar_jan) : "";
            month = strings[0].equals("2") ? getString(R.string.calendar_feb) : month;
            month = strings[0].equals("3") ? getString(R.string.calendar_mar) : month;
            month = strings[0].equals("4") ? getString(R.string.calendar_apr) : month;
            month = strings[0].equals("5") ? getString(R.string.calendar_may) : month;
            month = strings[0].equals("6") ? getString(R.string.calendar_jun) : month;
            month = strings[0].equals("7") ? getString(R.string.calendar_jul) : month;
            month = strings[0].equals("8") ? getString(R.string.calendar_aug) : month;
            month = strings[0].equals("9") ? getString(R.string.calendar_sep) : month;
            month = strings[0].equals("10") ? getString(R.string.calendar_oct) : month;
            month = strings[0].equals("11") ? getString(R.string.calendar_nov) : month;
            month = strings[0].equals("12") ? getString(R.string.calendar_dec) : month;
            String degree = month + getString(R.string.statistic) + strings[1];
            dateView.setText(degree);
        } else {
            dateView.setText("");
        }

        loadStatistics();

        MonthYearPickerDialog.dialog = null;
    }

    /**
     * The parameter empId hides the field, so the second id below is read through this.empId.
     * onClick passes staffId as the first id. Each id is sent only when it is non-empty. A
     * progress dialog with this activity as its cancel listener stays up until a result handler
     * dismisses it.
     */
    private void requestChart(String monthYearParam, String empId) {
        DialogUtils.showProgressDialog(getString(R.string.TEXT_LOADING), StatisticUserDetail_Activity.this, StatisticUserDetail_Activity.this);

        File file = new File(Environment.getExternalStorageDirectory()
                .getAbsoluteFile() + "/VOfficeChart");
        // Clears earlier downloads from the VOfficeChart folder on external storage before asking
        // for a new chart.
        deleteChartFiles(file);

        ServerRequest request = new ServerRequest();
        request.setRequestCode(imageRequestCode);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TextReportConstants.KEY_MONTH_YEAR, monthYearParam);
        if (empId.length() > 0) {
            params.put("staffIdVof1", empId);
        }
        if (this.empId.length() > 0) {
            params.put("staffIdVof2", this.empId);
        }

        request.executeRequest(this, params, TextReportConstants.API_STATISTIC_CHART, this);
    }

    private ListItem parseResponse(HttpMessage request) {
        SettingDataApi settingDataApi = new SettingDataApi();
        ListItem response = new ListItem();

        // The parser depends on which API the response belongs to
        int requestType = request.getTimeout();

        try {
            // Only two type values pick a parser; any other value returns the empty ListItem
            // created above.
            switch (requestType) {
                case 18995849:
                    response = settingDataApi.parseSummary(request, this);
                    break;

                case 18995851:
                    response = settingDataApi.parseInfo(request, this);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; tapping the
     * title, the date or the chart button reaches onClick.
     */
    private void initViews() {
        titleView = (TextView) this.findViewById(R.id.tv_title);
        listTitleView = (TextView) this.findViewById(R.id.tv_list_title);
        noDataView = (TextView) this.findViewById(R.id.textnodata);
        listView = (ListView) this.findViewById(R.id.lv_statistic);
        dateView = (TextView) this.findViewById(R.id.tv_date);
        chartButton = (ImageButton) this.findViewById(R.id.imv_general_chart);
        statisticLayout = (LinearLayout) this.findViewById(R.id.ll_statistic);
        progressBar = (ProgressBar) this.findViewById(R.id.prBar);

        titleView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        chartButton.setOnClickListener(this);

        // toUpperCase() with no argument uses the device's default locale.
        titleView.setText(getString(R.string.statistic_user_refuse).toUpperCase());
    }

    /**
     * Joins the service base URL, the fixed "Files/downloadImageReport/" segment and the filename
     * with no encoding; downloadFirstImage passes a staff code as the filename.
     */
    private String getReportImagePath(String filename) {
        String path;
        path = ServerUrls.serviceUrl;
        path += "Files/downloadImageReport/";
        path += filename;

        return path;
    }

    /**
     * Hides the no-data text and the list and shows the progress bar until onItemChanged or an
     * error handler hides it. Unlike requestChart, both ids are always sent, even when empty.
     */
    private void loadStatistics() {
        noDataView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        ServerRequest request = new ServerRequest();
        request.setRequestCode(chartRequestCode);
        Map<String, String> params = new HashMap<String, String>();
        params.put(TextReportConstants.KEY_MONTH_YEAR, monthYear);
        params.put("staffIdVof1", staffId);
        params.put("staffIdVof2", empId);
        request.executeRequest(this, params, TextReportConstants.API_STATISTIC_LIST, this);
    }

    /**
     * Opens the viewer for the first entry with a non-empty staff code and downloads only that one
     * image, then stops. If no entry has a code, or on a JSON error, the progress dialog is closed
     * and an error dialog is shown.
     */
    private void downloadFirstImage(String jsonString) {
        try {
            ImageListHolder holder = parseImageList(jsonString);
            if (holder != null && holder.getItems().size() > 0) {
                for (int i = 0; i < holder.getItems().size(); i++) {
                    // Entries with an empty staff code are skipped. A null code throws into the
                    // catch below and so ends on the error dialog.
                    if (!((StaffItem) holder.getItems().get(i)).getStaffCode().equals("")) {
                        String firstImagePath = getReportImagePath(((StaffItem) holder.getItems().get(i)).getStaffCode());
                        String imageName = ((StaffItem) holder.getItems().get(i)).getStaffName();

                        // The viewer dialog is opened before the download starts.
                        ChartViewerDialog.show(StatisticUserDetail_Activity.this, StatisticUserDetail_Activity.this, StatisticUserDetail_Activity.this, null, null);

                        ChartViewerDialog.dialog.show();
                        ChartDownloadTask task = new ChartDownloadTask(StatisticUserDetail_Activity.this, StatisticUserDetail_Activity.this, StatisticUserDetail_Activity.this, StatisticUserDetail_Activity.this, "THONGKE_" + imageName, "THONG_KE_DETAIL");
                        // The return skips the error path below, so at most one image is
                        // downloaded per call.
                        task.execute(firstImagePath, "THONGKE" + imageName);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the list is empty, no entry has a code, or parsing throws.
        DialogUtils.dismissProgressDialog();
        DialogUtils.showErrorDialog(404, "", StatisticUserDetail_Activity.this);
    }

    /**
     * The progress bar is hidden first, so it goes away even when parsing fails. A malformed
     * response throws before any other view changes, and the exception is only printed.
     */
    private void showStatistics(String jsonString) {
        progressBar.setVisibility(View.GONE);

        try {
            TextListHolder holder = parseStatisticList(jsonString);
            statisticList = holder;

            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);

            if (holder != null && holder.getItems().size() > 0) {
                // Chosen by a boolean preference keyed by the english_text string, default false.
                // With 3 items the English title reads document_that + name + " (3)", while the
                // other form inserts the document_refuse text and no space before "(3)".
                if (AppUtils2.getBooleanPref(StatisticUserDetail_Activity.this, StatisticUserDetail_Activity.this.getResources().getString(R.string.english_text), false)) {
                    listTitleView.setText(StatisticUserDetail_Activity.this.getResources().getString(R.string.document_that)
                            + staffName + " ("
                            + statisticList.getItems().size()
                            + ")");
                } else {
                    listTitleView.setText(getString(R.string.document_that)
                            + staffName
                            + getString(R.string.document_refuse)
                            + "("
                            + statisticList.getItems().size()
                            + ")");
                }

                adapter = new StatisticAdapter(this, this, statisticList, this);
                listView.setAdapter(adapter);
                // The button and its parent view are always shown and hidden together.
                chartButton.setVisibility(View.VISIBLE);
                ((View) chartButton.getParent()).setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                // The same two title forms are used with a fixed count of 0.
                if (AppUtils2.getBooleanPref(StatisticUserDetail_Activity.this, StatisticUserDetail_Activity.this.getResources().getString(R.string.english_text), false)) {
                    listTitleView.setText(StatisticUserDetail_Activity.this.getResources().getString(R.string.document_that)
                            + staffName + " (0)");
                } else {
                    listTitleView.setText(getString(R.string.document_that)
                            + staffName
                            + getString(R.string.document_refuse) + "(0)");
                }

                // The chart button is hidden when there are no items and is shown again when a
                // later month has data.
                chartButton.setVisibility(View.GONE);
                ((View) chartButton.getParent()).setVisibility(View.GONE);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * updatedItemPos carries the request code given to ServerRequest. A 200 result goes to the
     * matching handler. One specific code shows the server's own message. Any other code shows a
     * 404 error with an empty message. Request codes outside the two cases are ignored.
     */
    @Override
    public void onItemChanged(int updatedItemPos, ServiceResult result) {
        switch (updatedItemPos) {
            case chartRequestCode:
                if (result.getCode() == 200) {
                    showStatistics(result.getData());
                } else if (result.getCode() == 15811140) {
                    progressBar.setVisibility(View.GONE);
                    DialogUtils.dismissProgressDialog();
                    DialogUtils.showErrorDialog(result.getCode(), result.getMessage(), StatisticUserDetail_Activity.this);
                } else {
                    progressBar.setVisibility(View.GONE);
                    DialogUtils.dismissProgressDialog();
                    DialogUtils.showErrorDialog(404, "", StatisticUserDetail_Activity.this);
                }

                break;

            case imageRequestCode:
                if (result.getCode() == 200) {
                    downloadFirstImage(result.getData());
                } else if (result.getCode() == 15811140) {
                    progressBar.setVisibility(View.GONE);
                    DialogUtils.dismissProgressDialog();
                    DialogUtils.showErrorDialog(result.getCode(), result.getMessage(), StatisticUserDetail_Activity.this);
                } else {
                    progressBar.setVisibility(View.GONE);
                    DialogUtils.dismissProgressDialog();
                    DialogUtils.showErrorDialog(404, "", StatisticUserDetail_Activity.this);
                }

                break;
        }
    }

    /**
     * These pager and dialog-cancel callbacks exist to satisfy the implemented interfaces and do
     * nothing; onCancel is reached through the progress dialog opened in requestChart.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    // Recursively deletes downloaded documents and images below the given file
    void deleteChartFiles(File dir) {
        // Children are visited before the entry itself. A null list for an unreadable directory
        // skips the loop.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                File entry = new File(dir, children[i]);
                deleteChartFiles(entry);
            }
        }

        // The whole path is tested, lower-cased and matched case-insensitively, and must have at
        // least one character before the dot; "a/report.PDF" matches, while a folder such as
        // "VOfficeChart" does not and so is kept.
        String path = dir.getPath().toLowerCase();

        String filePattern = "^.+\\.(pdf|vpdf|xls|xlsx|doc|docx|png|jpg|gif)$";
        Matcher fileMatcher = Pattern.compile(filePattern, Pattern.CASE_INSENSITIVE).matcher(path);

        if ((fileMatcher.matches())) {
            // A failed delete returns false and is ignored.
            dir.delete();
        }
    }

    /**
     * Finishes in both branches; only when the user picked a month other than the one given in the
     * extras is the new value passed to textListener. Then the reverse slide transition is
     * applied.
     */
    @Override
    public void onBackPressed() {
        if (originalMonthYear.equals(monthYear)) {
            this.finish();
        } else {
            this.finish();
            textListener.onTextEntered(monthYear);
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    /**
     * keyCode selects the action and o is expected to be a TextItem in both cases. One opens the
     * comment popup for the item's author; the other opens the statistic documents screen in
     * read-only mode.
     */
    @Override
    public void dispatch(int keyCode, final Object o) {
        switch (keyCode) {
            case 18995814:
                StatisticCommentPopup.show(StatisticUserDetail_Activity.this, this, StatisticUserDetail_Activity.this, ((TextItem) o).getAuthor());
                break;

            case 18995812: {
                TextItem item = (TextItem) o;
                String dateReject = item.getDate();
                // This local bundle hides the field of the same name.
                Bundle bundle = new Bundle();

                bundle.putString(TextReportConstants.KEY_STAFF_ID, staffId);
                bundle.putString(TextReportConstants.KEY_DATE, dateReject);
                bundle.putString(TextReportConstants.KEY_MONTH_YEAR, monthYear);
                bundle.putString(TextReportConstants.KEY_STAFF_NAME, staffName);
                bundle.putBoolean(TextReportConstants.KEY_FROM_STATISTIC, true);
                bundle.putBoolean(TextReportConstants.KEY_EDITABLE, false);
                bundle.putString(TextReportConstants.KEY_CONTENT, item.getContent());
                // The "DateReject" key holds the item's source id, while the item's date goes
                // under KEY_DATE.
                bundle.putString("DateReject", item.getSourceId());

                GotoOtherActivity.openStatisticDocuments(StatisticUserDetail_Activity.this, bundle);
            }
        }
    }

    /**
     * ListItem.getPosition() carries the status code and getLabel() the message; only non-200
     * results take action here.
     */
    @Override
    public void onRequest(HttpMessage request) {
        ListItem response = parseResponse(request);
        int code = response.getPosition();
        if (code == 200) {
            if (response.getRequest().requestId != 18995849) {
            }
        } else {
            progressBar.setVisibility(View.GONE);
            DialogUtils.dismissProgressDialog();
            DialogUtils.showErrorDialog(response.getPosition(), response.getLabel(), StatisticUserDetail_Activity.this);
        }
    }

    /**
     * Transport error codes -1 and 500 are passed through, and every other code becomes 404, for
     * example 503 is shown as 404.
     */
    @Override
    public void onResponse(HttpResponse response) {
        int code;
        if (response.getErrorCode() == -1) {
            code = -1;
        } else if (response.getErrorCode() == 500) {
            code = 500;
        } else {
            code = 404;
        }

        DialogUtils.showErrorDialog(code, "", StatisticUserDetail_Activity.this);
        DialogUtils.dismissProgressDialog();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        TextView view;

        switch (v.getId()) {
            case R.id.tv_date:
                // Reuses the picker still held from an earlier tap; updateDateLabel sets it to
                // null, so the first tap afterward builds a new one from the current monthYear.
                if (MonthYearPickerDialog.dialog != null) {
                    MonthYearPickerDialog.show();
                } else {
                    MonthYearPickerDialog.showPicker(this, StatisticUserDetail_Activity.this, monthYear, StatisticUserDetail_Activity.this);
                }

                break;

            case R.id.imv_general_chart:
                requestChart(monthYear, staffId);
                break;

            case R.id.imbt_close:
                ChartViewerDialog.dismissDialog();
                break;

            case R.id.tv_close:
                MonthYearPickerDialog.hide();
                break;

            case R.id.tv_confirm:
                // Builds monthYear from the picker's text views, so "7" and "2021" give "7/2021".
                // The label is then built the same way as in updateDateLabel, and the list
                // reloads. This path does not clear the picker reference.
                monthYear = MonthYearPickerDialog.monthTv.getText().toString() + "/";
                monthYear += MonthYearPickerDialog.yearTv.getText().toString();
                String month = MonthYearPickerDialog.monthTv.getText()
                        .toString().equals("1") ? getString(R.string.calendar_jan) : "";
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("2") ? getString(R.string.calendar_feb) : month;
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("3") ? getString(R.string.calendar_mar) : month;
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("4") ? getString(R.string.calendar_apr) : month;
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("5") ? getString(R.string.calendar_may) : month;
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("6") ? getString(R.string.calendar_jun) : month;
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("7") ? getString(R.string.calendar_jul) : month;
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("8") ? getString(R.string.calendar_aug) : month;
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("9") ? getString(R.string.calendar_sep) : month;
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("10") ? getString(R.string.calendar_oct) : month;
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("11") ? getString(R.string.calendar_nov) : month;
                month = MonthYearPickerDialog.monthTv.getText().toString()
                        .equals("12") ? getString(R.string.calendar_dec) : month;

                String degree = month + getString(R.string.statistic)
                        + MonthYearPickerDialog.yearTv.getText().toString();
                dateView.setText(degree);
                MonthYearPickerDialog.hide();
                loadStatistics();
                break;

            case R.id.imtb_month_up:
            case R.id.ll_month_up:
                view = MonthYearPickerDialog.monthTv;
                // Integer.valueOf throws NumberFormatException if either text view holds
                // non-numeric text.
                int montTo = Integer.valueOf(view.getText().toString());

                int year = Integer.valueOf(MonthYearPickerDialog.yearTv.getText().toString());
                montTo += 1;
                // Going past December wraps to January of the next year, so 12/2020 becomes
                // 1/2021.
                if (montTo == 13) {
                    year += 1;
                    montTo = 1;
                }
                view.setText(String.valueOf(montTo));
                MonthYearPickerDialog.yearTv.setText(String.valueOf(year));
                break;

            case R.id.ll_month_down:
            case R.id.imtb_month_down:
                view = MonthYearPickerDialog.monthTv;
                int montFrom = Integer.valueOf(view.getText().toString());

                int y = Integer.valueOf(MonthYearPickerDialog.yearTv.getText().toString());
                montFrom -= 1;
                // Going before January wraps to December of the previous year, so 1/2021 becomes
                // 12/2020.
                if (montFrom == 0) {
                    y -= 1;
                    montFrom = 12;
                }
                view.setText(String.valueOf(montFrom));
                MonthYearPickerDialog.yearTv.setText(String.valueOf(y));
                break;

            case R.id.ll_year_down:
            case R.id.imtb_year_down:
                view = MonthYearPickerDialog.yearTv;
                // Years change by one with no lower or upper limit.
                int yearFrom = Integer.valueOf(view.getText().toString());
                yearFrom -= 1;
                view.setText(String.valueOf(yearFrom));
                break;

            case R.id.ll_year_up:
            case R.id.imtb_year_up:
                view = MonthYearPickerDialog.yearTv;
                int yearFTo = Integer.valueOf(view.getText().toString());
                yearFTo += 1;
                view.setText(String.valueOf(yearFTo));
                break;

            case R.id.tv_title:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        setContentView(R.layout.statistic_user_itemdetail);
        // getExtras() returns null when the intent carries no extras, so the launcher must always
        // supply them.
        extras = getIntent().getExtras();
        monthYear = extras.getString(TextReportConstants.KEY_MONTH_YEAR);
        // Captured before any user change so onBackPressed can tell whether the month was edited.
        originalMonthYear = monthYear;
        staffId = extras.getString(TextReportConstants.KEY_STAFF_ID);
        empId = extras.getString("empId");

        staffName = extras.getString(TextReportConstants.KEY_STAFF_NAME);

        // initViews must come before updateDateLabel, which writes dateView and, through
        // loadStatistics, the progress bar and the list.
        initViews();
        updateDateLabel();
    }

    /**
     * Expects a JSON array and throws JSONException otherwise. Parsed items are copied into
     * holder.getItems() one by one, and an empty holder is returned when the array is empty.
     */
    public TextListHolder parseStatisticList(String jsonString) throws JSONException {
        TextListHolder holder = new TextListHolder();
        JSONArray jsonArray = new JSONArray(jsonString);
        List<TextItem> list = holder.parseItems(jsonArray);

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                holder.getItems().add(list.get(i));
            }
        }

        return holder;
    }

    /**
     * Items from "listImg" come first, then those from "listStaffTopFlashsign", in the same
     * holder. isNull is true for a missing key or a JSON null. "listImg" is also skipped when its
     * text form is empty, and the second key when its array has length 0.
     */
    public ImageListHolder parseImageList(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        ImageListHolder listHolder = new ImageListHolder();
        List<StaffItem> list = new ArrayList<>();

        if (!jsonObject.isNull("listImg")) {
            if (!jsonObject.get("listImg").toString().equals("")) {
                // getJSONArray throws JSONException if "listImg" holds a non-empty value that is
                // not an array.
                JSONArray jsonArray = jsonObject.getJSONArray("listImg");
                list = listHolder.parseItems(jsonArray);

                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        listHolder.getItems().add(list.get(i));
                    }
                }
            }
        }

        if (!jsonObject.isNull("listStaffTopFlashsign")) {
            if (jsonObject.getJSONArray("listStaffTopFlashsign").length() > 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("listStaffTopFlashsign");
                list = listHolder.parseItems(jsonArray);

                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        listHolder.getItems().add(list.get(i));
                    }
                }
            }
        }

        return listHolder;
    }

    /**
     * Runs only when the activity handles a configuration change itself rather than being
     * recreated; the comment popup is resized to the new screen and the app locale is applied
     * again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        StatisticCommentPopup.resizeToScreen(this);
        AppUtils2.applyLocale(this);
    }
}
