/*
 * ArrayAdapter that lists UsageDetail rows for DocumentSendActivity, each with a name, a code, a
 * count and two check boxes. The items list is the one handed to the ArrayAdapter constructor, so
 * clear() and add() from GroupUserFilter change what getCount and getView read. allItems keeps a
 * shallow copy of the full set for the filter to search. Clicks on a row's layout or either box
 * are passed to the SendSelectionListener through small per-row listener classes.
 */
package com.jalrolix.voffice.lib.common;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.document.detail.DocumentSendActivity;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

public class GroupUserSendAdapter extends ArrayAdapter 
{
	
	
	
	/**
	 * Layout inflated for every row in getView.
	 */
	private int resourceId;
	SendSelectionListener selectionListener;
	Filter filter;
	ArrayList allItems;
	ArrayList filteredItems;
	DocumentSendActivity activity;
	
	
	
	public GroupUserSendAdapter(DocumentSendActivity context, int viewResourceId,
			ArrayList textViewResourceId,SendSelectionListener selectionListener) {
		super(context, viewResourceId, textViewResourceId);
		items=textViewResourceId;
		resourceId=viewResourceId;
		this.selectionListener=selectionListener;
		// A shallow copy: filtering removes rows from items, while allItems still holds every row
		// to search again.
		allItems=(ArrayList) items.clone();
		filteredItems=new ArrayList();
		this.activity = context;
		filter = new GroupUserFilter(this);
		
	}

	private ArrayList items;
	/**
	 * Refills items in place instead of replacing it, so the list object shared with the
	 * ArrayAdapter base stays the same.
	 */
	public void setItems(ArrayList items)
	{
		this.allItems = (ArrayList) items.clone();
		this.items.clear();
		this.items.addAll(allItems);
		this.filteredItems = new ArrayList();
	}
	
	@Override
	public int getCount() {
		// Reads items, which shrinks and grows as GroupUserFilter clears and adds rows.
		return items.size();
	}
	@Override
	public Filter getFilter() {
	   return filter;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		GroupUserViewHolder holder;
		View v = convertView;
		// A new row is inflated only when there is no view to recycle; recycled views carry their
		// holder in the tag.
		if (v == null) {
			holder = new GroupUserViewHolder(this);
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(resourceId, null);
			
            holder.nameView = (TextView)v.findViewById(R.id.tv_name_GroupUserSend);
            // ccBox holds the view with id cb_GroupUserSend_to and toBox the one with id
            // cb_GroupUserSend_cc; the listeners below follow the field names.
            holder.ccBox = (CheckBox)v.findViewById(R.id.cb_GroupUserSend_to);
            holder.toBox = (CheckBox)v.findViewById(R.id.cb_GroupUserSend_cc);
            holder.layout = (LinearLayout)v.findViewById(R.id.layout_group);
            holder.statusView = (TextView)v.findViewById(R.id.tv_status_group);
            holder.countView = (TextView)v.findViewById(R.id.tv_number_persion);
            
            v.setTag(holder);
        }
		else
		{
            holder = (GroupUserViewHolder)v.getTag();
            
        }
		
		UsageDetail bo = (UsageDetail)items.get(position);				
		
		// A non-empty code is shown in brackets, e.g. code "HR" shows "(HR)"; an empty code clears
		// the text.
		if(bo.getCode().length()>0)
			holder.statusView.setText("("+bo.getCode()+")");
		else
			holder.statusView.setText("");
			
		holder.statusView.setVisibility(View.VISIBLE);
			
		holder.countView.setText(bo.getKind());
		holder.countView.setVisibility(View.VISIBLE);
        
		// When isVisible is true, the name is followed by a string resource rendered as HTML;
		// otherwise the plain name is shown and both check boxes are made visible.
		if(bo.isVisible())
			holder.nameView.setText(bo.getStartDate()+" "+Html.fromHtml(activity.getResources().getString(R.string.doc_send_getlistdepart)));
		else
		{
			holder.nameView.setText(bo.getStartDate());
			holder.ccBox.setVisibility(View.VISIBLE);
        	holder.toBox.setVisibility(View.VISIBLE);
		}
		
        holder.nameView.setTextColor(activity.getResources().getColor(R.color.BLACK_COLOR));
        holder.statusView.setTextColor(activity.getResources().getColor(R.color.BLACK_COLOR));
        holder.countView.setTextColor(activity.getResources().getColor(R.color.BLACK_COLOR));
        
        // At most one box ends up checked: a flagged row checks toBox only, and an unflagged row
        // checks ccBox only when it is locked.
        if(bo.isFlagged())
        {
        	holder.ccBox.setChecked(false);
        	holder.toBox.setChecked(true);
        }
        else
        {
        	if(bo.isLocked())
        		holder.ccBox.setChecked(true);
        	else
        		holder.ccBox.setChecked(false);
        	
        	holder.toBox.setChecked(false);
        }
        
        // Listeners are recreated on every bind so a recycled view reports the row it shows now;
        // the layout and ccBox send "1", toBox sends "2".
        holder.layout.setOnClickListener(new LayoutClickListener(this, bo));
        holder.ccBox.setOnClickListener(new ToCheckListener(this, bo));
        holder.toBox.setOnClickListener(new CcCheckListener(this, bo));
        
        return v;
	}

	
}
