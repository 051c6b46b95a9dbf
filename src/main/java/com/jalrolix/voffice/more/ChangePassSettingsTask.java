package com.jalrolix.voffice.more;

import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Stores the keystore aliases in the background; it does nothing with the result.
 */
class ChangePassSettingsTask extends ChangePassTask {
	final Setting_ChangePass_Activity activity4;

	ChangePassSettingsTask(Setting_ChangePass_Activity activity) {
		super(activity);
		activity4 = activity;
	}

	@Override
	protected void onResult(String[] result) {

	}

	@Override
	protected String[] doWork() {

		for (int i = 0; i < activity4.keyAliases.size(); i++) {
			AppUtils2.saveString(activity4, activity4.keyStore, activity4.keyAliases.get(i));
		}
		return null;
	}
}
