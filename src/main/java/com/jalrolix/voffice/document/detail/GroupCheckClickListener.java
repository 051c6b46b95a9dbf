/*
 * Toggles a named item's selected flag together with its check box when the box itself is clicked,
 * then asks the adapter to redraw so every row rebinds from the flags.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.CheckBox;

import com.jalrolix.voffice.document.NamedItem;

class GroupCheckClickListener implements View.OnClickListener{
final GroupUserSendAdapter adapter;
final NamedItem item;
final CheckBox cb;
GroupCheckClickListener(final GroupUserSendAdapter adapter, final NamedItem item, final CheckBox cb){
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
