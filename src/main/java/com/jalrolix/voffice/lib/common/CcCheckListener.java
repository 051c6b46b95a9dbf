/*
 * Click handler bound to one UsageDetail row that reports it to the adapter's
 * SendSelectionListener with the code "2".
 */
package com.jalrolix.voffice.lib.common;

import android.view.View;

import com.jalrolix.voffice.data.UsageDetail;

class CcCheckListener implements View.OnClickListener
{
	final GroupUserSendAdapter adapter;
	final UsageDetail item;
	
	CcCheckListener(GroupUserSendAdapter adapter,
			UsageDetail item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}



	@Override
	public void onClick(View v) {
		UsageDetail bo = item;
		// GroupUserSendAdapter attaches this listener to the holder's toBox field; the row's
		// layout and ccBox report "1" instead.
		adapter.selectionListener.onSendSelected(bo, "2");
		
	}
	
}
