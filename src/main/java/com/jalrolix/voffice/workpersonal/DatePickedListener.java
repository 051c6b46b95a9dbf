/*
 * Applies a date picked in a picker to one end of the fragment's date range, as dd/MM/yyyy text.
 * isStartDate true replaces toDate and false replaces fromDate. If the range then runs backwards,
 * the old value is restored and a toast is shown. Otherwise the sync is cancelled, the lists and
 * count are cleared, and the tasks reload.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.Toast;

import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class DatePickedListener implements RequestCodeHandler {
	final PersonalTaskFragment owner;
	final boolean isStartDate;

	DatePickedListener(PersonalTaskFragment fragment, boolean startDate) {
		owner = fragment;
		isStartDate = startDate;
	}

	/**
	 * Clears pendingFlag first, so the date spans accept taps again whatever the outcome below.
	 */
	@Override
	public void dispatch(int requestCode, Object value) {
		owner.pendingFlag = false;
		String oldDate = "";
		if (isStartDate) {
			oldDate = owner.toDate;
			Date pickedDate = (Date) value;
			Calendar calendar = Calendar.getInstance(Locale.getDefault());
			calendar.setTime(pickedDate);
			// Calendar fields 5, 2 and 1 are DAY_OF_MONTH, the zero-based MONTH and YEAR; day 5
			// with month field 2 becomes "05" and "03" after padding.
			String dateString = String.valueOf(calendar.get(5));
			String monthString = String.valueOf(calendar.get(2) + 1);
			if (dateString.length() < 2) {
				dateString = "0" + dateString;
			}
			if (monthString.length() < 2) {
				monthString = "0" + monthString;
			}
			owner.toDate = dateString + "/" + monthString + "/" + String.valueOf(calendar.get(1));
		} else {
			oldDate = owner.fromDate;
			Date pickedDate = (Date) value;
			Calendar calendar = Calendar.getInstance(Locale.getDefault());
			calendar.setTime(pickedDate);
			String dateString = String.valueOf(calendar.get(5));
			String monthString = String.valueOf(calendar.get(2) + 1);
			if (dateString.length() < 2) {
				dateString = "0" + dateString;
			}
			if (monthString.length() < 2) {
				monthString = "0" + monthString;
			}
			owner.fromDate = dateString + "/" + monthString + "/" + String.valueOf(calendar.get(1));
		}
		try {
			// The text order of dd/MM/yyyy doesn't follow time order, so both ends are parsed
			// before they are compared.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			// reject a range whose start lies after its end and restore the previous date
			if (sdf.parse(owner.fromDate).compareTo(sdf.parse(owner.toDate)) > 0) {
				if (isStartDate) {
					// Only the field changed above is put back, so the range stays as it was
					// before the pick.
					owner.toDate = oldDate;
				} else {
					owner.fromDate = oldDate;
				}
				Toast.makeText(owner.activity,
						owner.activity.getResources().getString(R.string.alert_value_date), Toast.LENGTH_SHORT).show();
				return;
			}
			// syncTask is cancelled before the lists are emptied and reloadTasks starts a new load
			// for the new range.
			owner.syncTask.cancel();
			owner.updateDateRange();
			if (owner.taskList != null) {
				owner.taskList.clear();
			}
			if (owner.searchResults != null) {
				owner.searchResults.clear();
			}
			owner.taskAdapter.notifyDataSetChanged();
			owner.statusCount = "0";
			owner.updateStatusLabel(owner.statusCount);
			owner.reloadTasks();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
