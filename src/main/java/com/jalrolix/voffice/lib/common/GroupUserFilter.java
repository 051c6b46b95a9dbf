/*
 * Filters the UsageDetail rows of a GroupUserSendAdapter by start date or code and leaves out rows
 * whose category matches an id in the activity's selectedUserIds. performFiltering works on a
 * fresh local list built from the adapter's allItems. publishResults then clears the adapter and
 * adds the matches back.
 */
package com.jalrolix.voffice.lib.common;

import android.widget.Filter;

import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.Locale;

class GroupUserFilter extends Filter{

	final GroupUserSendAdapter adapter;
	
	GroupUserFilter(GroupUserSendAdapter adapter)
	{
		super();
		this.adapter=adapter;
	}
	
	 public String getItemName(Object o) 
	 {
		 UsageDetail bo = (UsageDetail) o;
	     // The start date serves as the row's display name here, and convertResultToString returns
	     // it for a picked row.
	     return bo.getStartDate();
	 }
     
     @Override
     public CharSequence convertResultToString(Object value) {
         return getItemName(value);
     }
     
     @Override
     protected FilterResults performFiltering(CharSequence constraint) {
         String filterSeq = constraint.toString().toLowerCase(Locale.getDefault());
         ArrayList<UsageDetail> filteredItems = new ArrayList<UsageDetail>();
         
         // An empty filter keeps every row; otherwise a row stays when either its normalized start
         // date or its normalized code contains the normalized filter text.
         if (filterSeq.length() == 0) 
              filteredItems.addAll((ArrayList<UsageDetail>) adapter.allItems);
         else 
         {
              for (UsageDetail bo : (ArrayList<UsageDetail>) adapter.allItems)
              {
            	  if(AppConstants2.normalizeText(bo.getStartDate()).toLowerCase(Locale.getDefault()).contains(AppConstants2.normalizeText(filterSeq))
            			|| AppConstants2.normalizeText(bo.getCode()).toLowerCase(Locale.getDefault()).contains(AppConstants2.normalizeText(filterSeq)))
                 {
                	  filteredItems.add(bo);
                 }
             }    
         }
         // Drop entries whose id is already selected
         ArrayList<Long> selectedList=adapter.activity.selectedUserIds;
              
         for (int i = 0; i <selectedList.size(); i++)
         {
        		 
           // Walking from the end, remove(j) only shifts entries that were already checked.
           for (int j = filteredItems.size() - 1; j >= 0; j--) 
           {
               // The category string is compared with each selected id's toString, so a selected
               // id 42 removes every row whose category is "42".
               if (filteredItems.get(j).getCategory().equals(selectedList.get(i).toString())) 
            	   filteredItems.remove(j);
           }
         }
             
             
         FilterResults filterResults = new FilterResults();
         // A new list is built on each call, so nothing here is shared with the adapter between
         // filter runs.
         filterResults.values = filteredItems;
         filterResults.count = filteredItems.size();
         
         return filterResults;
     }
     @Override
      protected void publishResults(CharSequence contraint, FilterResults results) 
     {
    	 // The adapter is emptied before the count check, so a run with no matches leaves the list
    	 // empty rather than showing stale rows.
    	 adapter.clear();
    	 
    	 ArrayList<UsageDetail> filteredList = (ArrayList<UsageDetail>) results.values;
    	 
             if (results != null && results.count > 0) 
             {
                 for (UsageDetail bo : filteredList) 
                 {
                     adapter.add(bo);
                 }
                 adapter.notifyDataSetChanged();
             }
      }
     
}
