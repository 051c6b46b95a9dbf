/*
 * Background task that calls AppUtils2.saveString with the activity's keyStore for each alias in
 * keyStoreAliases. Unless keepLocked was set, it then makes the given switch clickable again, if a
 * switch was supplied.
 */
package com.jalrolix.voffice.more;

import com.leaking.slideswitch.SlideSwitch;
import com.jalrolix.voffice.utils.AppUtils2;

class SettingsSaveTask extends SettingListTask {
	final boolean keepLocked;
	final SlideSwitch slideSwitch;

	SettingsSaveTask(SettingListActivity activity,boolean keepLocked, SlideSwitch slideSwitch) {
		super(activity);
		this.keepLocked = keepLocked;
		this.slideSwitch = slideSwitch;
	}

	@Override
	protected void onResult(String[] result) {
		if (!keepLocked) {
			if (slideSwitch!=null) {
				slideSwitch.setClickable(true);
			}
		}
	}
	@Override
	protected String[] doWork() {

		for (int i = 0; i < activity.keyStoreAliases.size(); i++) {
			AppUtils2.saveString(activity, activity.keyStore, activity.keyStoreAliases.get(i));
		}
		return null;

	}


}
