/*
 * Background task for UpdateVesionActivity. It downloads the version XML, pulls out the version, a
 * description in the chosen language and the update URL, and joins them with
 * AppConstants.splitToken. On the UI thread the joined string is split back, and each part drives
 * the activity's text views and buttons. The activity's checkingVersion flag is set while fetching
 * and cleared when the result is shown.
 */
package com.jalrolix.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.NetworkUtils;
import com.jalrolix.voffice.utils.ServerUrls;

class UpdateVersionTask extends AsyncTask {
	final UpdateVesionActivity activity;

	UpdateVersionTask(com.jalrolix.activity.UpdateVesionActivity activity) {
		this.activity = activity;
	}

	protected String fetchVersionInfo(String... params) {
		String result = "";
		String xmlDoc = "";

		try {
			// Set again from the worker thread; showVersionInfo clears it on the UI thread.
			activity.checkingVersion = true;
			// download version info from server
			xmlDoc = NetworkUtils.fetchText(ServerUrls.newVersionInfoUrl);
			// check new version value
			String newVersionValue = NetworkUtils.findFirstMatch("<version>[^<]*", xmlDoc);
			// The match includes the opening tag, so the tag is stripped to keep only the text,
			// e.g. "<version>2.1" becomes "2.1".
			newVersionValue = newVersionValue.replaceAll("<version>", "");
			// check download URL
			String updateURL = NetworkUtils.findFirstMatch("<url_update>[^<]*", xmlDoc);
			updateURL = updateURL.replaceAll("<url_update>", "");
			// check description update
			String autoCheck = NetworkUtils.findFirstMatch("<description>[^<]*", xmlDoc);
			autoCheck = autoCheck.replaceAll("<description>", "");
			// check description update en
			String autoCheckEn = NetworkUtils.findFirstMatch("<description_En>[^<]*", xmlDoc);
			autoCheckEn = autoCheckEn.replaceAll("<description_En>", "");
			if (!AppUtils2.getBooleanPref(activity, activity.getResources().getString(R.string.english_text), false)) {
				// The order is fixed as version, description, URL, and showVersionInfo reads them
				// by index 0, 1 and 2; the English flag only chooses which description goes in the
				// middle.
				result = newVersionValue + AppConstants.splitToken + autoCheck + AppConstants.splitToken + updateURL;
			} else {
				result = newVersionValue + AppConstants.splitToken + autoCheckEn + AppConstants.splitToken + updateURL;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Any failure, including a failed download, returns the empty string, not null, because
		// result is assigned only after every part is read.
		return result;
	}

	protected void showVersionInfo(String versionInfo) {
		activity.checkingVersion = false;
		// showing new version value
		/* Notify to user */
		if (versionInfo != null) {
			// An empty input splits into a single empty part, so the version text is hidden, the
			// description is hidden, and the buttons stay as they were.
			String[] values = versionInfo.split(AppConstants.splitToken);
			if (values.length > 0 && (values[0] != null) && (values[0].length() > 0)) {
				// Shows the server version alongside the installed one, using the
				// phienbanhienthaydoi format string.
				activity.newVersionText.setText(activity.getString(R.string.phienbanhienthaydoi, values[0],
                        activity.currentVersion));
			} else {
				activity.newVersionText.setVisibility(View.GONE);
			}

			// showing description
			if (values.length > 1 && (values[1] != null) && (values[1].length() > 0)) {
				activity.featuresText.setText(values[1]);
				activity.featuresText.setVisibility(View.VISIBLE);
				activity.titleText.setVisibility(View.VISIBLE);
				activity.titleText.setText(activity.getString(R.string.versiondescription));
			} else {
				activity.featuresText.setVisibility(View.GONE);
				activity.titleText.setVisibility(View.GONE);
			}

			// The update and cancel buttons appear only with a non-empty URL; otherwise they stay
			// hidden as initViews left them.
			if (values.length > 2) {
				if ((values[2] != null) && (values[2].length() > 0)) {
					activity.updateUrl = values[2];
					activity.updateButton.setVisibility(View.VISIBLE);
					activity.cancelButton.setVisibility(View.VISIBLE);
				}
			}
		} else {
			activity.newVersionText.setVisibility(View.GONE);
			activity.featuresText.setVisibility(View.GONE);
			activity.titleText.setVisibility(View.GONE);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchVersionInfo((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showVersionInfo((String) result);
	}
}
