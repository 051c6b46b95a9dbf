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
		// The result starts empty, so a network or parse failure returns "" and never null.
		String result = "";
		try{
			activity.checkingUpdate = true;
			String response = NetworkUtils.fetchText(ServerUrls.newVersionInfoUrl);
			// Only the first version and description tags are read, and the opening tags are
			// stripped from them.
			String version = NetworkUtils.findFirstMatch("<version>[^<]*",response).replaceAll("<version>","");
			String des = NetworkUtils.findFirstMatch("<description>[^<]*",response).replaceAll("<description>","");
			result = version + AppConstants.splitToken + des;
		}catch(Exception e){

		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.checkingUpdate = false;

		if(result != null){
			// An empty result splits into one empty field, so the length check does not stop it.
			String[] fields = result.split(AppConstants.splitToken);
			if(fields.length == 0)
				return;

			// This is a plain string comparison: "1.10" sorts before "1.9", and any non-empty
			// versionName sorts after the empty string left by a failed fetch.
			if(activity.versionName.compareTo(fields[0]) < 0){
				activity.showUpdateDialog(true);
			}else{
				activity.showUpdateDialog(false);
			}
		}

		DialogUtils.dismissProgress();
	}
}
