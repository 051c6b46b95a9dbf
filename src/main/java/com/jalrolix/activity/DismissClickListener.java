/*
 * Click handler that only dismisses the activity's fingerprint dialog, leaving any login
 * untouched.
 */
package com.jalrolix.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {
	final VOfficeActivity activity;

	DismissClickListener(VOfficeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.fingerprintDialog.dismiss();
	}
}
