/*
 * Version check run from LoginActivity2. In the background it downloads the version XML and joins
 * version, description, invalid-version list and update URL with AppConstants.splitToken. On the
 * UI thread it splits that string and decides how to prompt. If the installed version is in the
 * invalid list and older than the server's, it shows a VersionUpdatePopup and sets versionOld;
 * otherwise an older install only gets a notification.
 */
package com.jalrolix.activity;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.jalrolix.popup.VersionUpdatePopup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.NetworkUtils;
import com.jalrolix.voffice.utils.ServerUrls;

class VersionCheckTask extends AsyncTask {
	final LoginActivity2 activity;

	VersionCheckTask(LoginActivity2 activity) {
		this.activity = activity;
	}

	protected String fetchVersionInfo(String... params) {
		String result = "";
		String xmlDoc = "";

		try {
			xmlDoc = NetworkUtils.fetchText(ServerUrls.newVersionInfoUrl);

			String newVersionValue = NetworkUtils.findFirstMatch("<version>[^<]*", xmlDoc);
			newVersionValue = newVersionValue.replaceAll("<version>", "");

			String autoCheck = NetworkUtils.findFirstMatch("<description>[^<]*", xmlDoc);
			autoCheck = autoCheck.replaceAll("<description>", "");

			String autoCheckEn = NetworkUtils.findFirstMatch("<description_En>[^<]*", xmlDoc);
			autoCheckEn = autoCheckEn.replaceAll("<description_En>", "");

			String updateURL = NetworkUtils.findFirstMatch("<url_update>[^<]*", xmlDoc);
			updateURL = updateURL.replaceAll("<url_update>", "");

			String listVersionInvalid = NetworkUtils.findFirstMatch("<list_invalid_version>[^<]*", xmlDoc);
			listVersionInvalid = listVersionInvalid.replaceAll("<list_invalid_version>", "");
			if (!AppUtils2.getBooleanPref(activity, activity.getResources().getString(R.string.english_text), false)) {
				// Four parts in a fixed order, read back by index 0 to 3 in handleVersionInfo.
				result = newVersionValue + AppConstants.splitToken + autoCheck + AppConstants.splitToken + listVersionInvalid  + AppConstants.splitToken + updateURL;
			} else {
				result = newVersionValue + AppConstants.splitToken + autoCheckEn + AppConstants.splitToken + listVersionInvalid  + AppConstants.splitToken + updateURL;
			}
		} catch (Exception ex) {
			/* Parse error */
		}
		// On error the empty string is returned; it splits into one empty part, and any non-empty
		// installed version compares above "", so no prompt follows.
		return result;
	}

	protected void handleVersionInfo(String versionInfo) {
		/* Notify to user */
		if (versionInfo != null) {
			String[] values = versionInfo.split(AppConstants.splitToken);

			if (values.length == 0) {
				return;
			}
			String username = "";
			if (values.length > 1) {
				// The description part is stored in activity.savedUserName and later passed to the
				// popup from there.
				username = values[1];
				activity.savedUserName = username;
			}
			String listInValidVersion = "";
			if (values.length > 2) {
				listInValidVersion = values[2];
			}
			String url = null;
			// listInValidVersion is never null here, since it starts as "" and split yields no
			// null parts, so the non-short-circuit & cannot throw.
			if (listInValidVersion != null & listInValidVersion.length() > 0) {
				if (values.length > 3) {
					url = values[3];
				}
				// Without a fourth part, nothing is shown at all, even for an outdated install.
				if (url != null) {
					try {
						PackageInfo pinfo = activity.getPackageManager()
								.getPackageInfo(activity.getPackageName(), 0);
						// appVersion is refreshed from the package manager only on this path; the
						// else branch below uses whatever value the activity already holds.
						activity.appVersion = pinfo.versionName;
						// contains is a substring test, so with the list "1.2.0,1.3.0" an
						// installed "1.2" matches, as "1.2.0" does.
						if (listInValidVersion.contains(activity.appVersion)) {
							if (values.length > 0
									&& compareVersions(activity.appVersion, values[0]) < 0) {
								VersionUpdatePopup p = new VersionUpdatePopup();
								p.show(activity, activity.savedUserName, url, values[0], activity.appVersion);
								activity.versionOld = true;
							}
						} else {
							if (values.length > 0
									&& compareVersions(activity.appVersion, values[0]) < 0) {
								// Installed version not listed as invalid: an older install only
								// triggers showNotification with the new version in its text.
								activity.showNotification(
										15811101,
										activity.getResources().getString(R.string.updatenewversion)
												+ " VOffice " + values[0],
										activity.getApplicationContext());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			} else {
				// An empty invalid list skips the package lookup and goes straight to the
				// notification check.
				if (values.length > 0
						&& compareVersions(activity.appVersion, values[0]) < 0) {
					activity.showNotification(
							15811101,
							activity.getResources().getString(R.string.updatenewversion)
                                    + " VOffice " + values[0],
							activity.getApplicationContext());
				}
			}

		}
	}

	/**
	 * Compares dotted versions part by part and pads the shorter one with "0" parts, returning a
	 * negative value when a is older: "1.2" vs "1.2.0" gives 0, and "1.10" vs "1.9" compares 10
	 * with 9 and returns a positive value. A part that is not an integer is compared as text, e.g.
	 * "1.2b" vs "1.3" compares "2b" with "3" and returns a negative value.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.trim().split("\\.");
		String[] pb = b.trim().split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				c = Integer.valueOf(x).compareTo(Integer.valueOf(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchVersionInfo((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleVersionInfo((String) result);
	}
}
