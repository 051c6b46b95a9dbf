/*
 * Click handler bound to one UsageDetail row that reports it to the adapter's
 * SendSelectionListener with the code "1".
 */
package com.jalrolix.voffice.lib.common;

import android.view.View;

import com.jalrolix.voffice.data.UsageDetail;

class ToCheckListener implements View.OnClickListener
{
	final GroupUserSendAdapter adapter;
	final UsageDetail item;
	
	ToCheckListener(GroupUserSendAdapter adapter,
			UsageDetail item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}



	@Override
	public void onClick(View v) {
		UsageDetail bo = item;
		// GroupUserSendAdapter attaches this listener to the holder's ccBox field, so that box and
		// the row's layout report the same code.
		adapter.selectionListener.onSendSelected(bo, "1");
		
	}
	
}
