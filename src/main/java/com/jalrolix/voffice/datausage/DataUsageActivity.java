/*
 * Shows day-by-day Wi-Fi, mobile and roaming data use for the current and previous month in two
 * expandable panels, each headed by its month totals. onCreate sets the layout, then initViews
 * reads every stored daily counter through loadMonthRows, which also adds into the six total
 * fields. initViews then writes those totals to the headers and fills both lists through
 * UsageAdapter. bindListeners runs last because its listeners read views that initViews assigns.
 * The totals are summed once per activity instance and nothing resets them.
 */
package com.jalrolix.voffice.datausage;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataUsageActivity extends Activity {

    /**
     * Month number from 1 to 12; it is used only to label the previous month.
     */
    private int currentMonth = 0;
    private List currentRows;
    private List lastRows;
    private UsageAdapter currentAdapter;
    private UsageAdapter lastAdapter;
    /**
     * Byte totals for each month and type, summed by loadMonthRows and then shown in the headers
     * by initViews.
     */
    private long currentWifi;
    private long currentMobile;
    private long lastWifi;
    private long lastMobile;
    private long currentRoaming;
    private long lastRoaming;
    private ExpandableLayout currentExpand;
    private ExpandableLayout lastExpand;
    private ListView lastList;
    private ListView currentList;
    private TextView currentWifiText;
    private TextView currentMobileText;
    private TextView lastMonthText;
    private TextView lastWifiText;
    private TextView lastMobileText;
    private TextView lastRoamingText;
    private TextView currentRoamingText;
    ImageView lastArrow;
    ImageView currentArrow;

    // Builds the daily rows (newest first, header on top) and adds up the month totals.
    // Stored counters are keyed by the type label followed by day and month.
    private List loadMonthRows(int monthOffset) {
        Calendar cal = Calendar.getInstance();
        // Adding -1 in January rolls back to December of the previous
        // year.
        cal.add(Calendar.MONTH, monthOffset);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for December.
        int monthNo = cal.get(Calendar.MONTH) + 1;
        List rows = new ArrayList();
        // This is 28 to 31 depending on month and year.
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // today matters only for offset 0. For the previous month, cal.add clamps the day (31
        // March becomes the last day of February), and every day up to maxDay is read.
        int today = cal.get(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= maxDay; day++) {
            long mobileBytes = 0L;
            long wifiBytes = 0L;
            long roamingBytes = 0L;
            // Days still to come in the current month get no row and add nothing to the totals, so
            // on the 10th only days 1 to 10 appear.
            if (monthOffset == 0 && day > today) {
                continue;
            }
            // For day 5 of March the key is the label followed by "53", with no padding and no
            // year. A read that throws, for example on text Long.valueOf cannot parse, counts as 0
            // for that day.
            try {
                mobileBytes = Long.valueOf(AppUtils2.getStoredValue(getString(R.string.not_wifi_text) + day + monthNo));
            } catch (Exception e) {
                mobileBytes = 0L;
                e.printStackTrace();
            }
            try {
                wifiBytes = Long.valueOf(AppUtils2.getStoredValue(getString(R.string.wifi_text) + day + monthNo));
            } catch (Exception e) {
                wifiBytes = 0L;
                e.printStackTrace();
            }
            try {
                roamingBytes = Long.valueOf(AppUtils2.getStoredValue(getString(R.string.roaming_text) + day + monthNo));
            } catch (Exception e) {
                roamingBytes = 0L;
                e.printStackTrace();
            }

            // Offset 0 adds into the current-month totals; the only other offset passed, -1, adds
            // into the last-month totals.
            if (monthOffset == 0) {
                currentMobile += mobileBytes;
                currentWifi += wifiBytes;
                currentRoaming += roamingBytes;
            } else {
                lastMobile += mobileBytes;
                lastWifi += wifiBytes;
                lastRoaming += roamingBytes;
            }

            // Days below 10 get a leading zero, so day 7 shows as 07.
            if (day < 10) {
                rows.add(0, new UsageRow("0" + day,
                        AppUtils2.bytesToMegabytes(wifiBytes) + " MB",
                        AppUtils2.bytesToMegabytes(mobileBytes) + " MB",
                        AppUtils2.bytesToMegabytes(roamingBytes) + " MB"));
            } else {
                rows.add(0, new UsageRow(day + "",
                        AppUtils2.bytesToMegabytes(wifiBytes) + " MB",
                        AppUtils2.bytesToMegabytes(mobileBytes) + " MB",
                        AppUtils2.bytesToMegabytes(roamingBytes) + " MB"));
            }
        }
        // The header row is inserted last at index 0, so it sits above every day row and is the
        // row that setListHeight measures.
        rows.add(0, new UsageRow(getString(R.string.date), getString(R.string.wifi_text),
                getString(R.string.not_wifi_text), getString(R.string.roaming_text)));
        return rows;
    }

    private void initViews() {
        Calendar cal = Calendar.getInstance();
        currentMonth = cal.get(Calendar.MONTH) + 1;
        // Both months must load before the header texts are set, because loadMonthRows is what
        // fills the totals.
        currentRows = loadMonthRows(0);
        lastRows = loadMonthRows(-1);
        currentExpand = (ExpandableLayout) findViewById(R.id.lvExpanCurrentMonth);
        currentList = (ListView) findViewById(R.id.lvDataCurrMonth);
        currentWifiText = (TextView) findViewById(R.id.tv_current_month_wifi);
        currentMobileText = (TextView) findViewById(R.id.tv_current_month_3g);
        currentRoamingText = (TextView) findViewById(R.id.tv_current_month_roaming);
        currentArrow = (ImageView) findViewById(R.id.img_state_header_current_month);
        currentWifiText.setText(getString(R.string.wifi, AppUtils2.bytesToMegabytes(currentWifi)));
        currentMobileText.setText(getString(R.string.not_wifi, AppUtils2.bytesToMegabytes(currentMobile)));
        currentMobileText.setText(getString(R.string.not_wifi,
                AppUtils2.bytesToMegabytes(currentMobile)));
        currentRoamingText.setText(getString(R.string.roaming, AppUtils2.bytesToMegabytes(currentRoaming)));
        lastExpand = (ExpandableLayout) findViewById(R.id.lvExpanLastMonth);
        lastList = (ListView) findViewById(R.id.lvDataLastMonth);
        lastMonthText = (TextView) findViewById(R.id.tv_last_month);
        lastWifiText = (TextView) findViewById(R.id.tv_last_month_wifi);
        lastMobileText = (TextView) findViewById(R.id.tv_last_month_3g);
        lastRoamingText = (TextView) findViewById(R.id.tv_last_month_roaming);
        lastArrow = (ImageView) findViewById(R.id.img_state_header_last_month);
        // The previous month's number wraps from January to 12; in March it shows 2.
        lastMonthText.setText(getString(R.string.month, currentMonth == 1 ? 12 : currentMonth - 1));
        lastWifiText.setText(getString(R.string.wifi, AppUtils2.bytesToMegabytes(lastWifi)));
        lastMobileText.setText(getString(R.string.not_wifi, AppUtils2.bytesToMegabytes(lastMobile)));
        lastRoamingText.setText(getString(R.string.roaming, AppUtils2.bytesToMegabytes(lastRoaming)));
        // The last-month panel is hidden when both its Wi-Fi and mobile totals are zero; the
        // roaming total is not part of this test.
        if (lastMobile == 0 && lastWifi == 0) {
            lastExpand.setVisibility(View.GONE);
        }
        currentAdapter = new UsageAdapter(currentRows, this);
        currentList.setAdapter(currentAdapter);
        setListHeight(currentList, currentAdapter);
        lastAdapter = new UsageAdapter(lastRows, this);
        lastList.setAdapter(lastAdapter);
        setListHeight(lastList, lastAdapter);
        // The current-month panel opens at start, and then the scroll view returns to the top.
        currentExpand.show();
        ((ScrollView) findViewById(R.id.scrollDataUsage)).scrollTo(0, 0);
    }

    // Gives the list a fixed height from one measured row so it shows fully inside the scroll view.
    private void setListHeight(ListView listView, UsageAdapter adapter) {
        // Row 0 is always the header, so the adapter is never empty here; the unspecified measure
        // specs give that row its natural height.
        View itemView = adapter.getView(0, null, listView);
        itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Every row is assumed to be as tall as the header, plus two extra rows: 11 rows measured
        // at 40 pixels give 13 × 40 = 520.
        int height = itemView.getMeasuredHeight() * (adapter.getCount() + 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        listView.setLayoutParams(params);
    }

    private void bindListeners() {
        // Each listener keeps this activity so it can reach the arrow image that initViews
        // assigned.
        currentExpand.setOnExpandStateListener(new CurrentMonthToggleListener(this));
        lastExpand.setOnExpandStateListener(new LastMonthToggleListener(this));
        findViewById(R.id.imgDataUsageBack).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super, so the slide_in2 and slide_out2 pair plays as
        // the screen closes.
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(DataUsageActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        AppUtils2.applyLocale(DataUsageActivity.this);
        // The layout must be set before initViews, because its findViewById calls would otherwise
        // return null.
        setContentView(R.layout.data_usage_layout);
        initViews();
        bindListeners();
    }
}
