/*
 * Builds and manages a full-screen PopupWindow that lists ParameterItemView rows in a vertical
 * layout, with all state held in static fields. show() inflates the layout, wires the close
 * button, stores the row callback, resets the shared lists and then calls buildItems().
 * buildItems() adds one header row, then either one row per distinct indicator code or three year
 * rows, depending on the type and period. updateItems() later inserts or removes child rows under
 * a row, and refreshPositions() shifts the stored positions of the other rows and swaps their
 * icons. show() must run before the other methods, because they read the layout, listener and
 * lists it creates.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalrolix.constants.RegionReportConstants;
import com.jalrolix.model.ReportData;
import com.jalrolix.model.ReportIndicator;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.ParameterItemView;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchPopup {
    /**
     * codes, names and descriptions are parallel lists, so index i in each describes the same
     * indicator. They are rebuilt in buildItems and updateItems. items holds every row view in the
     * order it was created, which is not always layout order.
     */
    public static List codes;
    public static List names;
    public static List extraValues;
    public static List extraLabels;
    public static List descriptions;
    public static List items;
    /**
     * Set by show() and handed to every row view created afterwards, including the child rows made
     * in updateItems.
     */
    static RequestCodeHandler listener;
    public static PopupWindow popupWindow;
    public static ImageButton closeButton;
    public static LinearLayout parameterLayout;
    public static Boolean isShown = Boolean.valueOf(false);

    /**
     * Does nothing until show() has created a popup. It then resets the popup to fill the screen.
     */
    public static void resizePopup(Context context) {
        if (popupWindow != null) {
            // -1 is the platform's MATCH_PARENT value, so the popup fills its parent in both width
            // and height.
            popupWindow.setWindowLayoutMode(-1, -1);
        }
    }

    /**
     * Each call replaces the popup, its views and every list, so rows from an earlier call are
     * never reused. The listener is stored first because buildItems passes it to each row it
     * creates.
     */
    public static void show(Context context, Activity activity, String type, ReportData reportData, String period, String year, View.OnClickListener dismissClick, RequestCodeHandler callback) {
        listener = callback;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View customView = inflater.inflate(R.layout.zoome_param, null);
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popup_bg_custom));
        popupWindow.setContentView(customView);
        popupWindow.setWindowLayoutMode(-1, -1);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        parameterLayout = (LinearLayout) customView.findViewById(R.id.ll_parameter);
        closeButton = (ImageButton) customView.findViewById(R.id.tv_close_parameter);
        closeButton.setOnClickListener(dismissClick);
        // The lists are new on every call, so codes collected by a previous popup cannot block or
        // duplicate the ones collected now.
        codes = new ArrayList();
        names = new ArrayList();
        extraValues = new ArrayList();
        extraLabels = new ArrayList();
        descriptions = new ArrayList();
        items = new ArrayList();
        buildItems(activity, reportData, period, type, year);
    }

    /**
     * Always starts from an empty layout with one header row, then adds content rows according to
     * type and period.
     */
    private static void buildItems(Context context, ReportData reportData, String period, String type, String year) {
        final ReportIndicator indicator = new ReportIndicator();
        parameterLayout.removeAllViews();
        ParameterItemView item = new ParameterItemView(context, listener);
        // Positions are 1-based and follow items.size(). The first row gets position 1 and code
        // "CODE01"; the next gets position 2 and code "CODE11".
        item.setPosition(items.size() + 1);
        item.setCode("CODE" + items.size() + "1");
        indicator.setYear("");
        indicator.setPosition(item.getPosition());
        indicator.setCode(item.getCode());
        // The header is the only row bound with true, and it has empty code, name and unit. Its
        // indicator object is shared with every indicator row added below.
        item.bind(type, "", "", "", indicator, reportData, period, year, Boolean.valueOf(true));
        parameterLayout.addView(item);
        items.add(item);
        // Collect the distinct, non-empty indicator codes
        for (int i = 0; i < reportData.getItems().size(); i++) {
            // Skips null codes, duplicates and empty codes.
            if (!(((ReportIndicator) reportData.getItems().get(i)).getIndicatorCode() == null || codes.contains(((ReportIndicator) reportData.getItems().get(i)).getIndicatorCode()) || ((ReportIndicator) reportData.getItems().get(i)).getIndicatorCode().equals(""))) {
                // The null test runs first, so equals("") never runs on a null code. Adding to all
                // three lists together keeps their indexes aligned.
                codes.add(((ReportIndicator) reportData.getItems().get(i)).getIndicatorCode());
                names.add(((ReportIndicator) reportData.getItems().get(i)).getIndicatorName());
                descriptions.add(((ReportIndicator) reportData.getItems().get(i)).getUnit());
            }
        }
        // Region type adds one row per collected code and returns early, so the period rows below
        // are never added for it.
        if (type.equals(RegionReportConstants.TYPE_REGION)) {
            for (int i = 0; i < codes.size(); i++) {
                ParameterItemView itemView = new ParameterItemView(context, listener);
                itemView.setPosition(items.size() + 1);
                itemView.setCode("CODE" + items.size() + "1");
                itemView.bind(type, (String) codes.get(i), (String) names.get(i), (String) descriptions.get(i), indicator, reportData, period, year, Boolean.valueOf(false));
                parameterLayout.addView(itemView);
                items.add(itemView);
            }
            return;
        }
        // One row for each of the last three years
        if (period.equals(AppConstants2.PERIOD_YEAR)) {
            for (int yearsBack = 0; yearsBack < 3; yearsBack++) {
                ReportIndicator tmpIndicator = new ReportIndicator();
                tmpIndicator.setYear(String.valueOf(Integer.valueOf(year).intValue() - yearsBack));
                ParameterItemView itemView = new ParameterItemView(context, listener);
                itemView.setPosition(items.size() + 1);
                itemView.setCode("CODE" + items.size() + "1");
                tmpIndicator.setPosition(itemView.getPosition());
                tmpIndicator.setCode(itemView.getCode());
                itemView.bind(type, "", "", "", tmpIndicator, reportData, period, String.valueOf(Integer.valueOf(year).intValue() - yearsBack), Boolean.valueOf(false));
                parameterLayout.addView(itemView);
                items.add(itemView);
            }
        }
        // The period checks are separate ifs rather than else-ifs. If the period matches none of
        // them, the popup holds only the header row.
        if (period.equals(AppConstants2.PERIOD_MULTI_YEAR)) {
            for (int yearsBack = 0; yearsBack < 3; yearsBack++) {
                ReportIndicator tmpIndicator = new ReportIndicator();
                tmpIndicator.setYear(String.valueOf(Integer.valueOf(year).intValue() - yearsBack));
                ParameterItemView itemView = new ParameterItemView(context, listener);
                itemView.setPosition(items.size() + 1);
                itemView.setCode("CODE" + items.size() + "1");
                tmpIndicator.setPosition(itemView.getPosition());
                tmpIndicator.setCode(itemView.getCode());
                itemView.bind(type, "", "", "", tmpIndicator, reportData, period, String.valueOf(Integer.valueOf(year).intValue() - yearsBack), Boolean.valueOf(false));
                parameterLayout.addView(itemView);
                items.add(itemView);
            }
        }
        // Each indicator row is bound with the same shared indicator and the unchanged year. Only
        // its code, name and unit differ.
        if (period.equals(AppConstants2.PERIOD_BY_INDICATOR)) {
            for (int i = 0; i < codes.size(); i++) {
                ParameterItemView itemView = new ParameterItemView(context, listener);
                itemView.setPosition(items.size() + 1);
                itemView.setCode("CODE" + items.size() + "1");
                itemView.bind(type, (String) codes.get(i), (String) names.get(i), (String) descriptions.get(i), indicator, reportData, period, year, Boolean.valueOf(false));
                parameterLayout.addView(itemView);
                items.add(itemView);
            }
        }
    }

    /**
     * A visible indicator expands its row by inserting one child per distinct code. A hidden one
     * collapses the row by removing the matching children. The year argument is ignored and
     * replaced by the indicator's own year.
     */
    public static void updateItems(ReportIndicator reportIndicator, ReportData reportData, String period, String year, String type, Context context) {
        year = reportIndicator.getYear();
        // With no report data or no items, nothing is changed.
        if (reportData != null && reportData.getItems().size() > 0) {
            int i2;
            ParameterItemView parameterItemView;
            if (reportIndicator.getVisible()) {
                // The lists are rebuilt from the current report so child rows reflect this data,
                // not the data used when the popup was built.
                codes.clear();
                names.clear();
                descriptions.clear();
                for (int i3 = 0; i3 < reportData.getItems().size(); i3++) {
                    if (!(((ReportIndicator) reportData.getItems().get(i3)).getIndicatorCode() == null || codes.contains(((ReportIndicator) reportData.getItems().get(i3)).getIndicatorCode()) || ((ReportIndicator) reportData.getItems().get(i3)).getIndicatorCode().equals(""))) {
                        codes.add(((ReportIndicator) reportData.getItems().get(i3)).getIndicatorCode());
                        names.add(((ReportIndicator) reportData.getItems().get(i3)).getIndicatorName());
                        descriptions.add(((ReportIndicator) reportData.getItems().get(i3)).getUnit());
                    }
                }
                // Insert the child rows right after the expanded row
                for (i2 = 0; i2 < codes.size(); i2++) {
                    ReportIndicator itemIndicator = new ReportIndicator();
                    itemIndicator.setYear("");
                    parameterItemView = new ParameterItemView(context, listener);
                    parameterItemView.setRowTag("1");
                    // A parent at position 3 gives each child position 4 and code "CODEADD31". All
                    // children of one expansion share the same code.
                    parameterItemView.setPosition(reportIndicator.getPosition() + 1);
                    parameterItemView.setCode("CODEADD" + reportIndicator.getPosition() + "1");
                    parameterItemView.setParentCode(reportIndicator.getParentCode());
                    itemIndicator.setParentCode(parameterItemView.getParentCode());
                    parameterItemView.bind(type, (String) codes.get(i2), (String) names.get(i2), (String) descriptions.get(i2), itemIndicator, reportData, period, year, Boolean.valueOf(false));
                    // Positions start at 1 while layout indexes start at 0, so index 3 is the slot
                    // just after the row at position 3. Because every child uses the same index,
                    // each later child lands above the earlier ones.
                    parameterLayout.addView(parameterItemView, reportIndicator.getPosition());
                    items.add(parameterItemView);
                    // Positions are shifted after every single insertion, so the rows below the
                    // parent move down once per child.
                    refreshPositions(parameterItemView, Boolean.valueOf(true));
                }
            } else {
                // Remove the child rows of the collapsed row
                i2 = 0;
                // Only rows with the same parent code whose period is PERIOD_YEAR are removed.
                // Rows for other periods stay even if they share the parent code.
                while (i2 < items.size()) {
                    parameterItemView = (ParameterItemView) items.get(i2);
                    String mSelectedPeriod = parameterItemView.getPeriod();
                    if (parameterItemView.getParentCode().equals(reportIndicator.getParentCode()) && mSelectedPeriod.equals(AppConstants2.PERIOD_YEAR)) {
                        parameterLayout.removeView(parameterItemView);
                        items.remove(i2);
                        // Removal shifts the following rows down one index. Stepping back keeps
                        // the next row from being skipped when i2++ runs.
                        i2--;
                        refreshPositions(parameterItemView, Boolean.valueOf(false));
                    }
                    i2++;
                }
            }
        }
    }

    /**
     * Keeps the indicator positions of all rows consistent after one row is added or removed, and
     * updates the icon of rows whose parent code is that row's indicator code.
     */
    public static void refreshPositions(ParameterItemView parameterItem, Boolean isAdding) {
        int i;
        ParameterItemView temp;
        if (isAdding.booleanValue()) {
            for (i = 0; i < items.size(); i++) {
                temp = (ParameterItemView) items.get(i);
                // The new row keeps its own position, and rows before it are unchanged. With a new
                // row at 4, rows at 4 and 5 become 5 and 6, and a row at 3 stays at 3.
                if (!(temp.getCode().equals(parameterItem.getCode()) || temp.selectedItem.getPosition() < parameterItem.getPosition())) {
                    temp.selectedItem.setPosition(temp.selectedItem.getPosition() + 1);
                    // The view position is kept equal to the newly raised indicator position.
                    temp.setPosition(temp.selectedItem.getPosition());
                }
                // Rows that are children of the added row get the ic_expand_circle drawable on
                // their left side.
                if (temp.selectedItem.getParentCode().equals(parameterItem.selectedItem.getCode())) {
                    temp.criteriaText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_circle, 0, 0, 0);
                }
            }
            return;
        }
        for (i = 0; i < items.size(); i++) {
            temp = (ParameterItemView) items.get(i);
            // Removing the row at position 4 moves rows at 5 and 6 to 4 and 5. Rows at or below 4
            // keep their positions.
            if (temp.selectedItem.getPosition() > parameterItem.getPosition()) {
                temp.selectedItem.setPosition(temp.selectedItem.getPosition() - 1);
                // The view position is kept equal to the lowered indicator position.
                temp.setPosition(temp.selectedItem.getPosition());
            }
            // Children of the removed row get the ic_collapse_circle drawable instead.
            if (temp.selectedItem.getParentCode().equals(parameterItem.selectedItem.getCode())) {
                temp.criteriaText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_collapse_circle, 0, 0, 0);
            }
        }
    }
}
