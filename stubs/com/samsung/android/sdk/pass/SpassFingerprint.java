// Stand-in for the Samsung Pass fingerprint service on a device without it: no finger is ever registered.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {

	public SpassFingerprint(Context context) {
	}

	public boolean hasRegisteredFinger() {
		// Always false in this stub, unlike Samsung Pass, which reports whether a fingerprint is
		// enrolled.
		return false;
	}
}
