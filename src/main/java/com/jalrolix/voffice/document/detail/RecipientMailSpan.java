/*
 * Clickable span over the numbered name. A tap passes the recipient's email to
 * AppUtils2.searchContacts only when the email is non-empty. The span is always drawn blue with no
 * underline, whatever the item's states.
 */
package com.jalrolix.voffice.document.detail;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class RecipientMailSpan extends ClickableSpan
{
	final int position;
	final RecipientAdapter2 adapter;
	RecipientMailSpan(RecipientAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		if (adapter.items.get(position).getEmail().length() > 0)
		{
			AppUtils2.searchContacts(adapter.activity, adapter.items.get(position).getEmail());
		}
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
		ds.setColor(adapter.activity.getResources().getColor(R.color.BLUE_COLOR));
	}
}
