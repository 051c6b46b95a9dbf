/*
 * Closes the shared attachment dialog on any click of the view it is attached to.
 */
package com.jalrolix.popup;

import android.view.View;

class FileAttachCloseListener implements View.OnClickListener {
	final FileAttachPopup popup;

	FileAttachCloseListener(FileAttachPopup fileAttachPopup) {
		popup = fileAttachPopup;
	}

	@Override
	public void onClick(View view) {

		FileAttachPopup.dismissDialog();
	}
}
