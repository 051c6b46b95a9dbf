/*
 * Dialog dismiss handler: whenever the dialog closes, however it was closed, it hands the activity
 * to AppUtils2.scheduleDelayedTask.
 */
package com.jalrolix.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

import com.jalrolix.voffice.utils.AppUtils2;

class DismissRefreshListener implements OnDismissListener {
	final VOfficeActivity activity;

	DismissRefreshListener(VOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppUtils2.scheduleDelayedTask(activity);
	}
}
