/*
 * Click handler for a row's layout that reports that row's UsageDetail to the adapter's
 * SendSelectionListener with the code "1", the same code ToCheckListener sends.
 */
package com.jalrolix.voffice.lib.common;

import android.view.View;

import com.jalrolix.voffice.data.UsageDetail;

class LayoutClickListener implements View.OnClickListener
{
	final GroupUserSendAdapter adapter;
	final UsageDetail item;
	
	LayoutClickListener(GroupUserSendAdapter adapter,
			UsageDetail item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}



	@Override
	public void onClick(View v) {
		UsageDetail bo = item;
		adapter.selectionListener.onSendSelected(bo, "1");
		
	}
	
}
