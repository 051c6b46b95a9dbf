/*
 * Clickable text span that opens the fragment's type dialog unless pendingFlag shows another
 * dialog or picker is pending; drawn in BLUE_COLOR with no underline.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class TopSpanClickableSpan extends ClickableSpan {
	final PersonalTaskFragment owner;

	TopSpanClickableSpan(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		if (owner.pendingFlag) {
			return;
		}
		// Set before the dialog opens, so a quick second tap returns early.
		owner.pendingFlag = true;
		owner.showTypeDialog();
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		super.updateDrawState(textPaint);
		textPaint.setUnderlineText(false);
		textPaint.setColor(owner.activity.getResources().getColor(R.color.BLUE_COLOR));
	}
}
