/*
 * Closes the current comment popup when its close button is clicked.
 */
package com.jalrolix.popup;

import android.view.View;

final class CommentPopupCloseListener implements View.OnClickListener {
	
	@Override
	public void onClick(View v) {
		CommentPopup.dismiss();
	}

}
