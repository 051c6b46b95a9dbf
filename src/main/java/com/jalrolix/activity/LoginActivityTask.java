/*
 * Base background task for LoginActivity2: subclasses supply the work and the result handling.
 * This class shows the progress spinner before the work, hides it afterwards, and turns a thrown
 * exception into a toast in place of a result.
 */
package com.jalrolix.activity;

import android.os.AsyncTask;
import android.widget.Toast;

abstract class LoginActivityTask extends AsyncTask {
	final LoginActivity2 activity;
	Exception error;

	LoginActivityTask(LoginActivity2 activity) {
		this.activity = activity;
	}

	protected abstract String[] runInBackground();

	protected abstract void onResult(String[] result);

	protected String[] runTask(Void... params) {
		try {
			return runInBackground();
		} catch (Exception error) {
			// Stored so that deliverResult on the UI thread can report it; the returned null is
			// never read.
			this.error = error;
			error.printStackTrace();
			return null;
		}
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return runTask();
	}

	protected void deliverResult(String[] result) {
		activity.setProgressBarIndeterminateVisibility(false);

		// Any failure in runInBackground means onResult is never called for this task.
		if (error != null) {
			Toast.makeText(activity, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
		} else {
			onResult(result);
		}
	}

	@Override
	protected void onPostExecute(Object res) {
		deliverResult((String[]) res);
	}

	@Override
	protected void onPreExecute() {
		activity.setProgressBarIndeterminateVisibility(true);
	}
}
