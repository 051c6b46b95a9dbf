/*
 * Applies a date chosen for the start or end of the range shown by UnitsAssignedFragment. dispatch
 * formats the date as dd/MM/yyyy into the owner's fromDate or toDate, then parses both strings
 * back. A valid range cancels the running load and clears the lists, and when there are units it
 * reloads missions from offset 0. An invalid range restores the previous value and shows a toast.
 * dispatch also clears headerVisible, which StartDateSpan and EndDateSpan set to block repeat
 * clicks.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DateSetCallback implements RequestCodeHandler {
    final UnitsAssignedFragment owner;
    /**
     * True when the date fills fromDate, false when it fills toDate.
     */
    final boolean startDate;
	
	DateSetCallback(UnitsAssignedFragment fragment, boolean isStart) {
        owner = fragment;
        startDate = isStart;
	}
	
	@Override
	public void dispatch(int requestCode, Object data) {
            // Keeps the value being replaced so that a rejected range can be undone.
            String oldV ="";
	        // Cleared first so the date spans accept clicks again, whether or not the new range is
	        // kept.
	        owner.headerVisible = false;
	        if (startDate){
                    oldV = owner.fromDate;
	            Date date = (Date)data;
                // Day and month are zero-padded: day 5 becomes "05", and Calendar.MONTH, which
                // counts from 0, gives 2 for the third month, written as "03".
                Calendar cal = Calendar.getInstance(java.util.Locale
	    				.getDefault());
	    		cal.setTime(date);
	    		
	    		String day = String.valueOf(cal.get(Calendar.DATE));
	    		if (day.length() < 2){
	    			day = "0" + day;
	    		}
	    		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
	    		if (month.length() < 2){
	    			month = "0" + month;
	    		}
	    		String year = String.valueOf(cal.get(Calendar.YEAR));
	    		
	    		owner.fromDate = day + "/" + month + "/" + year;
	        }else{
                    oldV = owner.toDate;
	        	Date date = (Date)data;
	        	
	    		Calendar cal = Calendar.getInstance(java.util.Locale
	    				.getDefault());
	    		cal.setTime(date);
	    		
	    		String day = String.valueOf(cal.get(Calendar.DATE));
	    		if (day.length() < 2){
	    			day = "0" + day;
	    		}
	    		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
	    		if (month.length() < 2){
	    			month = "0" + month;
	    		}
	    		String year = String.valueOf(cal.get(Calendar.YEAR));
	    		
	    		owner.toDate = day + "/" + month + "/" + year;
	        	
	        }
            try {
                // The pattern matches the strings built above, so both values parse back; a
                // ParseException only prints its trace and leaves the new value in place.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                Date toDate = formatter.parse(owner.toDate);
                Date fromDate = formatter.parse(owner.fromDate);

                // The range is accepted only when toDate is on or after fromDate, and equal dates
                // pass; any other case restores the old value and shows an alert.
                if (toDate.compareTo(fromDate) >= 0){

                    // Cancelled before the lists are cleared and reloaded below.
                    owner.loadTask.cancel();
                    owner.bindDateRange();
                    if (owner.units != null){
                        owner.units.clear();
                    }
                    if (owner.searchResults != null){
                        owner.searchResults.clear();
                    }
                    if (owner.adapter != null){
                        owner.adapter.notifyDataSetChanged();
                    }
                    owner.updateStatusText(owner.lastCountAll);
                    owner.emptyView.setVisibility(View.GONE);
                    // Nothing is reloaded when unitItems is empty, so the lists stay cleared.
                    if (owner.unitItems.size() > 0) {
                        owner.loadingLayout.setVisibility(View.GONE);
                        owner.progressBar.setVisibility(View.VISIBLE);
                        owner.emptyView.setVisibility(View.GONE);
                        if (owner.unitItems.size() == 0){

                            owner.emptyView.setVisibility(View.VISIBLE);
                            owner.emptyVisible = true;
                            owner.loadingLayout.setVisibility(View.GONE);
                            owner.progressBar.setVisibility(View.GONE);
                        }else{
                            // More than one unit gets the unit label bound and the header laid
                            // out; a single unit hides the label.
                            if(owner.unitItems.size() > 1){
                                owner.bindUnitLabel();
                                owner.layoutHeader();
                            }
                            else if(owner.unitItems.size() == 1)
                                owner.unitLabel.setVisibility(View.GONE);

                            owner.emptyView.setVisibility(View.GONE);
                            owner.emptyVisible = false;
                            owner.countMissions();

                            // A non-empty search keyword restarts the search from offset 0;
                            // otherwise the unit list restarts from offset 0 with an empty
                            // keyword.
                            if (owner.searchKeyword != null && owner.searchKeyword.length() > 0){
                                owner.searchOffset = 0;
                                owner.loadMissions(owner.searchKeyword, owner.searchOffset);
                            }else{
                                owner.unitOffset = 0;
                                owner.loadMissions("", owner.unitOffset);
                            }
                        }

                    }
                }else{
                    // Only the field changed by this call is restored; the other field keeps its
                    // value.
                    if(startDate)
                        owner.fromDate = oldV;
                    else
                        owner.toDate = oldV;

                    Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.alert_value_date), Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }



	}

	
}
