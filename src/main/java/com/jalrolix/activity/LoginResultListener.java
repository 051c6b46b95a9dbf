/*
 * Permission callback for LoginActivity2: when permission is granted it first reads package info
 * and deletes old files. Both outcomes then set AppUtils2.pendingFlag and move on to the overlay
 * permission check.
 */
package com.jalrolix.activity;

import com.permission.PermissionRequestCallback;
import com.jalrolix.voffice.utils.AppUtils2;

class LoginResultListener implements PermissionRequestCallback {
	final LoginActivity2 activity;

	LoginResultListener(LoginActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onGranted(int permissionsStatus) {
		this.activity.initPackageInfo();
		AppUtils2.deleteOldFiles();
		AppUtils2.pendingFlag = true;
		this.activity.checkOverlayPermission();
	}

	@Override
	public void onDenied(int permissionsStatus) {
		AppUtils2.pendingFlag = true;
		this.activity.checkOverlayPermission();
	}
}
