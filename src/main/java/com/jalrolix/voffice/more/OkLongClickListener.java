/*
 * Long-press helper of the OK button.
 */
package com.jalrolix.voffice.more;

import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Shows the OK button's label as a toast anchored to it when it is long-pressed.
 */
class OkLongClickListener implements View.OnLongClickListener {
	final DSLVFragment activity;

	OkLongClickListener(DSLVFragment activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View buttonP) {
		AppUtils2.showAnchoredToast(activity, activity.getResources().getString(R.string.OK), buttonP);
		// Returning true consumes the long press, so no click follows it and onSaveRequested is
		// not triggered by it.
		return true;
	}
}
