/*
 * On a tap, looks up the recipient at the stored index in the adapter's current list and passes
 * its attachments, with an empty string, to SharedAttachmentPopup.show.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.popup.SharedAttachmentPopup;

class AttachmentClickListener implements View.OnClickListener
{
	final int position;
	final RecipientAdapter2 adapter;
	AttachmentClickListener(RecipientAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	public void onClick(View view)
	{
		new SharedAttachmentPopup().show(adapter.activity, adapter.items.get(position).getAttachments(),"");
	}
}
