/*
 * Cancel listener that holds its activity. Its onCancel body is empty, so cancelling the dialog
 * runs no extra step.
 */
package com.jalrolix.voffice.more;

import android.content.DialogInterface;

class CancelNoOpListener implements DialogInterface.OnCancelListener {
	final StatistisDocDetail_Activity activity;

	CancelNoOpListener(StatistisDocDetail_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
