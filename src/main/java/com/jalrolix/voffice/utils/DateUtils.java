/*
 * Helpers that turn date text in day/month/year, ISO year-month-day and compact timestamp forms
 * into Date values and back, read parts of the current date, and test date ranges and weeks.
 * Static methods build a new SimpleDateFormat on each call, while the instance methods share the
 * two formatter fields of their object. On a parse failure several static methods pass the
 * exception to DialogUtils.handleException and return a fallback (zero, null, the current time or
 * false). daysSince and the instance methods instead throw ParseException to the caller.
 * compareDateRange reads its fields through parseDateOrYear, so each field may hold a full date or
 * a bare year.
 */
package com.jalrolix.voffice.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;

import com.jalrolix.voffice.mb.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {
    /**
     * Used only by the instance methods, which pair it with isoDateFormat to convert between
     * day/month/year and ISO text; each DateUtils object has its own pair.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static long elapsedMillis(String startTimestamp, String endTimestamp) {
        long duration = 0L;

        // Same pattern that getCurrentTimestamp writes, so two of its stamps can be subtracted;
        // stamps 1.25 seconds apart give 1250. On a parse failure the exception is printed and 0
        // is returned.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss.SSS");

        try {
            Date start = format.parse(startTimestamp);
            Date end = format.parse(endTimestamp);

            duration = end.getTime() - start.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return duration;
    }

    // Returns -1 if valid, 0 if the first date is in the future, 1 if the second date is in the future,
    // 2 if the first date is after the second one (later checks take precedence).
    public static Integer compareDateRange(EditText edtEndDate, EditText edtStartDate)
    {
        int result = -1;

        // Taken once, so both future checks compare against the same instant.
        Date currentDate = new Date();
        // Empty fields skip their checks. A bare year parses to 1 January of that year, so the
        // current year never counts as future.
        if (edtEndDate.getText().length()>0)
        {
            Date endDate = DateUtils.parseDateOrYear(edtEndDate.getText().toString().trim());
            if (endDate.after(currentDate))
                result = 0;
        }

        if (edtStartDate.getText().length()>0)
        {
            Date startDate = DateUtils.parseDateOrYear(edtStartDate.getText().toString().trim());
            if (startDate.after(currentDate))
                result = 1;
        }

        // Runs last, so an out-of-order range reports 2 even when a future date was found earlier.
        if (edtStartDate.getText().length()>0 && edtEndDate.getText().length()>0)
        {
            Date startDate = DateUtils.parseDateOrYear(edtEndDate.getText().toString().trim());
            Date endDate = DateUtils.parseDateOrYear(edtStartDate.getText().toString().trim());

            if (startDate.after(endDate))
                result = 2;
        }
        return result;
    }

    // Formats a number of hours as "dd <day> hh:mm" or "hh:mm" when less than a day.
    public static String formatHoursToText(float timeInHours, Context mcontext) {

        int day;
        int hour;
        int minute;

        // Hours and minutes are truncated, not rounded: 2.75 gives 2 h 45 min, printed as "02:45".
        if (timeInHours < 24) {
            day = 0;
            hour = (int) timeInHours;
            minute = (int) (60 * (timeInHours - hour));

        }  else {
            // For 30.5 the day is 1, the hour 30.5 - 24 = 6 and the minutes 60 * 0.5 = 30, printed
            // as "01 <day> 06:30".
            day = (int) (timeInHours / 24);
            hour = (int) (timeInHours - 24 * day);
            minute = (int) (60 * (timeInHours - 24 * day - hour));

        }

        if (day != 0) {
            String time = "";
            if (day >= 10)
                time += "" + day + " " + mcontext.getResources().getString(R.string.day_string);
            else
                time += "" + 0 + day + " " + mcontext.getResources().getString(R.string.day_string);

            if (hour >= 10)
                time += " " + hour;
            else
                time += " " + 0 + hour;

            if (minute >= 10)
                time += ":" + minute;
            else
                time += ":" + 0 + minute;
            return time;

        } else {
            String time = "";
            if (hour >= 10)
                time += "" + hour + ":";
            else
                time += "" + 0 + hour + ":";

            if (minute >= 10)
                time += "" + minute;
            else
                time += "" + 0 + minute;
            return time;
        }
    }

    public static String getDefaultFromDate(Context mContext)
    {
        String fromDate = "";
        try {
            Calendar cal = Calendar.getInstance();
            // The day is added before the month is taken away, so the result is one month back
            // plus one day; from 31 March this gives 1 April, then 1 March.
            cal.add(Calendar.DATE, 1);
            cal.add(Calendar.MONTH, -1);
            SimpleDateFormat sdfFMD = new SimpleDateFormat("dd/MM/yyyy");
            fromDate = sdfFMD.format(cal.getTime());
        }
        catch (Exception ex)
        {
            DialogUtils.handleException(mContext, ex);
        }
        return fromDate;
    }

    public static Date parseDate(String dateText, Context mContext) {
        Date dFrom = null;
        SimpleDateFormat sdfFMD = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // Empty text returns null without parsing. A null text throws NullPointerException,
            // which the ParseException catch does not handle.
            if (dateText.length() > 0)
                dFrom = sdfFMD.parse(dateText);
        } catch (ParseException ex) {
            DialogUtils.handleException(mContext, ex);
        }
        return dFrom;
    }

    public static String getCurrentMonth() {
        String currentMonth = "";
        SimpleDateFormat sdfFMD = new SimpleDateFormat("dd/MM/yyyy");
        // The middle part of the padded day/month/year text is the two-digit month, such as "07".
        currentMonth = sdfFMD.format(new Date()).split("/")[1];
        return currentMonth;
    }

    public static Date parseDateTime(String dateText, Context mContext) {
        Date dFrom = null;
        SimpleDateFormat sdfFMD = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            if (dateText.length() > 0)
                dFrom = sdfFMD.parse(dateText);
        } catch (ParseException ex) {
            DialogUtils.handleException(mContext, ex);
        }
        return dFrom;
    }

    public static String getCurrentYear() {
        String currentYear = "";
        SimpleDateFormat sdfFMD = new SimpleDateFormat("dd/MM/yyyy");
        // The third part is the four-digit year.
        currentYear = sdfFMD.format(new Date()).split("/")[2];
        return currentYear;
    }

    public static long daysSince(String strDate) throws ParseException {
        long daysSince = 0;
        if(strDate!=null) {
            Date currentDate = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date date = formatter.parse(strDate);
            // The parsed date is midnight and the division truncates, so any time today gives 0
            // and yesterday gives 1. A future date gives zero or a negative count. A null input
            // returns 0 without parsing.
            daysSince =  (new Date().getTime() - date.getTime()) / (24 * 60 * 60 * 1000);
        }
        return daysSince;
    }

    public static String getCurrentDate() {
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        return formatter.format(currentDate);
    }

    public static String getCurrentDateTime() {
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return formatter.format(currentDate);
    }

    public static Date parseDateOrYear(String date_no)
    {
        Date date = new Date();
        try {
            SimpleDateFormat sdf;
            // More than two slash-separated parts selects the full date pattern; anything else is
            // read as a year alone. If parsing fails, the current time set above is returned.
            if (date_no.split("/").length > 2)
                sdf = new SimpleDateFormat("dd/MM/yyyy");
            else
                sdf = new SimpleDateFormat("yyyy");
            date = sdf.parse(date_no);
        }catch (Exception ex) {
            DialogUtils.handleException(null, ex);
        }

        return date;
    }

    public static Date parseDateTimeOrYear(String date_no)
    {
        Date date = new Date();
        try {
            SimpleDateFormat sdf;
            // Same choice as parseDateOrYear, but the full pattern also needs hours and minutes
            // after the date.
            if (date_no.split("/").length > 2)
                sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            else
                sdf = new SimpleDateFormat("yyyy");
            date = sdf.parse(date_no);
        }catch (Exception ex) {
            DialogUtils.handleException(null, ex);
        }

        return date;
    }

    // Checks whether the date falls in the current week (Monday to Sunday).
    public static Boolean isInCurrentWeek(String date) {
        Boolean result = false;
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            String[] days = new String[7];
            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so delta moves back to Monday. On
            // Sunday delta is -6, so the seven days start on the Monday before it.
            int delta = -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7);
            cal.add(Calendar.DATE, delta );
            for (int i = 0; i < 7; i++)
            {
                // Stores the seven days as padded day/month/year strings, so the test below is a
                // plain string match and ignores the time of day.
                days[i] = formatter.format(cal.getTime());
                cal.add(Calendar.DATE, 1);
            }
            Date currentDate = new Date();
            // Parsing and reformatting pads the input, so single-digit days and months still match
            // the stored strings. A parse failure is reported and leaves the result false.
            String dateReceived_s = formatter.format(formatter.parse(date));
            for (int i = 0; i < days.length; i++) {
                if (dateReceived_s.equals(days[i].toString()))
                    result = true;
            }

        } catch (Exception ex) {
            DialogUtils.handleException(null, ex);
        }

        return result;
    }

    public static String getCurrentTimestamp() {
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss.SSS");
        return formatter.format(currentDate);
    }

    // Checks whether the date falls in the previous week (Monday to Sunday).
    public static Boolean isInPreviousWeek(String date) {
        Boolean result = false;
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            String[] days = new String[7];
            int delta = -((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7);
            // The extra seven days back move to the week before. On a Wednesday DAY_OF_WEEK is 4,
            // (4 + 5) % 7 = 2 and delta is -2, so the total shift of -9 lands on the previous
            // Monday.
            cal.add(Calendar.DATE, -7 );
            cal.add(Calendar.DATE, (delta));
            for (int i = 0; i < 7; i++) {
                days[i] = formatter.format(cal.getTime());
                cal.add(Calendar.DATE, 1);
            }
            Date currentDate = new Date();
            String dateReceived_s = formatter.format(formatter.parse(date));
            for (int i = 0; i < days.length; i++) {
                if (dateReceived_s.equals(days[i].toString()))
                    result = true;
            }

        } catch (Exception ex) {
            DialogUtils.handleException(null, ex);
        }

        return result;
    }

    public static String getCurrentCompactDate() {
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(currentDate);
    }

    public static String getFirstWord(String text) {
        // Returns the first token only when the trimmed text has at least two space-separated
        // tokens; a single word returns "". Repeated spaces create empty tokens, and these count
        // toward that total.
        if(text.trim().split(" ").length>1)
        return  text.trim().split(" ")[0];
        else
            return "";
    }

    public String formatCurrentDate()
    {
        Date currentDate = new Date();
        return this.dateFormat.format(currentDate);
    }

    /**
     * Parsing and reformatting yields the zero-padded day/month/year form. Lenient parsing rolls
     * out-of-range fields over, so day 32 of a month becomes a day in the next month.
     */
    public String normalizeDate (String date) throws ParseException {
        Date currentDate = new Date();
        currentDate = this.dateFormat.parse(date);
        return this.dateFormat.format(currentDate);
    }

    /**
     * Reads ISO year-month-day text and writes it as day/month/year; text that does not match
     * throws ParseException.
     */
    public String convertIsoToDate (String date) throws ParseException {
        Date currentDate = new Date();
        currentDate = this.isoDateFormat.parse(date);
        return this.dateFormat.format(currentDate);
    }

    /**
     * Reverse of convertIsoToDate, from day/month/year text to ISO year-month-day.
     */
    public String convertDateToIso (String date) throws ParseException {
        Date currentDate = this.dateFormat.parse(date);
        return this.isoDateFormat.format(currentDate);
    }

    public String getCurrentIsoDate() {
        Date currentDate = new Date();
        return this.isoDateFormat.format(currentDate);
    }
}
