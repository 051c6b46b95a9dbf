/*
 * A dialog for choosing a month and year between month 1 of minYear and the period passed to
 * showPicker. showPicker parses that "MM/yyyy" period, keeps it as currentMonth and currentYear,
 * and routes every control to onClick. The step methods read the shown numbers back from monthText
 * and yearText, change them with month wrap-around, and call updateButtons to hide arrows at the
 * limits. Confirm reports the picked values and a flag through ConfirmListener unless they lie
 * after the current period; reset reports the current period. Closing only hides the dialog, so
 * showDialog can bring it back with its last values.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.voffice.callback.ConfirmListener;
import com.jalrolix.voffice.mb.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MonthYearPicker implements View.OnClickListener {

    ImageButton monthUpButton;
    Activity activity;
    ImageButton yearUpButton;
    ImageButton monthDownButton;
    ImageButton yearDownButton;
    LinearLayout monthUpLayout;
    LinearLayout yearUpLayout;
    LinearLayout monthDownLayout;
    LinearLayout yearDownLayout;
    TextView closeView;
    TextView resetView;
    TextView confirmView;
    View resetDivider;
    TextView monthText;
    TextView yearText;
    Dialog dialog;
    /**
     * Set by showPicker from the period; upper bound for navigation and the values resetToDefault
     * restores.
     */
    int currentMonth;
    int currentYear;
    /**
     * Lowest reachable year: year-down is hidden at it, and month-down at its month 1.
     */
    int minYear = 2015;

    ConfirmListener callback;

    /**
     * Decides each arrow from the given values, not from the text views. INVISIBLE keeps the
     * arrow's space so the layout does not shift; the button, its parent and its surrounding
     * layout are hidden and made unclickable together.
     */
    private void updateButtons(int month, int year) {
        //maxYear
        if (year >= currentYear) {
            yearUpButton.setVisibility(View.INVISIBLE);
            ((View) yearUpButton.getParent()).setVisibility(View.INVISIBLE);
            yearUpButton.setClickable(false);
            yearUpLayout.setVisibility(View.INVISIBLE);
            yearUpLayout.setClickable(false);
        } else {
            yearUpButton.setVisibility(View.VISIBLE);
            ((View) yearUpButton.getParent()).setVisibility(View.VISIBLE);
            yearUpButton.setClickable(true);
            yearUpLayout.setVisibility(View.VISIBLE);
            yearUpLayout.setClickable(true);
        }

        //minYear

        if (year <= minYear) {
            yearDownButton.setVisibility(View.INVISIBLE);
            ((View) yearDownButton.getParent()).setVisibility(View.INVISIBLE);
            yearDownButton.setClickable(false);
            yearDownLayout.setVisibility(View.INVISIBLE);
            yearDownLayout.setClickable(false);
        } else {
            yearDownButton.setVisibility(View.VISIBLE);
            ((View) yearDownButton.getParent()).setVisibility(View.VISIBLE);
            yearDownButton.setClickable(true);
            yearDownLayout.setVisibility(View.VISIBLE);
            yearDownLayout.setClickable(true);
        }

        //maxMonth
        if (year >= currentYear && month >= 12) {
            monthUpButton.setVisibility(View.INVISIBLE);
            ((View) monthUpButton.getParent()).setVisibility(View.INVISIBLE);
            monthUpButton.setClickable(false);
            monthUpLayout.setVisibility(View.INVISIBLE);
            monthUpLayout.setClickable(false);
        } else {
            monthUpButton.setVisibility(View.VISIBLE);
            ((View) monthUpButton.getParent()).setVisibility(View.VISIBLE);
            monthUpButton.setClickable(true);
            monthUpLayout.setVisibility(View.VISIBLE);
            monthUpLayout.setClickable(true);
        }

        //minMonth
        if (year <= minYear && month <= 1) {
            monthDownButton.setVisibility(View.INVISIBLE);
            ((View) monthDownButton.getParent()).setVisibility(View.INVISIBLE);
            monthDownButton.setClickable(false);
            monthDownLayout.setVisibility(View.INVISIBLE);
            monthDownLayout.setClickable(false);
        } else {
            monthDownButton.setVisibility(View.VISIBLE);
            ((View) monthDownButton.getParent()).setVisibility(View.VISIBLE);
            monthDownButton.setClickable(true);
            monthDownLayout.setVisibility(View.VISIBLE);
            monthDownLayout.setClickable(true);
        }

    }

    /**
     * A month after currentMonth within currentYear is rejected with a toast and the dialog stays
     * open.
     */
    private void confirmSelection() {
        int month = Integer.parseInt(monthText.getText().toString());
        int year = Integer.parseInt(yearText.getText().toString());
        if (year == currentYear && month > currentMonth) {
            Toast.makeText(activity, activity.getResources().getString(R.string.title_cf_period), Toast.LENGTH_LONG).show();
            return;
        }
        hideDialog();
        // The flag is false only for an earlier month of currentYear: with currentMonth 5, month 3
        // of currentYear gives false, month 5 gives true, and any month of an earlier year gives
        // true.
        boolean newDesc = (year == currentYear && month < currentMonth) ? false : true;
        if (callback != null)
            callback.onConfirmed(monthText.getText().toString(), yearText.getText().toString(), newDesc);
    }

    /**
     * Restores the period from showPicker and reports it with the flag true, without the confirm
     * check.
     */
    private void resetToDefault() {
        hideDialog();
        // showPicker first displayed a zero-padded month such as "05"; reset writes the plain
        // number, "5".
        monthText.setText(String.valueOf(currentMonth));
        yearText.setText(String.valueOf(currentYear));
        if (callback != null)
            callback.onConfirmed(Integer.toString(currentMonth), Integer.toString(currentYear), true);
    }

    private void nextMonth() {
        int month = Integer.parseInt(monthText.getText().toString());
        int year = Integer.parseInt(yearText.getText().toString());
        month++;
        // Wraps past month 12: month 12 of year Y becomes month 1 of Y+1.
        if (month == 13) {
            year++;
            month = 1;
        }
        updateButtons(month, year);
        monthText.setText(String.valueOf(month));
        yearText.setText(String.valueOf(year));
    }

    private void previousMonth() {
        int month = Integer.parseInt(monthText.getText().toString());
        int year = Integer.parseInt(yearText.getText().toString());
        month--;
        // Wraps below month 1: month 1 of year Y becomes month 12 of Y-1.
        if (month == 0) {
            month = 12;
            year--;
        }
        updateButtons(month, year);
        monthText.setText(String.valueOf(month));
        yearText.setText(String.valueOf(year));
    }

    /**
     * Keeps the month unchanged, so the pair may land after currentMonth in currentYear;
     * confirmSelection catches that.
     */
    private void nextYear() {
        int month = Integer.parseInt(monthText.getText().toString());
        int year = Integer.parseInt(yearText.getText().toString());
        year = year + 1;
        yearText.setText(String.valueOf(year));
        updateButtons(month, year);
    }

    private void previousYear() {
        int month = Integer.parseInt(monthText.getText().toString());
        int year = Integer.parseInt(yearText.getText().toString());
        year = year - 1;
        yearText.setText(String.valueOf(year));
        updateButtons(month, year);
    }

    public void resizeWindow() {
        if (dialog != null) {
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Builds a new dialog on each call; period is expected as "MM/yyyy".
     */
    public void showPicker(Activity invoker, String period, ConfirmListener callback) {
        this.callback = callback;
        this.activity = invoker;
        View view = LayoutInflater.from(invoker).inflate(R.layout.datepicker_month_year, null);
        dialog = new Dialog(invoker, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

        monthUpButton = (ImageButton) view.findViewById(R.id.imtb_month_up);
        yearUpButton = (ImageButton) view.findViewById(R.id.imtb_year_up);
        monthDownButton = (ImageButton) view.findViewById(R.id.imtb_month_down);
        yearDownButton = (ImageButton) view.findViewById(R.id.imtb_year_down);

        monthUpLayout = (LinearLayout) view.findViewById(R.id.ll_month_up);
        yearUpLayout = (LinearLayout) view.findViewById(R.id.ll_year_up);
        monthDownLayout = (LinearLayout) view.findViewById(R.id.ll_month_down);
        yearDownLayout = (LinearLayout) view.findViewById(R.id.ll_year_down);

        monthText = (TextView) view.findViewById(R.id.tv_month);
        yearText = (TextView) view.findViewById(R.id.tv_year);

        closeView = (TextView) view.findViewById(R.id.tv_close);
        confirmView = (TextView) view.findViewById(R.id.tv_confirm);
        resetView = (TextView) view.findViewById(R.id.tv_reset);
        resetView.setVisibility(View.VISIBLE);
        resetDivider = view.findViewById(R.id.v_reset);
        resetDivider.setVisibility(View.VISIBLE);

        // Each arrow is registered on both the image button and its surrounding layout, so a tap
        // on either steps the value.
        monthUpButton.setOnClickListener(this);
        yearUpButton.setOnClickListener(this);
        monthDownButton.setOnClickListener(this);
        yearDownButton.setOnClickListener(this);

        monthUpLayout.setOnClickListener(this);
        yearUpLayout.setOnClickListener(this);
        monthDownLayout.setOnClickListener(this);
        yearDownLayout.setOnClickListener(this);

        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        resetView.setOnClickListener(this);

        // Parsing is lenient by default, so a month such as "13" rolls into the next year instead
        // of failing. The month is re-formatted with "MM", so the first display is zero padded,
        // such as "05".
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy", Locale.ENGLISH);
        try {
            Date date = sdf.parse(period);
            String month = new SimpleDateFormat("MM").format(date);
            String year = new SimpleDateFormat("yyyy").format(date);
            this.currentYear = Integer.parseInt(year);
            this.currentMonth = Integer.parseInt(month);
            monthText.setText(month);
            yearText.setText(year);
            this.updateButtons(Integer.parseInt(month), Integer.parseInt(year));
        } catch (Exception e) {
            e.printStackTrace();
            monthText.setText("");
            yearText.setText("");
        }

        this.callback = callback;
        this.activity = invoker;
    }

    /**
     * Re-shows a dialog hidden by close, confirm or reset; does nothing before showPicker.
     */
    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imtb_month_up:
            case R.id.ll_month_up:
                nextMonth();
                break;
            case R.id.imtb_year_up:
            case R.id.ll_year_up:
                nextYear();
                break;
            case R.id.imtb_month_down:
            case R.id.ll_month_down:
                previousMonth();
                break;
            case R.id.imtb_year_down:
            case R.id.ll_year_down:
                previousYear();
                break;
            case R.id.tv_close:
                // Close only hides the dialog; no callback is made.
                hideDialog();
                break;
            case R.id.tv_reset:
                resetToDefault();
                break;
            case R.id.tv_confirm:
                confirmSelection();
                break;
        }
    }

}
