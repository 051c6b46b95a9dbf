/*
 * Toggles a staff group's locked flag, with the check box that shows it, when that box is clicked
 * in the group list.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.StaffGroup;

class CcCheckClickListener implements View.OnClickListener{
final GroupToCcAdapter adapter;
final StaffGroup item;
final GroupToCcViewHolder holder;
CcCheckClickListener(final GroupToCcAdapter adapter, final StaffGroup item, final GroupToCcViewHolder holder){
this.adapter = adapter;
this.item = item;
this.holder = holder;
}

@Override
public void onClick(View v) {
	if(item.getLocked()){
		holder.toCheckBox.setChecked(false);
		item.setLocked(false);		
	}else{
		holder.toCheckBox.setChecked(true);
		item.setLocked(true);		
	}
	
	// Clearing the enabled flag means this click never leaves both flags set; the redraw then
	// rebinds every row from the flags.
	holder.ccCheckBox.setChecked(false);
	item.setEnabled(false);	
	
	adapter.notifyDataSetChanged();
}
}
