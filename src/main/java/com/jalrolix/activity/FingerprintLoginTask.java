/*
 * Reuses the background work of TouchIdEnableTask unchanged and overrides only onResult, with an
 * empty body, so a finished run reports nothing.
 */
package com.jalrolix.activity;

/**
 * Stores the Touch ID entries again for the signed-in user when the password kept with them is no
 * longer the current one; the same work as enabling Touch ID, without the enable notice.
 */
class FingerprintLoginTask extends TouchIdEnableTask {

	FingerprintLoginTask(VOfficeActivity activity) {
		super(activity);
	}

	@Override
	protected void onResult(String[] result) {
	}
}
