/*
 * Screen that shows the installed version, checks the server for a newer one, and lets the user
 * download it or close. onCreate applies the locale and binds views with the action buttons
 * hidden. It then starts an UpdateVersionTask that fills in the texts and reveals the buttons when
 * an update URL exists. Pressing update starts an ApkDownloadTask with that URL, and run()
 * restarts the check when none is running.
 */
package com.jalrolix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.ApkDownloadTask;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

public class UpdateVesionActivity extends Activity implements
		OnClickListener, Runnable {

	String apkFileName = "VOffice_v1.apk";
	String currentVersion = "";
	/**
	 * Static reference to the most recently created instance, set in initViews.
	 */
	protected static Context activityContext;
	String updateUrl = "";
	TextView featuresText, updateButton, newVersionText, cancelButton, titleText;

	/**
	 * Holds the latest check task; a new one is built for every check because an AsyncTask
	 * instance can run only once.
	 */
	UpdateVersionTask versionCheckTask = null;
	long timestamp;
	// Download task
	ApkDownloadTask downloadTask = null;
	// Updating version
	Boolean checkingVersion = false;
	public static final int visibleValue = 0;

	// -------------------------------------------------------------------------------------------------
	// LOCAL FUNCTIONS - Load version information

	private void loadVersionInfo() {
		try {
			// get current information
			currentVersion = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName;
			// showing current information
			featuresText.setText("");
			// Placeholder text until the task's result replaces or hides it.
			newVersionText.setText(getString(R.string.LOADING));
			// Updating
			checkingVersion = false;
			try {
				if (!checkingVersion) {
					checkingVersion = true;
					versionCheckTask = new UpdateVersionTask(this);
					versionCheckTask.execute(new String[] {""});
				}
			} catch (Exception e) {
				// A failure to start the task shows a connection toast; a failure reading package
				// info goes to DialogUtils instead.
				Toast.makeText(this, getString(R.string.alert_connect),
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			DialogUtils.handleException(this, e);
		}
	}

	// -------------------------------------------------------------------------------------------------
	// LOCAL FUNCTIONS - Initialize Controls and Events

	private void initViews() {
		/* Create link for update action */
		updateButton = (TextView) findViewById(R.id.buttonUpdate);
		updateButton.setVisibility(View.GONE);
		updateButton.setOnClickListener(this);

		/* Create link for cancel action */
		cancelButton = (TextView) findViewById(R.id.buttonCancel);
		cancelButton.setVisibility(View.GONE);
		cancelButton.setOnClickListener(this);

		/* Create link for features text */
		featuresText = (TextView) findViewById(R.id.textViewFeatures);

		/* Create link for new version text */
		newVersionText = (TextView) findViewById(R.id.textViewNewVersion);

		/* Create link for title text */
		titleText = (TextView) findViewById(R.id.tvTitleUpdate);

		// Assigned on every initViews call, so it always points at the newest instance.
		activityContext = UpdateVesionActivity.this;
		downloadTask = new ApkDownloadTask(this);
	}

	// -------------------------------------------------------------------------------------------------
	// OVERRIDE FUNCTIONS

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonUpdate:
			// A fresh task is made per press because an AsyncTask cannot be executed twice; the
			// button is visible only once a non-empty updateUrl was found.
			downloadTask = new ApkDownloadTask(this);
			downloadTask.execute(new String[] {updateUrl});

			break;
		case R.id.buttonCancel:
			finish();
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the app locale after each configuration change, as onCreate does.
		AppUtils2.applyLocale(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied before setContentView so that the inflated layout and its strings use the chosen
		// locale.
		AppUtils2.applyLocale(this);
		// Initialize
		setContentView(R.layout.layout_newversion);
		initViews();
		loadVersionInfo();
	}

	// -------------------------------------------------------------------------------------------------
	// IMPLEMENTATION FUNCTIONS

	@Override
	/* Starts the version check if none is running */
	public void run() {
		try {
			// Does nothing while a check is running; the flag is cleared only when the task
			// reaches showVersionInfo.
			if (!checkingVersion) {
				checkingVersion = true;
				versionCheckTask = new UpdateVersionTask(this);
				versionCheckTask.execute(new String[] {""});
			}
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.alert_connect),
					Toast.LENGTH_LONG).show();
		}
	}

}
