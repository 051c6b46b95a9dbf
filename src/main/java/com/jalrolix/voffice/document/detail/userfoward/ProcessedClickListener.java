/*
 * On click, takes the recipient at the stored position and passes it to loadProcessedDetail,
 * casting the adapter's context to UserFowardDocActivity.
 */
package com.jalrolix.voffice.document.detail.userfoward;

import android.view.View;

import com.jalrolix.voffice.document.detail.RecipientItem;

class ProcessedClickListener implements View.OnClickListener {
	ProcessedClickListener(ForwardUserAdapter adapter, int posIn) {
		this.adapter = adapter;
		this.posIn = posIn;
	}

	final ForwardUserAdapter adapter;
	final int posIn;
	
	@Override
	public void onClick(View v) {
		((UserFowardDocActivity)adapter.context).loadProcessedDetail(((RecipientItem)adapter.items.get(posIn)));
	}

}
