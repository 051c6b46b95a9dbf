/*
 * Shows DepartNode2 items in popup rows, each backed by a TreeDepartmentView that is built around
 * the row view and stored as its tag, so recycled rows reuse it. Each row is bound with its node
 * and that node's own level.
 */
package com.jalrolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.DepartNode2;
import com.jalrolix.voffice.contact.TreeDepartmentView;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class ContactPopupAdapter extends BaseAdapter {

	Context context;
    List items = new ArrayList();
    LayoutInflater inflater;
	
	public ContactPopupAdapter(Context context, List items){
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// A null element is returned as null, and getView then skips binding, so a recycled row
		// keeps what it showed before.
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
		TreeDepartmentView holder;
		if(convertView==null){
			// Inflated with no parent, so layout params declared on the item's root are not
			// applied.
			convertView = inflater.inflate(R.layout.popup_depart_item,null);
			holder = new TreeDepartmentView(context,convertView);
			convertView.setTag(holder);
		}else{
			holder = (TreeDepartmentView)convertView.getTag();
		}
		if(getItem(position)!=null){
			holder.bindDepartment((DepartNode2) getItem(position), ((DepartNode2) getItem(position)).getLevel());
		}
		return convertView;
	}

}
