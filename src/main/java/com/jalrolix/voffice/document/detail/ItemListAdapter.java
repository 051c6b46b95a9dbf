/*
 * Shows a list of HTML strings, one per row, rendering each with Html.fromHtml into a recycled row
 * whose text view is cached in an ItemViewHolder.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter{
	/**
	 * Held by reference, not copied; every element must be a String, since getView casts it.
	 */
	private ArrayList items;
	private Context context;
	private LayoutInflater inflater;
	public ItemListAdapter(ArrayList items,Context context){
		this.items = items;
		this.context =  context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return items .size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ItemViewHolder holder = null;
		// A fresh view gets its holder in the tag, and a recycled view reuses that holder.
		if (view == null) {
			view = inflater.inflate(R.layout.item_lv, parent, false);
			holder = new ItemViewHolder(this);
			holder.text = (TextView) view.findViewById(R.id.tv_item_lv);
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}
		String html = (String) items.get(position);
		holder.text.setText(Html.fromHtml(html));
		return view;
	}

}
