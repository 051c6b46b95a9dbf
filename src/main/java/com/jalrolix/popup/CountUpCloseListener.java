/*
 * Dismisses only the owner's window; the timer task stays posted on its handler.
 */
package com.jalrolix.popup;

import android.view.View;

class CountUpCloseListener implements View.OnClickListener {
	final CountUpDialog owner;
	
	CountUpCloseListener(CountUpDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
