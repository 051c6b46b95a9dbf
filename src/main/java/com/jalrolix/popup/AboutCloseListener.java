/*
 * Closes the shared About dialog when the clicked view is its close button; clicks on any other
 * view are ignored.
 */
package com.jalrolix.popup;

import android.view.View;

import com.jalrolix.voffice.mb.R;

final class AboutCloseListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.btn_close_version) {
			AboutPopup.dismissDialog();
		}
	}
}
