/*
 * Close-button handler that dismisses the static PhoneNumberPopup.popupDialog, the dialog from the
 * latest show.
 */
package com.jalrolix.popup;

import android.view.View;

class PhoneNumberCloseListener implements View.OnClickListener {

	final PhoneNumberPopup popup;

	PhoneNumberCloseListener(PhoneNumberPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View paramView) {
		PhoneNumberPopup.popupDialog.dismiss();
	}

}
