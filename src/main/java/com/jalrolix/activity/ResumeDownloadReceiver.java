/*
 * Calls VOfficeActivity.onNetworkAvailable when the broadcast arrives, provided a network is up.
 */
package com.jalrolix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Handles "resumedownloadbackground": the foreground download is over, so the background
 * pre-download goes on the way it does when the network comes back.
 */
class ResumeDownloadReceiver extends BroadcastReceiver {
	final VOfficeActivity activity;

	ResumeDownloadReceiver(VOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// When offline the broadcast is dropped, not queued, so resuming waits for the next call
		// to onNetworkAvailable.
		if (AppUtils2.isNetworkAvailable(activity)) {
			activity.onNetworkAvailable();
		}
	}
}
