/*
 * Binds a list of RequestInfo records to request rows, rendering each text as HTML from a string
 * resource template. Each row shows a numbered, truncated title, the status name and a
 * created-to-expired date range. Rows reuse a RowViewHolder kept in the view tag.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class TaskRequestAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private ArrayList items;
	
	public TaskRequestAdapter(ArrayList items,
			Activity activity) {
		super();
		this.items = items;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowViewHolder holder;
	    // On first use, layout_task_persion_item_request is inflated and its three views are
	    // cached. Recycled views take the holder from their tag.
	    if (convertView == null) {
	        convertView = inflater.inflate(R.layout.layout_task_persion_item_request,parent, false);
	        
	        holder = new RowViewHolder(this);
	        holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
	        holder.valueView = (TextView) convertView.findViewById(R.id.tv_status);
	        holder.detailView = (TextView) convertView.findViewById(R.id.tv_date);
	        convertView.setTag(holder);
	    } else {
	        holder = (RowViewHolder) convertView.getTag();
	    }
	    
	    // Elements must be RequestInfo; any other type throws ClassCastException here.
	    RequestInfo info = (RequestInfo)items.get(position);
	    holder.titleView.setTypeface(null,Typeface.NORMAL);
	    // The title fills the perform-name template. position + 1 gives the number, e.g. position
	    // 0 shows 1, and the title goes through AppUtils2.truncateWords with a limit of 45.
	    holder.titleView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_perform_name,(position + 1),AppUtils2.truncateWords(info.getTitle(),45))));
	    holder.valueView.setTypeface(null,Typeface.NORMAL);
	    // The status name is inserted without formatting or truncation.
	    holder.valueView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_status_submissions,info.getStatusName())));
	    holder.detailView.setTypeface(null,Typeface.NORMAL);
	    // The date range is written into its own view, next to the status text.
	    holder.detailView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_date_to_date,info.getCreatedDate(),info.getExpiredDate())));
	    return convertView;
	}

	
}
