/*
 * Clickable text span that opens the unit popup when tapped and draws itself in the app's blue
 * colour with no underline.
 */
package com.jalrolix.voffice.tasklist;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class ExpandSpan extends ClickableSpan {
	ExpandSpan(UnitsAssignedFragment owner)
	{
this.owner = owner;
	}

	private final UnitsAssignedFragment owner;

public void onClick(View widget) {
	if (owner.unitItems.size() > 0) {
		// headerVisible stays true until DismissResetListener clears it, so repeat taps while the
		// popup is open do nothing; nothing opens when unitItems is empty.
		if (owner.headerVisible) return;
		owner.headerVisible = true;
		owner.showUnitPopup();
	}
}

public void updateDrawState(TextPaint ds) {// override updateDrawState
	super.updateDrawState(ds);
	ds.setUnderlineText(false); // set to false to remove underline
	ds.setColor(owner.activity.getResources().getColor(R.color.BLUE_COLOR));
}
}
