/*
 * Handles a click on ccCheckBox in the group list by toggling the group's enabled flag and that
 * box. It then clears the locked flag and toCheckBox, so this click never leaves both set, and
 * redraws.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.StaffGroup;

class ToCheckClickListener implements View.OnClickListener{
final GroupToCcAdapter adapter;
final StaffGroup item;
final GroupToCcViewHolder holder;
ToCheckClickListener(final GroupToCcAdapter adapter, final StaffGroup item, final GroupToCcViewHolder holder){
this.adapter = adapter;
this.item = item;
this.holder = holder;
}

@Override
public void onClick(View v) {
	if(item.getEnabled()){
		holder.ccCheckBox.setChecked(false);
		item.setEnabled(false);		
	}else{
		holder.ccCheckBox.setChecked(true);
		item.setEnabled(true);		
	}
	item.setLocked(false);
	holder.toCheckBox.setChecked(false);
	
	adapter.notifyDataSetChanged();
}
}
