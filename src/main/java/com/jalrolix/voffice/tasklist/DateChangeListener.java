/*
 * Receives a picked Date through dispatch, turns it into a zero-padded dd/MM/yyyy string, and
 * stores it as one end of the owner's date range. If the range is still in order, it clears the
 * shown missions and requests the count and the first page again. Otherwise it puts back the old
 * value and shows a toast. The code argument is not read.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class DateChangeListener implements com.jalrolix.voffice.callback.RequestCodeHandler {
final AssignedTaskFragment owner;
final boolean isStartDate;

	DateChangeListener(AssignedTaskFragment owner, boolean startDate) {
		this.owner = owner;
		isStartDate = startDate;
	}

	@Override
	public void dispatch(int code, Object data)
	{
		String previous;
		// Any date change clears the owner's filter flag before the range is checked.
		owner.hasFilter = false;
		// With isStartDate true, this branch writes owner.endDate. previous keeps the value being
		// replaced so that an out-of-order range can be rolled back below.
		if (this.isStartDate) {
			previous = owner.endDate;
			Date date = (Date) data;
			Calendar cal = Calendar.getInstance(Locale.getDefault());
			cal.setTime(date);

			String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
			if (day.length() < 2) {
				day = "0" + day;
			}

			// Calendar.MONTH counts from 0, hence the +1; a day of 5 with month index 2 gives
			// "05/03/" followed by the year.
			String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
			if (month.length() < 2) {
				month = "0" + month;
			}

			owner.endDate = day + "/" + month + "/" + String.valueOf(cal.get(Calendar.YEAR));
		} else {
			previous = owner.startDate;
			Date date = (Date) data;
			Calendar cal = Calendar.getInstance(Locale.getDefault());
			cal.setTime(date);

			String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
			if (day.length() < 2) {
				day = "0" + day;
			}

			String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
			if (month.length() < 2) {
				month = "0" + month;
			}

			owner.startDate = day + "/" + month + "/" + String.valueOf(cal.get(Calendar.YEAR));
		}

		try {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			// Both strings use the same pattern, so compareTo orders them as dates; equal start
			// and end dates are accepted.
			if (formatter.parse(owner.startDate).compareTo(formatter.parse(owner.endDate)) <= 0) {
				owner.dataFetcher.dismiss();
				owner.setDateRangeText();

				if (owner.missionItems != null) {
					owner.missionItems.clear();
				}

				if (owner.unitMissionItems != null) {
					owner.unitMissionItems.clear();
				}

				if (owner.missionAdapter != null) {
					owner.missionAdapter.notifyDataSetChanged();
				}

				owner.setStatusText(owner.lastTotal);

				owner.noDataText.setVisibility(View.GONE);

				if (owner.unitList.size() > 0) {
					owner.loadingLayout.setVisibility(View.GONE);
					owner.loadingBar.setVisibility(View.VISIBLE);
					owner.noDataText.setVisibility(View.GONE);

					if (owner.unitList.size() != 0) {
						if (owner.unitList.size() > 1) {
							owner.updateUnitLabel();
							owner.updateHeaderLayout();
						} else {
							owner.unitText.setVisibility(View.GONE);
						}
						owner.noDataText.setVisibility(View.GONE);
						owner.emptyShown = false;

						// The count and list requests both restart: the offset that matches the
						// current filter is reset to 0, so paging begins again with the first
						// page.
						owner.requestMissionCount();

						if (owner.unitFilter != null && owner.unitFilter.length() > 0) {
							owner.unitMissionOffset = 0;
							owner.requestMissions(owner.unitFilter, owner.unitMissionOffset);
						} else {
							owner.missionOffset = 0;
							owner.requestMissions("", owner.missionOffset);
						}
					} else {
						owner.noDataText.setVisibility(View.VISIBLE);
						owner.emptyShown = true;

						owner.loadingLayout.setVisibility(View.GONE);
						owner.loadingBar.setVisibility(View.GONE);
					}
				}
			} else {
				// For a rejected range, only the field written above is restored; the list and its
				// views are left as they were.
				if (this.isStartDate) {
					owner.endDate = previous;
				} else {
					owner.startDate = previous;
				}

				Toast.makeText(owner.hostActivity, owner.hostActivity.getResources().getString(R.string.alert_value_date), Toast.LENGTH_SHORT).show();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
