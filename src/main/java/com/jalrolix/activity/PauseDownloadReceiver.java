/*
 * Pauses VOfficeActivity's downloadService when the broadcast arrives, without reading the intent.
 */
package com.jalrolix.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles "pausedownloadbackground": a foreground download is starting, so the background
 * pre-download of sign files stops before its next file.
 */
class PauseDownloadReceiver extends BroadcastReceiver {
	final VOfficeActivity activity;

	PauseDownloadReceiver(VOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Until the service is set, the broadcast is ignored.
		if (activity.downloadService != null) {
			activity.downloadService.pause();
		}
	}
}
