/*
 * Clickable span on PersonalTaskFragment's person filter text; a tap calls refreshTaskPopup, and
 * the text draws like the other filter spans.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * Span on the person filter text that opens the person picker with the current selection.
 */
class PersonSpanClickableSpan extends ClickableSpan {
	final PersonalTaskFragment owner;

	PersonSpanClickableSpan(PersonalTaskFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		owner.refreshTaskPopup();
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		// super applies the default link style first; only the underline and the color are then
		// overridden, here to BLUE_COLOR.
		super.updateDrawState(textPaint);
		textPaint.setUnderlineText(false);
		textPaint.setColor(owner.activity.getResources().getColor(R.color.BLUE_COLOR));
	}
}
