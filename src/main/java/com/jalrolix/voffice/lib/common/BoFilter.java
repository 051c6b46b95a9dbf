/*
 * Narrows a StaffGroupListAdapter's groups to those whose title contains the typed text, then
 * drops any group the activity already lists in selectedGroups. performFiltering rebuilds the
 * adapter's shared filteredItems list from allItems and returns a copy of it. publishResults then
 * replaces the adapter's rows with that copy and notifies the view. convertResultToString maps a
 * chosen row back to its group title.
 */
package com.jalrolix.voffice.lib.common;

import android.widget.Filter;

import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class BoFilter extends Filter
{
	
	final StaffGroupListAdapter adapter;
	
	BoFilter(StaffGroupListAdapter adapter)
	{
		super();
		this.adapter=adapter;
	}
	
	 /**
	  * Backs convertResultToString, so a picked row is shown as its group title; the object must
	  * be a StaffGroup or the cast throws.
	  */
	 public String getItemText(Object o) 
	 {
		 StaffGroup bo = (StaffGroup) o;
	     return bo.getGroupTitle();
	 }
     
     @Override
     public CharSequence convertResultToString(Object value) {
         return getItemText(value);
     }
     
     @Override
    protected FilterResults performFiltering(CharSequence constraint) {
         if (constraint != null) 
         {
        	 // The text is lower-cased with the device locale; a null constraint skips all of this
        	 // and returns an empty FilterResults whose values stay null.
        	 String filterSeq = constraint.toString().toLowerCase(Locale.getDefault());
        	 // The adapter's shared filteredItems list is cleared and refilled here, and a copy of
        	 // it is returned as the result values.
        	 adapter.filteredItems.clear();
             // An empty filter copies every group; otherwise a group matches when its normalized,
             // lower-cased title contains the normalized filter text anywhere, not only at the
             // start.
             if (filterSeq.length() == 0) 
                  adapter.filteredItems.addAll(adapter.allItems);
             else 
             {
                  for (StaffGroup bo : (ArrayList<StaffGroup>) adapter.allItems)
                  {
                      if (AppConstants2.normalizeText(bo.getGroupTitle()).toLowerCase(Locale.getDefault()).contains(AppConstants2.normalizeText(filterSeq)))
                     {
                    	  adapter.filteredItems.add(bo);
                      }
                 }    
             }
             
             // Drop groups that are already selected
             List<StaffGroup> selectedList=adapter.activity.selectedGroups;
        	  // Rows are matched on group id against the selected group's id in string form, so 3
        	  // selected groups and 10 filtered rows mean 30 comparisons.
        	  for (int i = 0; i <selectedList.size(); i++)
              {
        		 
                    // Walking from the end, remove(j) only shifts entries that were already checked.
                    for (int j = adapter.filteredItems.size() - 1; j >= 0; j--) 
                    {
                        if (((StaffGroup) adapter.filteredItems.get(j)).getGroupId().equals(selectedList.get(i).getGroupId().toString())) {

                        	adapter.filteredItems.remove(j);
                        }
                    }
              }
             
             
             FilterResults filterResults = new FilterResults();
             // The copy keeps the published list apart from filteredItems, which the next
             // performFiltering call clears and refills.
             ArrayList resultItems = new ArrayList(adapter.filteredItems);
             filterResults.values = resultItems;
             filterResults.count = resultItems.size();
             
             return filterResults;
         } 
         else 
         {
             return new FilterResults();
         }
     }
     
      @Override
      protected void publishResults(CharSequence contraint, FilterResults results) {
    	   // results.values is either the copied list from performFiltering or null after a null
    	   // constraint.
    	   ArrayList<StaffGroup> filteredList = (ArrayList<StaffGroup>) results.values;
    	 
             // When nothing matches, the adapter is cleared; it keeps its old rows only without result values.
             if (results != null && results.values != null) 
             {
                 adapter.clear();
                 
                 for (StaffGroup bo : filteredList) 
                 {
                     adapter.add(bo);
                 }
                 adapter.notifyDataSetChanged();
             }
      }
  
}
