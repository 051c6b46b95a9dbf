// Stand-in for the Samsung Pass SDK entry point on a device without Samsung fingerprint support: initialize throws SsdkUnsupportedException and no feature is enabled.
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {

	public static final int DEVICE_FINGERPRINT = 0;

	public void initialize(Context context) throws SsdkUnsupportedException {
		throw new SsdkUnsupportedException("Samsung Pass is not supported on this device", SsdkUnsupportedException.DEVICE_NOT_SUPPORTED);
	}

	public boolean isFeatureEnabled(int type) {
		return false;
	}
}
