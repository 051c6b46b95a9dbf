/*
 * Binds DepartNode3 items to treedepartment_tocc_item rows through DepartTreeItem holders, each
 * created once per inflated view with the callback and kept as the view's tag. Every bind passes
 * the node, the shared checkable flag, the position and the select listener.
 */
package com.jalrolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.DepartNode3;
import com.jalrolix.tree.DepartTreeItem;
import com.jalrolix.voffice.callback.ItemSelectListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class TreeDepartmentToccAdapter extends BaseAdapter {
	Context context;
	/**
	 * The initial empty list is replaced by the constructor argument; if that is null, getCount
	 * reports zero rows.
	 */
	List items = new ArrayList();
	RequestCodeHandler callback;
	LayoutInflater inflater;
	/**
	 * Whether rows are bound as checkable; set from the constructor argument.
	 */
	Boolean checkable = false;
	ItemSelectListener selectListener;
	public TreeDepartmentToccAdapter(Context context, RequestCodeHandler callback, List items, Boolean checkable, ItemSelectListener selectListener){
		this.context = context;
		this.items = items;
		this.callback = callback;
		this.checkable = checkable;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectListener = selectListener;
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
		// A null element is returned as null, and getView then skips binding for it.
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
		DepartTreeItem holder;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.treedepartment_tocc_item, null);
			holder = new DepartTreeItem(context, convertView, callback);
			convertView.setTag(holder);
		}else{
			holder = (DepartTreeItem)convertView.getTag();
		}
		if(getItem(position)!=null){
			// Binding reads items directly after the null check, so every non-null element must be
			// a DepartNode3.
			holder.bind((DepartNode3)items.get(position), checkable,position,selectListener);
		}
		return convertView;
	}

}
