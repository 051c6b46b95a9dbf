/*
 * onCancel has an empty body. If the dialog were cancelled, the activity's state and any running
 * load would be left exactly as they are.
 */
package com.jalrolix.voffice.work;

import android.content.DialogInterface;

/**
 * Cancel hook for the loading dialog of the conclusion detail screen. The dialog is not
 * cancelable, so it takes no action.
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
	final ConclusionDetailActivity activity;

	LoadingCancelListener(ConclusionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
