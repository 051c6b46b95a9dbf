/*
 * Base for background jobs on the change-password screen. Subclasses supply doWork, which runs off
 * the main thread, and onResult, which runs on it. An exception from doWork is kept in error and
 * shown as a long toast in place of onResult. The title-bar progress indicator is shown from
 * onPreExecute until onPostExecute.
 */
package com.jalrolix.voffice.more;

import android.os.AsyncTask;
import android.widget.Toast;

abstract class ChangePassTask extends AsyncTask<Void, Void, String[]> {
	final Setting_ChangePass_Activity activity;
	Exception error = null;

	ChangePassTask(Setting_ChangePass_Activity activity) {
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
