/*
 * Runs through ChangePassTask. doWork encrypts the alias and hands it to AppUtils2, and onResult
 * ignores the outcome.
 */
package com.jalrolix.voffice.more;

import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

/**
 * After a password change, stores the fingerprint login's password entry again, encrypted in the
 * key store, so fingerprint login goes on working with the new password.
 */
class RegisterTouchIdTask extends ChangePassTask {
	RegisterTouchIdTask(Setting_ChangePass_Activity activity) {
		super(activity);
	}

	@Override
	protected void onResult(String[] result) {

	}

	@Override
	protected String[] doWork() {
		String encryptString = "";
		try {
			// The password alias is keyed by the (new) password held in domainName, as at sign-up.
			String alias = activity.touchIdPrefix + "PASS" + GlobalInfo.domainName;
			encryptString = new CryptoHelper().encrypt(alias, activity.keyPassword, activity.keySalt);
			AppUtils2.loadString(activity, activity.keyStore, encryptString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String[]{encryptString};
	}
}
