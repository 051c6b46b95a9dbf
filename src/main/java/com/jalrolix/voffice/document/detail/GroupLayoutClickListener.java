/*
 * Toggles a staff group's enabled flag and ccCheckBox when the group's row is tapped. It then
 * clears the locked flag and toCheckBox, so this tap never leaves both set, and redraws.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.StaffGroup;

class GroupLayoutClickListener implements View.OnClickListener{
final GroupToCcAdapter adapter;
final StaffGroup item;
final GroupToCcViewHolder holder;
GroupLayoutClickListener(final GroupToCcAdapter adapter, final StaffGroup item, final GroupToCcViewHolder holder){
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
