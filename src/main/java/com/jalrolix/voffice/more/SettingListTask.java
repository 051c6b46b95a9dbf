/*
 * Base for the settings screen's background jobs. doWork runs off the main thread and onResult
 * runs on it, but only when doWork threw nothing. If doWork throws, the exception is kept in error
 * and its message appears in a long toast. The title-bar progress indicator stays on for the whole
 * run.
 */
package com.jalrolix.voffice.more;

import android.os.AsyncTask;
import android.widget.Toast;

abstract class SettingListTask extends AsyncTask<Void, Void, String[]> {
	final SettingListActivity activity;
	Exception error = null;

	SettingListTask(SettingListActivity activity) {
		this.activity = activity;
	}

	protected abstract void onResult(String[] result);

	protected abstract String[] doWork();

	@Override
	protected String[] doInBackground(final Void... params) {

		try {

			return this.doWork();

		} catch (final Exception e) {
			this.error = e;
		}

		return null;
	}

	@Override
	protected void onPostExecute(final String[] result) {
		this.activity.setProgressBarIndeterminateVisibility(false);

		if (this.error != null) {
			Toast.makeText(this.activity, "Error: " + this.error.getMessage(),
					Toast.LENGTH_LONG).show();
		}else{
			onResult(result);
		}
	}

	@Override
	protected void onPreExecute() {
		this.activity.setProgressBarIndeterminateVisibility(true);
	}
}
