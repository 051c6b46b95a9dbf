/*
 * Skip-button handler for NewModuleIntro: it stores a true flag under "new_modul_" followed by the
 * app's version name, then closes the intro dialog.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class SkipClickListener implements View.OnClickListener {

	final NewModuleIntro owner;
	final Activity activity;

	SkipClickListener(NewModuleIntro owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		try {
			String version = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionName;
			// The flag is saved before the dialog is dismissed, so if the package-info lookup
			// throws, nothing is stored and the dialog stays open.
			AppUtils2.saveBoolean(activity, "new_modul_" + version, true);
			owner.dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
