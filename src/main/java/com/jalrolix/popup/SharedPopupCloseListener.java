/*
 * Close-button handler that calls the static SharedAttachmentPopup.dismiss(), so it closes
 * whichever dialog that class created most recently.
 */
package com.jalrolix.popup;

import android.view.View;

class SharedPopupCloseListener implements View.OnClickListener {
	final SharedAttachmentPopup popup;

	SharedPopupCloseListener(SharedAttachmentPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onClick(View view){
		SharedAttachmentPopup.dismiss();
	}
}
