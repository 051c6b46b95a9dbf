// Stand-in for the permission helper's callback (com.permission): the answer to a runtime permission request.
package com.permission;

public interface PermissionRequestCallback {

	void onGranted(int requestCode);

	void onDenied(int requestCode);
}
