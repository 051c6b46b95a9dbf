/*
 * Click handler that, when the activity has no fingerprint, opens the keystore unlock path;
 * otherwise it starts fingerprint login and then dismisses the fingerprint dialog.
 */
package com.jalrolix.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ActionButtonListener implements OnClickListener {
	final VOfficeActivity activity;

	ActionButtonListener(VOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.hasFingerprint) {
			activity.openKeystoreUnlock();
		} else {
			activity.runFingerprintLogin();
			activity.fingerprintDialog.dismiss();
		}
	}
}
