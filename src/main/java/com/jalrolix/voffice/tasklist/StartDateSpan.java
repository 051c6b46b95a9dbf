/*
 * Clickable start-date text: a click while headerVisible is false sets the flag and calls
 * loadByDate with fromDate and true. The text is drawn blue with no underline.
 */
package com.jalrolix.voffice.tasklist;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class StartDateSpan extends ClickableSpan {
    final UnitsAssignedFragment owner;

	StartDateSpan(UnitsAssignedFragment fragment) {
        owner = fragment;
	}
	
	@Override
	public void onClick(View widget) {
        // Blocks repeat clicks until DateSetCallback.dispatch resets headerVisible to false.
        if (owner.headerVisible)
            return;
        
        owner.headerVisible = true;
        owner.loadByDate(owner.fromDate, true);
        
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
		ds.setColor(owner.activity.getResources().getColor(R.color.BLUE_COLOR));
	}
	
}
