/*
 * Clickable end-date text: a click while headerVisible is false sets the flag and calls loadByDate
 * with toDate and false. The text is drawn blue without an underline.
 */
package com.jalrolix.voffice.tasklist;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class EndDateSpan extends ClickableSpan {
    final UnitsAssignedFragment owner;

	EndDateSpan(UnitsAssignedFragment fragment) {
        owner = fragment;
	}
	
	@Override
	public void onClick(View widget) {
        // Ignores clicks until DateSetCallback.dispatch clears headerVisible.
        if (owner.headerVisible)
            return;

        owner.headerVisible = true;
        owner.loadByDate(owner.toDate, false);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
		ds.setColor(owner.activity.getResources().getColor(R.color.BLUE_COLOR));
	}
	
}
