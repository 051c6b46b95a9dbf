/*
 * On a tap, passes the email of the recipient at the stored index, the adapter's document title
 * and the fixed value 2 to AppUtils2.sendMailBySubjectType, without checking for an empty email.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class SendMailClickListener implements View.OnClickListener
{
	final int position;
	final RecipientAdapter2 adapter;
	SendMailClickListener(RecipientAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	public void onClick(View view)
	{
		AppUtils2.sendMailBySubjectType(adapter.activity, adapter.items.get(position).getEmail(), adapter.docTitle, 2);
	}
}
