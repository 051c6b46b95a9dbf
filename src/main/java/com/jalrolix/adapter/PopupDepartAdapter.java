/*
 * Shows Task items in popup department rows, each bound through a TreeItemView built with the row
 * view and the selector, then kept as the view's tag for recycling. Rows receive both the task and
 * its position.
 */
package com.jalrolix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.Task;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.TreeItemView;

import java.util.List;

public class PopupDepartAdapter extends BaseAdapter {

	Context context;
	List items;
	LayoutInflater inflater;
	RequestCodeHandler selector;

	public PopupDepartAdapter(Context context, List items,
			RequestCodeHandler selector) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selector = selector;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows instead of an exception.
		if (items != null && items.size() > 0) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// A null element is returned as null, and getView then skips binding, so a recycled row
		// keeps its earlier content.
		if (items.get(position) != null) {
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
		TreeItemView holder;
		if (convertView == null) {
			// Inflated with no parent, so layout params declared on the item's root are not
			// applied.
			convertView = inflater.inflate(R.layout.popup_depart_item, null);
			// The same selector is handed to each new TreeItemView, so all rows report to one
			// handler.
			holder = new TreeItemView(context, convertView, selector);
			convertView.setTag(holder);
		} else {
			holder = (TreeItemView) convertView.getTag();
		}
		if (getItem(position) != null) {
			holder.bind((Task) getItem(position), position);
		}
		return convertView;
	}
}
