/*
 * Close-button handler for ProcessedDetailPopup; it dismisses the dialog directly, and show()
 * creates that dialog before attaching this listener.
 */
package com.jalrolix.popup;

import android.view.View;

class ProcessedDetailCloseListener implements View.OnClickListener {
	final ProcessedDetailPopup popup;

	ProcessedDetailCloseListener(ProcessedDetailPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.dialog.dismiss();
	}
}
