/*
 * Lists chosen OrgUnit recipients, each row showing a numbered name and a delete icon. The items
 * and listView fields are package-visible. RecipientDeleteListener removes entries from items, and
 * DeleteRefreshRunnable later invalidates listView after the adapter is notified.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.OrgUnit;

import java.util.ArrayList;

public class SendRecipientAdapter extends BaseAdapter {

	ArrayList items;
	Activity context;
	LayoutInflater inflater;
	/**
	 * Container that is redrawn after a deletion; it is stored here and used by
	 * DeleteRefreshRunnable.
	 */
	LinearLayout listView;

	public SendRecipientAdapter(ArrayList items, Activity context, LinearLayout listView) {
		this.items = items;
		this.context = context;

		inflater = LayoutInflater.from(context);
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SendRecipientViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_item_send, parent,
					false);
			holder = new SendRecipientViewHolder(this);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_comment1);
			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.icon_delete);
			convertView.setTag(holder);
		} else {
			holder = (SendRecipientViewHolder) convertView.getTag();
		}

		// recipient_name is formatted with position + 1 and the unit name, so the first row is
		// numbered 1.
		holder.titleView.setText(context.getResources().getString(
				R.string.recipient_name, position + 1,
				((OrgUnit) items.get(position)).getName()));

		// The listener captures the position at bind time and is replaced on every bind, so a
		// recycled icon deletes the row it currently shows.
		holder.deleteIcon.setOnClickListener(new RecipientDeleteListener(this, position));
		return convertView;
	}
}
