package com.jalrolix.voffice.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.jalrolix.voffice.callback.RequestCodeHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date picker dialog. On OK the chosen {@link Date} goes to the handler as
 * {@code dispatch(RequestCodeHandler.CODE_158111109, date)}; the handler tells which field it is for
 * by the key given to show, kept in the static fields below (screens read it under several names).
 */
public class DatePickerHelper {

    /** The key of the picker shown last (the same value under each name callers read). */
    public static String PICKER_TAG = "";
    public static String currentTag = "";
    public static String currentKey = "";
    public static String pickerKey = "";
    public static String selectedKey = "";
    public static String pickerType = "";

    private AlertDialog dialog;

    /**
     * Shows a date picker for the field named key, starting at date (today when null).
     */
    public void show(Context context, String key, Date date, RequestCodeHandler handler) {
        open(context, key, date, handler, false);
    }

    /**
     * Shows a date and time picker: the screen's mode is passed for forms whose dates carry an hour
     * and minute.
     */
    public void show(Context context, String key, Date date, RequestCodeHandler handler, int mode) {
        open(context, key, date, handler, true);
    }

    private void open(Context context, String key, Date date, final RequestCodeHandler handler, boolean withTime) {
        PICKER_TAG = key;
        currentTag = key;
        currentKey = key;
        pickerKey = key;
        selectedKey = key;
        pickerType = key;
        dismiss();
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        if (date != null) {
            calendar.setTime(date);
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        layout.addView(datePicker);
        final TimePicker timePicker = withTime ? new TimePicker(context) : null;
        if (timePicker != null) {
            timePicker.setIs24HourView(Boolean.TRUE);
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            layout.addView(timePicker);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (timePicker != null) {
                            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                            calendar.set(Calendar.MINUTE, timePicker.getMinute());
                        }
                        handler.dispatch(RequestCodeHandler.CODE_158111109, calendar.getTime());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }

    /**
     * Closes the picker if it is open.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void cancel() {
        dismiss();
    }

    public void close() {
        dismiss();
    }

    /**
     * Closes the picker once its date has been taken (the name one list screen calls).
     */
    public void execute() {
        dismiss();
    }

    /**
     * Fits an open picker to the screen again after a rotation.
     */
    public void refreshLayout(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void updateContext(Context context) {
        if (context instanceof Activity) {
            refreshLayout((Activity) context);
        }
    }
}
