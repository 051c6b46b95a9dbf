/*
 * Handles a picked date for one end of the owner fragment's date range: it formats the Date as
 * dd/MM/yyyy into the owner's fromDate or toDate, then parses both strings back to check their
 * order. A valid range clears the owner's lists and status, then reloads the mission count and the
 * missions from offset zero, for the current search text or for all. An invalid range restores the
 * prior value and shows a toast. It also clears the owner's pendingRefresh flag, which the date
 * spans set before calling loadMissionsByDate.
 */
package com.jalrolix.voffice.work;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.jalrolix.voffice.callback.RequestCodeHandler;

class DateSetListener implements RequestCodeHandler {
    final UnitsAssignedFragment owner;
    final boolean isStartDate;

    DateSetListener(UnitsAssignedFragment owner, boolean isStartDate) {
        super();
        this.owner = owner;
        this.isStartDate = isStartDate;
    }

    public void dispatch(int requestCode, Object value) {
        // Cleared first so the date spans accept clicks again whatever happens below, even on a
        // parse failure.
        this.owner.pendingRefresh = false;
        String previousDate;
        if(this.isStartDate) {
            // Kept so an out-of-order choice can be undone further down.
            previousDate = this.owner.fromDate;
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTime((Date)value);
            // Calendar field 5 is DAY_OF_MONTH; single digits get a leading zero to fit
            // dd/MM/yyyy, so day 7 becomes "07".
            String day = String.valueOf(calendar.get(5));
            if(day.length() < 2) {
                StringBuilder padded = (new StringBuilder()).append("0");
                padded.append(day);
                day = padded.toString();
            }

            // MONTH is zero-based, hence the +1: index 2 gives "3", which is padded to "03".
            String month = String.valueOf(calendar.get(2) + 1);
            if(month.length() < 2) {
                StringBuilder padded = (new StringBuilder()).append("0");
                padded.append(month);
                month = padded.toString();
            }

            this.owner.fromDate = day + "/" + month + "/" + String.valueOf(calendar.get(1));
        } else {
            // Same formatting as above, written to toDate.
            previousDate = this.owner.toDate;
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTime((Date)value);
            String day = String.valueOf(calendar.get(5));
            if(day.length() < 2) {
                StringBuilder padded = (new StringBuilder()).append("0");
                padded.append(day);
                day = padded.toString();
            }

            String month = String.valueOf(calendar.get(2) + 1);
            if(month.length() < 2) {
                StringBuilder padded = (new StringBuilder()).append("0");
                padded.append(month);
                month = padded.toString();
            }

            this.owner.toDate = day + "/" + month + "/" + String.valueOf(calendar.get(1));
        }

        try {
            // Both stored strings are re-parsed, so the new value is checked against whatever the
            // other end holds; a ParseException skips both the reload and the rollback.
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            // The reload runs only when toDate is on or after fromDate; otherwise the new date is
            // rolled back and a toast is shown.
            if(format.parse(this.owner.toDate).compareTo(format.parse(this.owner.fromDate)) >= 0) {
                this.owner.syncTask.execute();
                this.owner.setDateRangeText();
                // Rows from the old range are dropped before the new page is requested.
                if(this.owner.missionList != null) {
                    this.owner.missionList.clear();
                }

                if(this.owner.searchResultList != null) {
                    this.owner.searchResultList.clear();
                }

                if(this.owner.missionAdapter != null) {
                    this.owner.missionAdapter.notifyDataSetChanged();
                }

                this.owner.showStatusText(this.owner.defaultStatus);
                this.owner.noDataView.setVisibility(View.GONE);
                // Nothing more is loaded when the owner has no units; the lists simply stay empty.
                if(this.owner.unitList.size() > 0) {
                    this.owner.loadingLayout.setVisibility(View.GONE);
                    this.owner.loadingBar.setVisibility(View.VISIBLE);
                    this.owner.noDataView.setVisibility(View.GONE);
                    if(this.owner.unitList.size() != 0) {
                        // The unit name and header are shown only when there are several units; a
                        // single unit hides the label.
                        if(this.owner.unitList.size() > 1) {
                            this.owner.showUnitName();
                            this.owner.layoutHeaderViews();
                        } else {
                            this.owner.unitText.setVisibility(View.GONE);
                        }

                        this.owner.noDataView.setVisibility(View.GONE);
                        this.owner.emptyVisible = false;
                        // Offsets restart at zero for the new range; non-empty search text keeps
                        // the search applied, otherwise an empty keyword loads the full list.
                        this.owner.loadMissionCount();
                        if(this.owner.searchText != null && this.owner.searchText.length() > 0) {
                            this.owner.searchOffset = 0;
                            this.owner.loadMissions(this.owner.searchText, this.owner.searchOffset);
                        } else {
                            this.owner.unitOffset = 0;
                            this.owner.loadMissions("", this.owner.unitOffset);
                        }
                    } else {
                        this.owner.noDataView.setVisibility(View.VISIBLE);
                        this.owner.emptyVisible = true;
                        this.owner.loadingLayout.setVisibility(View.GONE);
                        this.owner.loadingBar.setVisibility(View.GONE);
                    }
                }
            } else {
                // invalid range: restore the previous date
                if(this.isStartDate) {
                    this.owner.fromDate = previousDate;
                } else {
                    this.owner.toDate = previousDate;
                }

                Toast.makeText(this.owner.activity, this.owner.activity.getResources().getString(com.jalrolix.voffice.mb.R.string.alert_value_date), 0).show();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
