/*
 * Builds a report-parameter popup as a vertical list of ParameterItemView rows, and rows can
 * expand into, or collapse away, child rows per indicator code. All state is static.
 * showParameters creates the dialog, resets the lists and calls buildParameterViews;
 * updateParameter later inserts or removes child rows and calls updateExpandIcons to shift row
 * positions and switch icons. showParameters must run first, since the other methods read
 * container, rows and callback.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.constants.RegionReportConstants;
import com.jalrolix.model.ReportData;
import com.jalrolix.model.ReportIndicator;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.ParameterItemView;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

public abstract class ParameterDialog {
    /**
     * Holds the row views in display order; a row's 1-based position is used as an index into it
     * when children are inserted.
     */
    public static LinearLayout container;

    public static TextView titleView;
    public static TextView subtitleView;
    public static TextView headerView;
    public static TextView cancelButton;
    public static TextView saveButton;
    public static TextView addButton;
    public static TextView removeButton;
    public static TextView labelView;
    public static TextView hintView;
    public static TextView statusView;
    public static TextView errorView;
    public static TextView resetButton;
    public static TextView closeButton;
    public static TextView noteView;

    public static View rootView;
    public static View contentView;
    public static View headerLayout;
    public static View bodyView;
    public static View footerView;
    public static View listView;
    public static View emptyLayout;

    public static boolean hasSelection = false;
    public static boolean isReady = false;
    public static boolean isEditing = false;

    /**
     * codes, names and units are parallel: index i of each describes one indicator, taken from the
     * first report item with a new, non-empty code.
     */
    public static List codes;
    public static List names;
    public static List ids;

    public static List values;
    public static List units;
    /**
     * Every row view added, in the order added, which is not display order once child rows are
     * inserted.
     */
    public static List rows;


    /**
     * Handed to each row view it creates, so all rows report to the handler of the latest
     * showParameters call.
     */
    static RequestCodeHandler callback;
    public static Boolean initialized = false;

    /**
     * Width is always 90% of the screen; portrait lets height wrap the content, landscape caps it
     * at 90%. For example 1080x1920 gives width 972 with wrapped height, and 1920x1080 gives
     * 1728x972. The close button is also made visible.
     */
    public static void resizeDialog(Context context) {
        if (dialog != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width;
            int height;

            if (dm.widthPixels < dm.heightPixels) {
                width = dm.widthPixels * 90 / 100;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                width = dm.widthPixels * 90 / 100;
                height = dm.heightPixels * 90 / 100;
            }

            dialog.getWindow().setLayout(width, height);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public static Dialog dialog;

    public static void showParameters(Context appContext, Activity activity, String IndicatorName, ReportData reportData, String type, String year, View.OnClickListener listener, RequestCodeHandler callback) {
        ParameterDialog.callback = callback;
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        final View viewOfLayout = LayoutInflater.from(activity).inflate(R.layout.slkd_parameter, null);
        dialog = new Dialog(activity, R.style.MyDialogTheme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewOfLayout);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog ignores outside touches and the default back handling; back is handled by the
        // key listener set after show.
        dialog.setCancelable(false);
        // The same sizing rule as resizeDialog, applied before the first show.
        if (width < height)
            dialog.getWindow().setLayout(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        else
            dialog.getWindow().setLayout(width * 90 / 100, height * 90 / 100);
        dialog.show();
        dialog.setOnKeyListener(new BackKeyDismissListener()); //handle back key

        container = (LinearLayout) viewOfLayout.findViewById(R.id.ll_parameter);
        closeButton = (TextView) viewOfLayout.findViewById(R.id.tv_close_parameter);
        closeButton.setOnClickListener(listener);

        // Fresh lists each time, because buildParameterViews skips codes already present and
        // numbers rows from rows.size().
        codes = new ArrayList();
        names = new ArrayList();
        ids = new ArrayList();
        values = new ArrayList();
        units = new ArrayList();
        rows = new ArrayList();

        buildParameterViews(activity, reportData, type, IndicatorName, year);

    }

    /**
     * Fills the container with a header row first, then rows chosen by IndicatorName and type.
     * Each row's position is rows.size()+1 and its label is "CODE" + rows.size() + "1". For
     * example the first row gets position 1 and "CODE01", the second 2 and "CODE11", the eleventh
     * 11 and "CODE101".
     */
    private static void  buildParameterViews(Context context, ReportData reportData, String type, String IndicatorName, String year){
        ReportIndicator reportIndicator = new ReportIndicator();
        container.removeAllViews();
        ParameterItemView itemView = new ParameterItemView(context, callback);
        itemView.setPosition(rows.size()+1);
        itemView.setLabel("CODE"+rows.size()+"1");
        reportIndicator.setYear("");
        reportIndicator.setPosition(itemView.getPosition());
        reportIndicator.setParentCode(itemView.getLabel());
        // Only the header row is bound with the final flag true; every other row passes false.
        itemView.bind(IndicatorName, "", "", "", reportIndicator,reportData, type, year, true);
        container.addView(itemView);
        rows.add(itemView);

        // Collects each distinct non-null, non-empty code once, in first-seen order. For example
        // codes A, A, "", B give [A, B], and the name and unit come from the first A item.
        for (int i=0; i<reportData.getItems().size(); i++) {
            if (reportData.getItems().get(i).getIndicatorCode()!=(null) && !codes.contains(reportData.getItems().get(i).getIndicatorCode()) &&
                    !reportData.getItems().get(i).getIndicatorCode().equals("")) {
                codes.add(reportData.getItems().get(i).getIndicatorCode());
                names.add(reportData.getItems().get(i).getIndicatorName());
                units.add(reportData.getItems().get(i).getUnit());
            }
        }
        if(IndicatorName.equals(RegionReportConstants.TYPE_OTHER)){
            // One row per distinct code; these rows are bound with the header's indicator object
            // rather than a new one.
            for(int i = 0; i<codes.size(); i++){
                itemView = new ParameterItemView(context, callback);
                itemView.setPosition(rows.size()+1);
                itemView.setLabel("CODE"+rows.size()+"1");
                itemView.bind(IndicatorName, (String) codes.get(i), (String) names.get(i), (String) units.get(i), reportIndicator, reportData, type, year, false);
                container.addView(itemView);
                rows.add(itemView);
            }
        }
        else{
            // Monthly and quarterly both add one row for the chosen year and the two before it;
            // year must parse as an integer or this throws.
            if (type.equals(AppConstants2.TYPE_MONTHLY)) {

                for (int i=0; i<3; i++) {
                    reportIndicator = new ReportIndicator();
                    // For example year "2020" gives rows for 2020, 2019 and 2018.
                    reportIndicator.setYear(String.valueOf(Integer.valueOf(year) - i));

                    itemView = new ParameterItemView(context, callback);
                    itemView.setPosition(rows.size() + 1);
                    itemView.setLabel("CODE"+rows.size()+"1");
                    reportIndicator.setPosition(itemView.getPosition());
                    reportIndicator.setParentCode(itemView.getLabel());
                    itemView.bind(IndicatorName, "", "", "", reportIndicator, reportData, type, String.valueOf(Integer.valueOf(year) - i), false);
                    container.addView(itemView);
                    rows.add(itemView);
                }
            }
            // Same three-year loop as monthly. If type matches none of the three cases, only the
            // header row exists.
            if(type.equals(AppConstants2.TYPE_QUARTERLY)){

                for (int i=0; i<3; i++) {
                    reportIndicator = new ReportIndicator();
                    reportIndicator.setYear(String.valueOf(Integer.valueOf(year) - i));

                    itemView = new ParameterItemView(context, callback);
                    itemView.setPosition(rows.size() + 1);
                    itemView.setLabel("CODE"+rows.size()+"1");
                    reportIndicator.setPosition(itemView.getPosition());
                    reportIndicator.setParentCode(itemView.getLabel());
                    itemView.bind(IndicatorName, "", "", "", reportIndicator, reportData, type, String.valueOf(Integer.valueOf(year) - i), false);
                    container.addView(itemView);
                    rows.add(itemView);
                }
            }
            if(type.equals(AppConstants2.TYPE_YEARLY)){

                // One row per distinct code, like the other-indicator case, bound with the
                // header's indicator and the unchanged year.
                for (int i = 0; i<codes.size(); i++) {
                    itemView = new ParameterItemView(context, callback);
                    itemView.setPosition(rows.size() + 1);
                    itemView.setLabel("CODE"+rows.size()+"1");
                    itemView.bind(IndicatorName, (String) codes.get(i), (String) names.get(i), (String) units.get(i), reportIndicator, reportData, type, year, false);
                    container.addView(itemView);
                    rows.add(itemView);
                }
            }
        }

    }

    /**
     * Expands or collapses the child rows of the row described by reportIndicator, using the year
     * that row holds. Nothing happens when reportData is null or has no items. A visible indicator
     * means expand, anything else means collapse.
     */
    public static void updateParameter(ReportIndicator reportIndicator, ReportData reportData, String searchType, String currentYear, String IndicatorName, Context context) {

        String selectedYear = reportIndicator.getYear();
        if(reportData !=null && reportData.getItems().size()>0){
            if (reportIndicator.getVisible()) {
                // Rebuilds the code lists from this reportData, so children reflect the current
                // data rather than what showParameters saw.
                codes.clear();
                names.clear();
                units.clear();
                for (int i=0; i<reportData.getItems().size(); i++) {
                    if (reportData.getItems().get(i).getIndicatorCode()!=(null) && !codes.contains(reportData.getItems().get(i).getIndicatorCode()) &&
                            !reportData.getItems().get(i).getIndicatorCode().equals("")) {
                        codes.add(reportData.getItems().get(i).getIndicatorCode());
                        names.add(reportData.getItems().get(i).getIndicatorName());
                        units.add(reportData.getItems().get(i).getUnit());
                    }
                }

                for (int i = 0; i < codes.size(); i++) {
                    ReportIndicator childIndicator = new ReportIndicator();
                    childIndicator.setYear("");
                    ParameterItemView itemView = new ParameterItemView(context, callback);
                    // Child rows are marked with row tag "1" and carry the parent's parentCode as
                    // their code; the collapse branch matches rows on that code.
                    itemView.setRowTag("1");
                    itemView.setPosition(reportIndicator.getPosition() + 1);
                    itemView.setLabel("CODEADD" + reportIndicator.getPosition() + "1");
                    itemView.setCode(reportIndicator.getParentCode());

                    // The child's parentTitle is set to the parent's code, which is how
                    // updateExpandIcons finds the parent row to change its icon.
                    childIndicator.setParentTitle(itemView.getCode());
                    itemView.bind(IndicatorName, (String) codes.get(i), (String) names.get(i), (String) units.get(i),
                            childIndicator, reportData, searchType, selectedYear,  false);
                    // Each child is inserted at the same container index, right after the parent,
                    // so later codes land above earlier ones. For example a parent at position 2
                    // with codes [A, B] shows parent, B, A.
                    container.addView(itemView, reportIndicator.getPosition());
                    rows.add(itemView);
                    // All children of one expansion share the label "CODEADD" + position + "1", so
                    // when a later child is added, earlier siblings with that label are not
                    // shifted.
                    updateExpandIcons(itemView, true);
                }
            } else {
                // Removes every row whose code equals this row's parentCode and whose row tag
                // equals the monthly type constant.
                for (int i=0; i<rows.size(); i++) {
                    ParameterItemView item = (ParameterItemView) rows.get(i);
                    String tag = item.getRowTag();
                    if (item.getCode().equals(reportIndicator.getParentCode()) &&
                            tag.equals(AppConstants2.TYPE_MONTHLY) ) {
                        // Stepping i back after the removal re-checks the row that moved into slot
                        // i, so no row is skipped.
                        container.removeView(item); rows.remove(i); i--;
                        updateExpandIcons(item, false);

                    }
                }
            }
        }
    }
    /**
     * Adding shifts every row at or after the source's position down by one; rows that share the
     * source's label are not shifted. Removing shifts rows after it up by one. In both cases the
     * row whose parentCode equals the source's parentTitle gets a new icon. For example with a
     * source at 3, adding moves rows at 3, 4 and 5 to 4, 5 and 6, and removing moves rows at 4 and
     * 5 to 3 and 4.
     */
    public static void updateExpandIcons(ParameterItemView source, Boolean add) {
        if (add) {
            for (int i=0; i<rows.size(); i++) {
                ParameterItemView item = (ParameterItemView) rows.get(i);
                if (!item.getLabel().equals(source.getLabel()))
                    if (item.selectedItem.getPosition() >= source.getPosition())
                    {item.selectedItem.setPosition(item.selectedItem.getPosition()+1);
                        item.setPosition(item.selectedItem.getPosition());
                    }
                if (item.selectedItem.getParentCode().equals(source.selectedItem.getParentTitle()))
                    item.criteriaText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_circle, 0, 0, 0);
            }
        } else {
            for (int i=0; i<rows.size(); i++) {
                ParameterItemView item = (ParameterItemView) rows.get(i);
                // The removed row is no longer in rows, so only the remaining rows are renumbered.
                if (item.selectedItem.getPosition() > source.getPosition()) {
                    item.selectedItem.setPosition(item.selectedItem.getPosition()-1);
                    item.setPosition(item.selectedItem.getPosition());
                }
                if (item.selectedItem.getParentCode().equals(source.selectedItem.getParentTitle()))
                    item.criteriaText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collapse_circle, 0, 0, 0);
            }
        }
    }
}
