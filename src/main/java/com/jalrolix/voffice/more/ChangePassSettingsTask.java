/*
 * Background task that passes each alias in the activity's keyAliases to AppUtils2.saveString
 * along with its keyStore. doWork returns null and onResult does nothing.
 */
package com.jalrolix.voffice.more;

import com.jalrolix.voffice.utils.AppUtils2;

class ChangePassSettingsTask extends ChangePassTask {
	ChangePassSettingsTask(Setting_ChangePass_Activity activity) {
		super(activity);
	}

	@Override
	protected void onResult(String[] result) {

	}

	@Override
	protected String[] doWork() {

		for (int i = 0; i < activity.keyAliases.size(); i++) {
			AppUtils2.saveString(activity, activity.keyStore, activity.keyAliases.get(i));
		}
		return null;
	}
}
