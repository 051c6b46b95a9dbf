/*
 * Closes the logout confirmation dialog when its cancel view is clicked.
 */
package com.jalrolix.popup;

import android.view.View;

final class LogoutCancelListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		LogoutPopup.dismissDialog();

	}
}
