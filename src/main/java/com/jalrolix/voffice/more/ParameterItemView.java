/*
 * Draws one row of a report table with a criteria cell and up to twelve value columns, either as a
 * header row or as a data row. A caller constructs the row with a RequestCodeHandler and then
 * calls bind. bind stores display mode, period type, year, unit, title and the data list in static
 * fields, then calls applyLayoutStyle for a header or the monthly, quarterly or yearly fill. Each
 * fill clears its cells, then scans the bound ReportData and writes each value into the column
 * chosen by its time code or year. Tapping a top-level row that has children flips its visible
 * flag and hands the item to the handler.
 */
package com.jalrolix.voffice.more;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.constants.RegionReportConstants;
import com.jalrolix.model.ReportData;
import com.jalrolix.model.ReportIndicator;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;

/**
 * The row is its own OnClickListener, but the constructor registers it only on the inner row
 * layout, so onClick only ever sees that layout's id.
 */
public class ParameterItemView extends RelativeLayout implements
        View.OnClickListener {

    /**
     * Report item this row was last bound to, kept per instance, unlike most bound state. onClick
     * toggles it, and the fills may set its haveChild flag, so it must be non-null whenever those
     * paths reach it.
     */
    public ReportIndicator selectedItem;
    View.OnClickListener clickListener;
    /**
     * Receives the toggled item from onClick; set once by the constructor.
     */
    RequestCodeHandler actionHandler;
    /**
     * Static, so it holds the isHeader choice of the most recent bind on any row.
     */
    public static Boolean isHeaderMode = false;
    Context context;
    String tag = "";
    int position = 0;
    /**
     * These column views belong to this row; bind and the fill methods act on this row's own
     * views.
     */
    public TextView column1Text;
    public TextView column2Text;
    public TextView column3Text;
    public TextView column4Text;
    public TextView column5Text;
    public TextView column6Text;
    public TextView column7Text;
    public TextView column8Text;
    public TextView column9Text;
    public TextView column10Text;
    public TextView column11Text;
    public TextView column12Text;
    public TextView closeText;
    /**
     * Dividers are hidden together with columns when a period needs fewer than twelve: dividers
     * 10-12 for quarters, and dividers 6-12 for years.
     */
    public View divider6;
    public View divider7;
    public View divider8;
    public View divider9;
    public View divider10;
    public View divider11;
    public View divider12;
    /**
     * Hidden on every header row by applyLayoutStyle.
     */
    public View headerDivider;
    /**
     * Shown by the data fills once they have scanned a non-empty list.
     */
    public View bottomDivider;
    public TextView criteriaText;
    /**
     * Static and reassigned by each constructor, so it points at the layout of the most recently
     * built row; each row attaches its listener to its own layout before the next constructor
     * replaces this reference.
     */
    public static LinearLayout itemLayout;
    /**
     * Static data source that the fills scan. The constructor replaces it with a new ReportData,
     * and bind replaces it with the caller's list, so the latest call decides what every row
     * reads.
     */
    public static ReportData itemList;
    String label = "";
    String code = "";
    String parentCode = "";

    /**
     * Static year string used both for captions and for matching items. The quarterly and yearly
     * paths parse it with Integer.valueOf, so there it must be a decimal integer, or a
     * NumberFormatException is thrown.
     */
    public static String year = "";
    /**
     * Static indicator filter. When it is non-empty, the monthly fill and the default-mode
     * quarterly fill take only items with this code. When it is empty, they take every item of the
     * bound year.
     */
    public static String itemCode = "";
    public static String title = "";
    public static String extraText = "";
    /**
     * Static; compared against the AppConstants2 month, quarter and year constants to choose
     * captions and the fill method.
     */
    public static String periodType = "";
    /**
     * Static; added to the title in parentheses unless AppUtils2.equalsIgnoreCaseText reports it
     * equal to the empty string.
     */
    public static String unit = "";

    /**
     * Static. TYPE_OTHER gives headers with year suffixes and quarterly rows that span two years.
     * TYPE_DEFAULT enables indented child rows and, in onClick, the tap toggle.
     */
    public static String displayMode = "";
    static AlertDialog alertDialog;


    View rootView;

    public String getCode() {
        return code;
    }

    public void setPosition(int i) {
        this.position = i;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Must run before bind, which relies on context, actionHandler and the cell and divider views
     * looked up here.
     */
    public ParameterItemView(Context context,
                             RequestCodeHandler actionHandler) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout to this view and returns this view,
        // so every findViewById below searches only this row's own children.
        rootView = inflater.inflate(R.layout.slkd_item_parameter, this);

        criteriaText = (TextView) rootView.findViewById(R.id.tv_tieuchi);
        column1Text = (TextView) rootView.findViewById(R.id.tv_1);
        column2Text = (TextView) rootView.findViewById(R.id.tv_2);
        column3Text = (TextView) rootView.findViewById(R.id.tv_3);
        column4Text = (TextView) rootView.findViewById(R.id.tv_4);
        column5Text = (TextView) rootView.findViewById(R.id.tv_5);
        column6Text = (TextView) rootView.findViewById(R.id.tv_6);
        column7Text = (TextView) rootView.findViewById(R.id.tv_7);
        column8Text = (TextView) rootView.findViewById(R.id.tv_8);
        column9Text = (TextView) rootView.findViewById(R.id.tv_9);
        column10Text = (TextView) rootView.findViewById(R.id.tv_10);
        column11Text = (TextView) rootView.findViewById(R.id.tv_11);
        column12Text = (TextView) rootView.findViewById(R.id.tv_12);
        closeText = (TextView) rootView.findViewById(R.id.tv_close);
        divider6 = rootView.findViewById(R.id.view_6);
        divider7 = rootView.findViewById(R.id.view_7);
        divider8 = rootView.findViewById(R.id.view_8);
        divider9 = rootView.findViewById(R.id.view_9);
        divider10 = rootView.findViewById(R.id.view_10);
        divider11 = rootView.findViewById(R.id.view_11);
        divider12 = rootView.findViewById(R.id.view_12);
        headerDivider = rootView.findViewById(R.id.view_header);
        bottomDivider = rootView.findViewById(R.id.view_bottom);
        // The static itemLayout now points at this row's layout, and the listener below is
        // registered on this row's instance.
        itemLayout = (LinearLayout) rootView.findViewById(R.id.ll_itemParam);
        itemLayout.setOnClickListener(this);

        this.context = context;
        // Replaces the shared list for every row; until bind supplies a list, the fills read this
        // new ReportData.
        this.itemList = new ReportData();
        this.actionHandler = actionHandler;
    }

    /**
     * Turns the row into a header. It styles every cell, writes column captions for the bound
     * period type and hides the columns that period does not use. Captions come from the static
     * year and displayMode, so bind must set those first. If the period type matches none of the
     * three constants, the layout's own captions stay.
     */
    private void applyLayoutStyle() {
        // Header look: grey background, centered text and bold type on the criteria cell and all
        // twelve columns.
        criteriaText.setBackgroundColor(getResources().getColor(R.color.GREY));
        column1Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column2Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column3Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column4Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column5Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column6Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column7Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column8Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column9Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column10Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column11Text.setBackgroundColor(getResources().getColor(R.color.GREY));
        column12Text.setBackgroundColor(getResources().getColor(R.color.GREY));

        criteriaText.setGravity(Gravity.CENTER);
        column1Text.setGravity(Gravity.CENTER);
        column2Text.setGravity(Gravity.CENTER);
        column3Text.setGravity(Gravity.CENTER);
        column4Text.setGravity(Gravity.CENTER);
        column5Text.setGravity(Gravity.CENTER);
        column6Text.setGravity(Gravity.CENTER);
        column7Text.setGravity(Gravity.CENTER);
        column8Text.setGravity(Gravity.CENTER);
        column9Text.setGravity(Gravity.CENTER);
        column10Text.setGravity(Gravity.CENTER);
        column11Text.setGravity(Gravity.CENTER);
        column12Text.setGravity(Gravity.CENTER);

        criteriaText.setTypeface(null, Typeface.BOLD);
        column1Text.setTypeface(null, Typeface.BOLD);
        column2Text.setTypeface(null, Typeface.BOLD);
        column3Text.setTypeface(null, Typeface.BOLD);
        column4Text.setTypeface(null, Typeface.BOLD);
        column5Text.setTypeface(null, Typeface.BOLD);
        column6Text.setTypeface(null, Typeface.BOLD);
        column7Text.setTypeface(null, Typeface.BOLD);
        column8Text.setTypeface(null, Typeface.BOLD);
        column9Text.setTypeface(null, Typeface.BOLD);
        column10Text.setTypeface(null, Typeface.BOLD);
        column11Text.setTypeface(null, Typeface.BOLD);
        column12Text.setTypeface(null, Typeface.BOLD);

        // Month headers use all twelve columns and hide nothing.
        if (periodType.equals(AppConstants2.PERIOD_MONTH)) {
            // OTHER mode suffixes each caption with the year: year N gives T1/N in column1 through
            // T12/N in column12.
            if (displayMode.equals(RegionReportConstants.TYPE_OTHER)) {
                criteriaText.setText(context.getString(R.string.txt_critial));
                column1Text.setText("T1/" + year);
                column2Text.setText("T2/" + year);
                column3Text.setText("T3/" + year);
                column4Text.setText("T4/" + year);
                column5Text.setText("T5/" + year);
                column6Text.setText("T6/" + year);
                column7Text.setText("T7/" + year);
                column8Text.setText("T8/" + year);
                column9Text.setText("T9/" + year);
                column10Text.setText("T10/" + year);
                column11Text.setText("T11/" + year);
                column12Text.setText("T12/" + year);
            } else {
                criteriaText.setText(context.getString(R.string.txt_critial));
                criteriaText.setGravity(Gravity.CENTER);
                column1Text.setText("T1");
                column2Text.setText("T2");
                column3Text.setText("T3");
                column4Text.setText("T4");
                column5Text.setText("T5");
                column6Text.setText("T6");
                column7Text.setText("T7");
                column8Text.setText("T8");
                column9Text.setText("T9");
                column10Text.setText("T10");
                column11Text.setText("T11");
                column12Text.setText("T12");
            }
        }

        // In OTHER mode a quarter header spans two years. For year N, columns 1-4 read Q1/N-1 to
        // Q4/N-1 and columns 5-8 read Q1/N to Q4/N. The other mode shows one year's four quarters.
        if (periodType.equals(AppConstants2.PERIOD_QUARTER)) {
            if (displayMode.equals(RegionReportConstants.TYPE_OTHER)) {
                criteriaText.setText(context.getString(R.string.txt_critial));
                column1Text.setText("Q1/"
                        + (Integer.valueOf(ParameterItemView.year).intValue() - 1));
                column2Text.setText("Q2/"
                        + (Integer.valueOf(ParameterItemView.year).intValue() - 1));
                column3Text.setText("Q3/"
                        + (Integer.valueOf(ParameterItemView.year).intValue() - 1));
                column4Text.setText("Q4/"
                        + (Integer.valueOf(ParameterItemView.year).intValue() - 1));
                column5Text.setText("Q1/"
                        + ParameterItemView.year);
                column6Text.setText("Q2/"
                        + ParameterItemView.year);
                column7Text.setText("Q3/"
                        + ParameterItemView.year);
                column8Text.setText("Q4/"
                        + ParameterItemView.year);
            } else {
                criteriaText.setText(context.getString(R.string.txt_critial));
                criteriaText.setGravity(Gravity.CENTER);
                column1Text.setText("Q1");
                column2Text.setText("Q2");
                column3Text.setText("Q3");
                column4Text.setText("Q4");

                // No method in this class sets a column back to VISIBLE, so columns hidden here
                // stay hidden if this same row is bound again with more columns.
                column5Text.setVisibility(View.GONE);
                column6Text.setVisibility(View.GONE);
                column7Text.setVisibility(View.GONE);
                column8Text.setVisibility(View.GONE);
            }

            // Both quarter layouts use at most eight columns, so columns 9-12 and dividers 10-12
            // are hidden.
            column9Text.setVisibility(View.GONE);
            column10Text.setVisibility(View.GONE);
            column11Text.setVisibility(View.GONE);
            column12Text.setVisibility(View.GONE);
            divider10.setVisibility(View.GONE);
            divider11.setVisibility(View.GONE);
            divider12.setVisibility(View.GONE);
        }

        // A year header ignores displayMode and uses five columns for the five years ending at
        // year: year N gives YN-4 in column1 through YN in column5.
        if (periodType.equals(AppConstants2.PERIOD_YEAR)) {

            criteriaText.setText(context.getString(R.string.txt_critial));
            column1Text.setText("Y"
                    + String.valueOf(Integer.valueOf(ParameterItemView.year).intValue() - 4));
            column2Text.setText("Y"
                    + String.valueOf(Integer.valueOf(ParameterItemView.year).intValue() - 3));
            column3Text.setText("Y"
                    + String.valueOf(Integer.valueOf(ParameterItemView.year).intValue() - 2));
            column4Text.setText("Y"
                    + String.valueOf(Integer.valueOf(ParameterItemView.year).intValue() - 1));
            column5Text.setText("Y"
                    + ParameterItemView.year);
            column6Text.setVisibility(View.GONE);
            column7Text.setVisibility(View.GONE);
            column8Text.setVisibility(View.GONE);
            column9Text.setVisibility(View.GONE);
            column10Text.setVisibility(View.GONE);
            column11Text.setVisibility(View.GONE);
            column12Text.setVisibility(View.GONE);
            divider10.setVisibility(View.GONE);
            divider11.setVisibility(View.GONE);
            divider12.setVisibility(View.GONE);
            divider6.setVisibility(View.GONE);
            divider7.setVisibility(View.GONE);
            divider8.setVisibility(View.GONE);
            divider9.setVisibility(View.GONE);
        }

        // Runs for every header, whatever the period type.
        headerDivider.setVisibility(View.GONE);
    }

    /**
     * Fills a monthly data row. It sets the criteria label, clears all twelve cells and scans
     * itemList, writing each matching value into the column named by its THANG_n code; for
     * example, THANG_7 goes to column7. When several items share one time code, the last in list
     * order wins.
     */
    private void fillMonthlyValues() {
        // OTHER mode always labels the row with the title, plus the unit when there is one.
        if (displayMode.equals(RegionReportConstants.TYPE_OTHER)) {
            if (!AppUtils2.equalsIgnoreCaseText(unit, "")) {
                criteriaText.setText(title + " (" + unit + ")");
            } else {
                criteriaText.setText(title);
            }
        } else {
            // In any other mode, an empty title marks a year row. Its label is the date caption
            // followed by the year, and its icon shows collapse when the bound item is visible and
            // expand otherwise; selectedItem must be non-null here.
            if (title.equals("")) {
                criteriaText.setText(context
                        .getString(R.string.financiadata_date)
                        + " "
                        + ParameterItemView.year);
                if (selectedItem.getVisible() == true) {
                    criteriaText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_collapse_circle, 0, 0, 0);
                } else {
                    criteriaText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_expand_circle, 0, 0, 0);
                }
            } else {
                if (!AppUtils2.equalsIgnoreCaseText(unit, "")) {
                    criteriaText.setText(title + " (" + unit + ")");
                } else {
                    criteriaText.setText(title);
                }
            }
        }

        // Only the unfiltered branch can set this, when any item of the bound year reports
        // children.
        Boolean haveChild = false;
        // Cells are cleared first, so a month with no matching item in this bind shows blank
        // instead of an earlier value.
        column1Text.setText("");
        column2Text.setText("");
        column3Text.setText("");
        column4Text.setText("");
        column5Text.setText("");
        column6Text.setText("");
        column7Text.setText("");
        column8Text.setText("");
        column9Text.setText("");
        column10Text.setText("");
        column11Text.setText("");
        column12Text.setText("");
        for (int i = 0; i < itemList.getItems().size(); i++) {
            ReportIndicator item = itemList.getItems().get(i);
            // This is set on every pass, so after the loop the bottom divider is visible exactly
            // when the list is non-empty. With three items, passes 0 and 1 hide it and pass 2
            // shows it; an empty list leaves it as it was.
            if (i == itemList.getItems().size() - 1) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }

            // With a filter code, only items of that indicator and the bound year count. In
            // TYPE_DEFAULT such a row is drawn as a child: indented by 60 pixels and in italics.
            if (!itemCode.equals("")) {
                if (item.getIndicatorCode().equals(itemCode)
                        && item.getYear().equals(ParameterItemView.year)) {
                    if (displayMode.equals(RegionReportConstants.TYPE_DEFAULT)) {
                        criteriaText.setPadding(60, 0, 0, 0);
                        criteriaText.setTypeface(null, Typeface.ITALIC);
                    }
                    // Time codes outside THANG_1 to THANG_12 match no branch and are skipped.
                    if (item.getTimeCode().equals("THANG_1")) {
                        column1Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_2")) {
                        column2Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_3")) {
                        column3Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_4")) {
                        column4Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_5")) {
                        column5Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_6")) {
                        column6Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_7")) {
                        column7Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_8")) {
                        column8Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_9")) {
                        column9Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_10")) {
                        column10Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_11")) {
                        column11Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_12")) {
                        column12Text.setText(item.getValue());
                    }
                }
            } else {
                // Without a filter, every item of the bound year is written, and any item with
                // children flags the row.
                if (item.getYear().equals(ParameterItemView.year)) {
                    if (item.getHaveChild() == true) {
                        haveChild = true;
                    }
                    if (item.getTimeCode().equals("THANG_1")) {
                        column1Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_2")) {
                        column2Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_3")) {
                        column3Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_4")) {
                        column4Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_5")) {
                        column5Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_6")) {
                        column6Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_7")) {
                        column7Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_8")) {
                        column8Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_9")) {
                        column9Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_10")) {
                        column10Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_11")) {
                        column11Text.setText(item.getValue());
                    }
                    if (item.getTimeCode().equals("THANG_12")) {
                        column12Text.setText(item.getValue());
                    }
                }
            }
            // This sits inside the loop, so it runs once per item and replaces the icon chosen
            // from getVisible above. Once haveChild is set, the collapse icon stays and the bound
            // item is marked as having children; until then the icon is cleared. The filtered
            // branch never sets haveChild, so with a non-empty list the icon ends cleared.
            if (haveChild) {
                selectedItem.setHaveChild(true);
                criteriaText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_collapse_circle, 0, 0, 0);
            } else {
                criteriaText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

    }

    /**
     * Fills a quarterly data row by mapping QUY_n codes to columns. OTHER mode lays two years side
     * by side in eight cells. Any other mode uses four cells for the bound year and follows the
     * same filter, child-row, divider and icon rules as the monthly fill.
     */
    private void fillQuarterlyValues() {
        if (displayMode.equals(RegionReportConstants.TYPE_OTHER)) {
            if (!AppUtils2.equalsIgnoreCaseText(unit, "")) {
                criteriaText.setText(title + " (" + unit + ")");
            } else {
                criteriaText.setText(title);
            }

            // Clears the eight cells in use and hides the rest.
            column1Text.setText("");
            column2Text.setText("");
            column3Text.setText("");
            column4Text.setText("");
            column5Text.setText("");
            column6Text.setText("");
            column7Text.setText("");
            column8Text.setText("");
            column9Text.setVisibility(View.GONE);
            column10Text.setVisibility(View.GONE);
            column11Text.setVisibility(View.GONE);
            column12Text.setVisibility(View.GONE);
            divider10.setVisibility(View.GONE);
            divider11.setVisibility(View.GONE);
            divider12.setVisibility(View.GONE);
            // This loop compares indicator codes even when itemCode is empty, in which case it
            // matches only items with an empty code. It never changes the bottom divider or the
            // icon.
            for (int i = 0; i < itemList.getItems().size(); i++) {
                ReportIndicator item = itemList.getItems().get(i);
                if (item.getIndicatorCode().equals(itemCode)) {
                    // Previous-year quarters go to columns 1-4 and the bound year's quarters to
                    // columns 5-8. For year N, a QUY_3 item of year N-1 lands in column3, and a
                    // QUY_3 item of year N lands in column7.
                    if (item.getYear().equals(
                            String.valueOf(Integer.valueOf(ParameterItemView.year).intValue() - 1))) {
                        if (item.getTimeCode().equals("QUY_1")) {
                            column1Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_2")) {
                            column2Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_3")) {
                            column3Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_4")) {
                            column4Text.setText(item.getValue());
                        }
                    }
                    if (item.getYear().equals(ParameterItemView.year)) {
                        if (item.getTimeCode().equals("QUY_1")) {
                            column5Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_2")) {
                            column6Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_3")) {
                            column7Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_4")) {
                            column8Text.setText(item.getValue());
                        }
                    }
                }
            }
        } else {
            // Same label and icon choice as the non-OTHER branch of the monthly fill.
            if (title.equals("")) {
                criteriaText.setText(context
                        .getString(R.string.financiadata_date)
                        + " "
                        + ParameterItemView.year);
                if (selectedItem.getVisible() == true) {
                    criteriaText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_collapse_circle, 0, 0, 0);
                } else {
                    criteriaText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_expand_circle, 0, 0, 0);
                }

            } else {
                if (!AppUtils2.equalsIgnoreCaseText(unit, "")) {
                    criteriaText.setText(title + " (" + unit + ")");
                } else {
                    criteriaText.setText(title);
                }
            }
            // Only four cells are used, so columns 5-12 and dividers 10-12 are hidden.
            column1Text.setText("");
            column2Text.setText("");
            column3Text.setText("");
            column4Text.setText("");
            column5Text.setVisibility(View.GONE);
            column6Text.setVisibility(View.GONE);
            column7Text.setVisibility(View.GONE);
            column8Text.setVisibility(View.GONE);
            column9Text.setVisibility(View.GONE);
            column10Text.setVisibility(View.GONE);
            column11Text.setVisibility(View.GONE);
            column12Text.setVisibility(View.GONE);
            divider10.setVisibility(View.GONE);
            divider11.setVisibility(View.GONE);
            divider12.setVisibility(View.GONE);
            Boolean haveChild = false;
            for (int i = 0; i < itemList.getItems().size(); i++) {
                if (i == itemList.getItems().size() - 1) {
                    bottomDivider.setVisibility(View.VISIBLE);
                } else {
                    bottomDivider.setVisibility(View.GONE);
                }
                ReportIndicator item = itemList.getItems().get(i);
                // A filtered match is drawn as an indented italic child in every non-OTHER mode,
                // whereas the monthly fill requires TYPE_DEFAULT.
                if (!itemCode.equals("")) {
                    if (item.getIndicatorCode().equals(itemCode)
                            && item.getYear().equals(ParameterItemView.year)) {
                        criteriaText.setPadding(60, 0, 0, 0);
                        criteriaText.setTypeface(null, Typeface.ITALIC);
                        if (item.getTimeCode().equals("QUY_1")) {
                            column1Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_2")) {
                            column2Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_3")) {
                            column3Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_4")) {
                            column4Text.setText(item.getValue());
                        }
                    }
                } else {
                    if (item.getYear().equals(ParameterItemView.year)) {
                        if (item.getHaveChild() == true) {
                            haveChild = true;
                        }
                        if (item.getTimeCode().equals("QUY_1")) {
                            column1Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_2")) {
                            column2Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_3")) {
                            column3Text.setText(item.getValue());
                        }
                        if (item.getTimeCode().equals("QUY_4")) {
                            column4Text.setText(item.getValue());
                        }
                    }
                }
                // As in the monthly fill, this runs per item and overrides the icon set above.
                if (haveChild) {
                    selectedItem.setHaveChild(true);
                    criteriaText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_collapse_circle, 0, 0, 0);
                } else {
                    criteriaText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Fills a yearly data row with five cells, one per year from year minus four up to year. It
     * ignores time codes and displayMode and never marks children. It uses only items whose
     * indicator code equals itemCode, so an empty itemCode matches only items with an empty code.
     */
    private void fillYearlyValues() {
        criteriaText.setText(ParameterItemView.year);
        column1Text.setText("");
        column2Text.setText("");
        column3Text.setText("");
        column4Text.setText("");
        column5Text.setText("");
        column6Text.setVisibility(View.GONE);
        column7Text.setVisibility(View.GONE);
        column8Text.setVisibility(View.GONE);
        column9Text.setVisibility(View.GONE);
        column10Text.setVisibility(View.GONE);
        column11Text.setVisibility(View.GONE);
        column12Text.setVisibility(View.GONE);
        divider10.setVisibility(View.GONE);
        divider11.setVisibility(View.GONE);
        divider12.setVisibility(View.GONE);
        divider6.setVisibility(View.GONE);
        divider7.setVisibility(View.GONE);
        divider8.setVisibility(View.GONE);
        divider9.setVisibility(View.GONE);
        if (!AppUtils2.equalsIgnoreCaseText(unit, "")) {
            criteriaText.setText(title + " (" + unit + ")");
        } else {
            criteriaText.setText(title);
        }

        // Same bottom-divider rule as the monthly fill: after the loop, the divider is visible
        // exactly when the list is non-empty.
        for (int i = 0; i < itemList.getItems().size(); i++) {

            if (i == itemList.getItems().size() - 1) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }

            ReportIndicator item = itemList.getItems().get(i);
            // The item's year chooses the column. For year N, an item of year N-2 goes to column3
            // and one of year N goes to column5; items outside N-4 to N are skipped. Each
            // comparison parses year again, so year must be a decimal integer.
            if (item.getIndicatorCode().equals(itemCode)) {
                if (item.getYear().equals(
                        String.valueOf(Integer.valueOf(ParameterItemView.year).intValue() - 4))) {
                    column1Text.setText(item.getValue());
                }
                if (item.getYear().equals(
                        String.valueOf(Integer.valueOf(ParameterItemView.year).intValue() - 3))) {
                    column2Text.setText(item.getValue());
                }
                if (item.getYear().equals(
                        String.valueOf(Integer.valueOf(ParameterItemView.year).intValue() - 2))) {
                    column3Text.setText(item.getValue());
                }
                if (item.getYear().equals(
                        String.valueOf(Integer.valueOf(ParameterItemView.year).intValue() - 1))) {
                    column4Text.setText(item.getValue());
                }
                if (item.getYear().equals(ParameterItemView.year)) {
                    column5Text.setText(item.getValue());
                }
            }

        }
    }

    /**
     * Stores the row's inputs and draws the row. Every input except item goes into a static field,
     * so each bind changes what all rows read afterwards. Header mode takes priority over the
     * period type. unit must be non-null because equals is called on it, and isHeader must be
     * non-null because the if unboxes it.
     */
    public void bind(String displayMode, String itemCode, String title, String unit,
                     ReportIndicator item, ReportData list, String periodType, String year,
                     Boolean isHeader) {
        selectedItem = item;
        // this.displayMode names a static field, so this writes the shared value rather than a
        // per-row copy.
        this.displayMode = displayMode;
        isHeaderMode = isHeader;
        this.itemCode = itemCode;
        this.title = title;
        // These fields must be set before the draw call below, because the fills read the fields
        // rather than the arguments.
        itemList = list;
        ParameterItemView.year = year;
        this.periodType = periodType;
        this.unit = unit;
        // The localized percent string is shortened to %, so labels read as the title followed by
        // (%).
        if (this.unit.equals(context.getString(R.string.percent))) {
            this.unit = "%";
        }
        // A header ignores the data list; applyLayoutStyle reads only period type, display mode
        // and year. A period type that matches none of the three constants leaves a data row
        // unchanged.
        if (isHeaderMode) {
            applyLayoutStyle();
        } else if (this.periodType.equals(AppConstants2.PERIOD_MONTH)) {
            fillMonthlyValues();
        } else if (this.periodType.equals(AppConstants2.PERIOD_QUARTER)) {
            fillQuarterlyValues();
        } else if (this.periodType.equals(AppConstants2.PERIOD_YEAR)) {
            fillYearlyValues();
        }

    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPosition() {
        return position;
    }

    public void setRowTag(String tag) {
        this.tag = tag;
    }

    public String getRowTag() {
        return tag;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * The period type of the last bind. periodType is static, so every row returns the same value.
     */
    public String getPeriod() {
        return periodType;
    }

    /**
     * Acts only on taps on the row layout. The toggle needs TYPE_DEFAULT, a period other than
     * year, and a bound item that has children. The item's haveChild flag may come from the data
     * or be set by a fill that found children.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_itemParam:
                // Toggle expand/collapse of a parent row that has children
                if (displayMode.equals(RegionReportConstants.TYPE_DEFAULT)
                        && !periodType.equals(AppConstants2.PERIOD_YEAR)) {
                    // A non-empty year combined with an empty parent title identifies a top-level
                    // row; selectedItem must be non-null at this point.
                    if (selectedItem.getYear().equals("") == false
                            && selectedItem.getParentTitle().equals("")) {
                        if (selectedItem.getHaveChild() == true) {
                            selectedItem
                                    .setVisible(!selectedItem.getVisible());
                            // The visible flag is flipped before dispatch, so the handler receives
                            // the item already in its new state.
                            actionHandler.dispatch(
                                    18995810,
                                    selectedItem);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
