/*
 * Close-button handler that calls AttachmentPopup.dismiss(), which does nothing if no dialog
 * exists.
 */
package com.jalrolix.popup;

import android.view.View;

class PopupCloseListener implements View.OnClickListener {
	final AttachmentPopup popup;

	PopupCloseListener(AttachmentPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dismiss();
	}
}
