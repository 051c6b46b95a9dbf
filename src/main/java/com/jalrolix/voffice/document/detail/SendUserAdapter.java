/*
 * Lists the staff groups chosen for sending. Each row shows its number, title and a (To) or (CC)
 * marker, plus a delete icon whose listener removes the group by position and has
 * DocumentSendActivity refresh. Rows reuse views through a SendUserViewHolder kept in the view's
 * tag.
 */
package com.jalrolix.voffice.document.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.mb.R;

import java.util.List;

public class SendUserAdapter extends ArrayAdapter {
	List items = null;
	DocumentSendActivity context;
	LayoutInflater inflater;

	public SendUserAdapter(DocumentSendActivity context, int textViewResourceId,
			List items) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		SendUserViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.layout_item_send, parent,
					false);
			holder = new SendUserViewHolder(this);
			holder.text = (TextView) view.findViewById(R.id.tv_comment1);
			holder.icon = (ImageView) view.findViewById(R.id.icon_delete);
			view.setTag(holder);
		} else {
			holder = (SendUserViewHolder) view.getTag();
		}
		StaffGroup item = (StaffGroup) items.get(position);
		if (item != null) {
			// The marker comes from the enabled flag, which the group list's ccCheckBox shows. For
			// example, an enabled group titled Sales at position 0 reads "1. Sales (To)".
			String enabledText = item.getEnabled() ? " (To)" : " (CC)";
			holder.text.setText((position + 1) + ". " +item.getGroupTitle() + enabledText);
			
			// A new listener with this bind's position replaces the one left from the row this
			// view showed before.
			holder.icon.setOnClickListener(new SendUserRemoveClickListener(this, position));
			
		}

		return view;
	}
}
