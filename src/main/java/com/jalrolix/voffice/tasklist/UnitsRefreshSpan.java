/*
 * Clickable text span in UnitsAssignedFragment's header that opens the status popup and is drawn
 * in the app's blue colour with no underline.
 */
package com.jalrolix.voffice.tasklist;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * Opens the status popup. headerVisible blocks a second popup until a dismiss listener clears it.
 */
class UnitsRefreshSpan extends ClickableSpan {
UnitsRefreshSpan(UnitsAssignedFragment owner)
{
this.owner = owner;
}

private final UnitsAssignedFragment owner;

@Override
public void onClick(View widget) {
	if (owner.headerVisible) return;
	// Set before the popup is shown, so a fast second tap already returns at the check above.
	owner.headerVisible = true;
	owner.showStatusPopup();
}

@Override
public void updateDrawState(TextPaint ds) {// override updateDrawState
	// The base ClickableSpan applies the link colour and an underline; the two lines below
	// override both.
	super.updateDrawState(ds);
	ds.setUnderlineText(false); // set to false to remove underline
	ds.setColor(owner.activity.getResources().getColor(R.color.BLUE_COLOR));
}
}
