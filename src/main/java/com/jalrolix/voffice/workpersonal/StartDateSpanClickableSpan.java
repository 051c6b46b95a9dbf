/*
 * Clickable text span that asks the fragment for a date picker on the start of the range, passing
 * toDate and true; drawn in BLUE_COLOR with no underline.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class StartDateSpanClickableSpan extends ClickableSpan {
	final PersonalTaskFragment owner;

	StartDateSpanClickableSpan(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		// Ignored while pendingFlag is set; DatePickedListener clears it when a date arrives.
		if (owner.pendingFlag) {
			return;
		}
		owner.pendingFlag = true;
		owner.requestDateSync(owner.toDate, true);
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		super.updateDrawState(textPaint);
		textPaint.setUnderlineText(false);
		textPaint.setColor(owner.activity.getResources().getColor(R.color.BLUE_COLOR));
	}
}
