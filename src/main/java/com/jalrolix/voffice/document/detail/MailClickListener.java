/*
 * On a tap, reads the email of the recipient at the stored index from the adapter's current list
 * and passes it to AppUtils2.searchContacts only when it is non-empty; an empty email does
 * nothing.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class MailClickListener implements View.OnClickListener
{
	final int position;
	final RecipientAdapter2 adapter;
	MailClickListener(RecipientAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	public void onClick(View view)
	{
		if (adapter.items.get(position).getEmail().length() > 0)
		{
			AppUtils2.searchContacts(adapter.activity, adapter.items.get(position).getEmail());
		}
	}
}
