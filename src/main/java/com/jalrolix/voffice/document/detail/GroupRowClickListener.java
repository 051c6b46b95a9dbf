/*
 * Toggles a named item's selected flag and the row's check box when the row layout, not the box,
 * is tapped, then redraws the list so it rebinds from the flags.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.CheckBox;

import com.jalrolix.voffice.document.NamedItem;

class GroupRowClickListener implements View.OnClickListener{
final GroupUserSendAdapter adapter;
final NamedItem item;
final CheckBox cb;
GroupRowClickListener(final GroupUserSendAdapter adapter, final NamedItem item, final CheckBox cb){
this.adapter = adapter;
this.item = item;
this.cb = cb;
}

@Override
public void onClick(View v) {
	if(item.getSelected()){
		cb.setChecked(false);
		item.setSelected(false);
	}else{
		cb.setChecked(true);
		item.setSelected(true);
	}
	
	adapter.notifyDataSetChanged();
}
}
