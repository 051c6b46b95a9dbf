/*
 * Per-row click handler from RecipientAdapter2 that opens an SMS to the phone of the item at its
 * stored position through AppUtils2.sendSmsTo.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Bound to the SMS icon; sends an SMS to the recipient's phone as stored.
 */
class RecipientSmsClickListener implements View.OnClickListener
{
	final int position;
	final RecipientAdapter2 adapter;
	RecipientSmsClickListener(RecipientAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	public void onClick(View view)
	{
		// The item is read at click time, so position must still index adapter.items then.
		AppUtils2.sendSmsTo(adapter.activity, adapter.items.get(position).getPhone());
	}
}
