/*
 * Click handler that sends the user to the system security settings when no fingerprint is
 * enrolled; otherwise it starts fingerprint login and dismisses the fingerprint dialog.
 */
package com.jalrolix.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;

class FingerprintSettingsListener implements OnClickListener {
	final VOfficeActivity activity;

	FingerprintSettingsListener(VOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.fingerprintManager.hasEnrolledFingerprints()) {
			activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
		} else {
			activity.runFingerprintLogin();
			activity.fingerprintDialog.dismiss();
		}
	}
}
