/*
 * Lists the staff members of a group, each row numbered from 1 with the display name. A second
 * line gives the position title when one is set and the email otherwise.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.document.StaffInfo;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class UserSendInGroupAdapter extends ArrayAdapter {
	List items = null;
	Context context;

	ArrayList allItems = null;

	public UserSendInGroupAdapter(Context context, int textViewResourceId,
			List items) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.items = items;
		allItems = new ArrayList();
		allItems.addAll(items);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// No view holder: both text views are looked up on every bind.
		if (view == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.layout_item_user_send_in_group, parent,
					false);
		}

		StaffInfo item = (StaffInfo) items.get(position);
		if (item != null) {
			TextView name = (TextView) view
					.findViewById(R.id.tv_name_userSend);
			TextView group = (TextView) view
					.findViewById(R.id.tv_group_userSend);

			// getPosition must not be null, since its length is read; an empty title falls back to
			// the str_mail line. Either line is parsed as HTML, so markup in it is rendered.
			if (item.getPosition().length() > 0) {
				group.setText(Html.fromHtml(context.getResources().getString(R.string.str_chuc_danh, item.getPosition())));
			} else {
				group.setText(Html.fromHtml(context.getResources().getString(R.string.str_mail, item.getEmail())));
			}
			
			// The number comes from the list position, not from the staff member, so position 0
			// shows as "1. ".
			String num = ((position +1) +". ");
			name.setText(num + (item.getDisplayName()));
			
		}

		return view;
	}
}
