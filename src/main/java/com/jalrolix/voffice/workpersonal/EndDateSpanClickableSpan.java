/*
 * Clickable text span that asks the fragment for a date picker on the end of the range, passing
 * fromDate and false; drawn in BLUE_COLOR with no underline.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class EndDateSpanClickableSpan extends ClickableSpan {
	final PersonalTaskFragment owner;

	EndDateSpanClickableSpan(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		// Ignored while pendingFlag is set, so taps made while a picker or dialog is open don't
		// stack up.
		if (owner.pendingFlag) {
			return;
		}
		owner.pendingFlag = true;
		owner.requestDateSync(owner.fromDate, false);
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		super.updateDrawState(textPaint);
		textPaint.setUnderlineText(false);
		textPaint.setColor(owner.activity.getResources().getColor(R.color.BLUE_COLOR));
	}
}
