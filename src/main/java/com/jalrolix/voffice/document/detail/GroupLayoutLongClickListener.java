/*
 * On a long press of a staff group's row, hands the group and the row's layout to the sheet
 * callback held by the adapter, without changing any flag.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.StaffGroup;

class GroupLayoutLongClickListener implements View.OnLongClickListener{
final GroupToCcAdapter adapter;
final StaffGroup item;
final GroupToCcViewHolder holder;
GroupLayoutLongClickListener(final GroupToCcAdapter adapter, final StaffGroup item, final GroupToCcViewHolder holder){
this.adapter = adapter;
this.item = item;
this.holder = holder;
}

@Override
public boolean onLongClick(View v) {
	adapter.callback.onSheetViewAttached(item, holder.layout);
	// Returning true consumes the long press.
	return true;
}
}
