/*
 * Clickable span over the processed-state part of a recipient's name. A tap opens that recipient's
 * detail only when the processed and reply states are both 1. The text is drawn black when either
 * state is 0 and blue otherwise, with no underline.
 */
package com.jalrolix.voffice.document.detail;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class RecipientDetailSpan extends ClickableSpan
{
	final int position;
	final RecipientAdapter2 adapter;
	RecipientDetailSpan(RecipientAdapter2 adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		// The adapter's activity is cast to DocumentDetailActivity, so this span needs the adapter
		// built with that activity.
		if (adapter.items.get(position).getProcessedState() == 1 && adapter.items.get(position).getReplyState() == 1)
		{
			((DocumentDetailActivity)(adapter.activity)).showRecipientDetail(adapter.items.get(position));
		}
	}

	@Override
	public void updateDrawState(TextPaint ds)
	{
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
		if (adapter.items != null && adapter.items.size() > 0)
		{
			ds.setColor((adapter.items.get(position).getProcessedState() == 0 || adapter.items.get(position).getReplyState() == 0) ? adapter.activity.getResources().getColor(R.color.BLACK_COLOR) : adapter.activity.getResources().getColor(R.color.BLUE_COLOR));
		}
	}
}
