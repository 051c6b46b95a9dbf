/*
 * Runs DialogUtils.showDialog with -1 and an empty message on the owner's activity, then calls
 * dismissDialog at once.
 */
package com.jalrolix.popup;

import com.jalrolix.voffice.utils.DialogUtils;

class FlashSignNotifier implements Runnable {
	final DepartChooser owner;
	
	FlashSignNotifier(DepartChooser owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		DialogUtils.showDialog(-1, "", owner.activity);
		DialogUtils.dismissDialog();
	}

}
