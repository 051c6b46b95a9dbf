/*
 * Retry handler that always closes its dialog first. When a network is available, it starts a new
 * DocumentDownloader over the activity's attachment names, URLs, last file name and title.
 * Otherwise it shows a no-internet toast.
 */
package com.jalrolix.voffice.more;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DocumentDownloader;

class RetryLoadClickListener implements View.OnClickListener {
	final StatistisDocDetail_Activity activity;

	final Dialog dialog;

	RetryLoadClickListener(StatistisDocDetail_Activity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (AppUtils2.isNetworkAvailable(activity)) {

			DocumentDownloader downloader = new DocumentDownloader(activity, "" + activity.documentKey, activity.attachNames, activity.attachUrls, activity.lastFileName, false, activity.documentTitle);
			downloader.downloadNext();
		} else {
			// Any earlier toast is cancelled and replaced, so repeated taps while offline do not
			// stack up messages.
			if (activity.toast != null) {
				activity.toast.cancel();
			}

			activity.toast = Toast.makeText(activity, activity.getString(R.string.no_internet),
					Toast.LENGTH_SHORT);
			activity.toast.show();
		}
	}

}
