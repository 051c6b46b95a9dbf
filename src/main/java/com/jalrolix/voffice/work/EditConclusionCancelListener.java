/*
 * Cancel listener that holds an EditConclusionActivity, but onCancel does nothing, so a cancel
 * only closes the dialog.
 */
package com.jalrolix.voffice.work;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class EditConclusionCancelListener implements OnCancelListener {

	final EditConclusionActivity activity;

	EditConclusionCancelListener(EditConclusionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
