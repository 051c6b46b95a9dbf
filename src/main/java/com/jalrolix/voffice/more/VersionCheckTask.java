/*
 * Fetches the published version document in the background and joins its first version and
 * description values with AppConstants.splitToken. On the main thread it compares that version
 * with the installed versionName and calls showUpdateDialog with true only when the published one
 * is newer. It then closes the progress dialog.
 */
package com.jalrolix.voffice.more;

import android.os.AsyncTask;

import com.jalrolix.voffice.utils.AppConstants;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.NetworkUtils;
import com.jalrolix.voffice.utils.ServerUrls;

class VersionCheckTask extends AsyncTask<String, Void, String> {

	final SettingListActivity activity;

	VersionCheckTask(SettingListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		String result = "";
		try{
			// Set here and cleared in onPostExecute, so it stays true for the whole fetch.
			activity.checkingUpdate = true;
			String response = NetworkUtils.fetchText(ServerUrls.newVersionInfoUrl);
			String version = NetworkUtils.findFirstMatch("<version>[^<]*",response).replaceAll("<version>","");
			String des = NetworkUtils.findFirstMatch("<description>[^<]*",response).replaceAll("<description>","");
			result = version + AppConstants.splitToken + des;
		}catch(Exception e){

		}
		// Any exception leaves result empty, and the dialog is then shown with false.
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.checkingUpdate = false;

		if(result != null){
			String[] fields = result.split(AppConstants.splitToken);
			if(fields.length == 0)
				return;

			// Dot-separated components are compared numerically: "1.10" sorts after "1.9", and
			// the empty string left by a failed fetch never sorts above the installed version.
			if(compareVersions(activity.versionName, fields[0]) < 0){
				activity.showUpdateDialog(true);
			}else{
				activity.showUpdateDialog(false);
			}
		}

		DialogUtils.dismissProgress();
	}

	/**
	 * Keeps only the leading digits of each dot-separated part and drops leading zeros. Missing
	 * parts count as empty, so "1.0" equals "1" and "2.05b" equals "2.5". A longer digit string is
	 * larger, and equal lengths compare as text, which avoids integer overflow. For example, "1.9"
	 * against "1.10" returns 1 minus 2, a negative result.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.trim().split("\\.");
		String[] pb = b.trim().split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String da = i < pa.length ? pa[i].replaceAll("^(\\d*).*$", "$1").replaceFirst("^0+", "") : "";
			String db = i < pb.length ? pb[i].replaceAll("^(\\d*).*$", "$1").replaceFirst("^0+", "") : "";
			if (da.length() != db.length())
				return da.length() - db.length();
			int c = da.compareTo(db);
			if (c != 0)
				return c;
		}
		return 0;
	}
}
