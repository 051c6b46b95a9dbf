package com.jalrolix.voffice.more;

import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

/**
 * After a password change, stores the fingerprint login's password entry again, encrypted in the
 * key store, so fingerprint login goes on working with the new password.
 */
class RegisterTouchIdTask extends ChangePassTask {
	final Setting_ChangePass_Activity activity5;

	RegisterTouchIdTask(Setting_ChangePass_Activity activity) {
		super(activity);
		activity5 = activity;
	}

	@Override
	protected void onResult(String[] result) {

	}

	@Override
	protected String[] doWork() {
		String encryptString = "";
		try {
			// The password alias is keyed by the (new) password held in domainName, as at sign-up.
			String alias = activity5.touchIdPrefix + "PASS" + GlobalInfo.domainName;
			encryptString = new CryptoHelper().encrypt(alias, activity5.keyPassword, activity5.keySalt);
			AppUtils2.loadString(activity5, activity5.keyStore, encryptString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String[]{encryptString};
	}
}
