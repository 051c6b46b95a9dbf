/*
 * Lists the named items chosen for sending, numbered from 1, each with a delete icon. The icon's
 * listener removes the item from this adapter's list by position and asks the owning
 * DocumentSendActivity to refresh its adapters.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.document.NamedItem;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class SendGroupAdapter extends ArrayAdapter {
	List items = null;
	/**
	 * Typed as the activity, not a plain Context, because the remove listener calls
	 * refreshAdapters on it.
	 */
	DocumentSendActivity context;

	public SendGroupAdapter(DocumentSendActivity context, int textViewResourceId,
			List items) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.items = items;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.layout_item_send, parent,
					false);
		}

		NamedItem item = (NamedItem) items.get(position);
		if (item != null) {
			TextView text = (TextView) view.findViewById(R.id.tv_comment1);
			text.setText((position + 1) + ". " +item.getItemCode());
			
			ImageView removePerformer = (ImageView) view.findViewById(R.id.icon_delete);
			// A new listener holding this bind's position replaces any set while the view showed
			// another row.
			removePerformer.setOnClickListener(new SendGroupRemoveClickListener(this, position));
		}

		return view;
	}
}
