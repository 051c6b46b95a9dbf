/*
 * Shows ReportItem entries in popup department rows through DepartTreeItemView holders, using the
 * same popup_depart_item layout as the other popup adapters. Each holder is made with the row view
 * and the selector, stored as the view's tag and rebound with the item and its position.
 */
package com.jalrolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.ReportItem;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.DepartTreeItemView;

import java.util.List;

public class PopupDepartSelectAdapter extends BaseAdapter {

	Context context;
	List items;
	LayoutInflater inflater;
	RequestCodeHandler selector;
	public PopupDepartSelectAdapter(Context context, List items, RequestCodeHandler selector){
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selector = selector;
	}
	@Override
	public int getCount() {
		// A null or empty list yields zero rows instead of an exception.
		if(items!=null && items.size()>0){
			return items.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// A null element is returned as null, and getView then skips binding, leaving a recycled
		// row showing its earlier item.
		if(items.get(position)!=null){
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepartTreeItemView holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.popup_depart_item,null);
			// The selector is given to each holder once, at inflation, so every row reports to the
			// same handler.
			holder = new DepartTreeItemView(context,convertView, selector);
			convertView.setTag(holder);
		}else{
			holder = (DepartTreeItemView)convertView.getTag();
		}
		if(getItem(position)!=null){
			holder.bind((ReportItem) getItem(position),position);
		}
		return convertView;
	}

	

}
