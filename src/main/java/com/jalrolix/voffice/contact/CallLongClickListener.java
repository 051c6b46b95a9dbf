package com.jalrolix.voffice.contact;

import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class CallLongClickListener implements View.OnLongClickListener {
	final ContactDetailActivity activity;

	CallLongClickListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// Shows the call hint anchored to the button; the long click is consumed.
		AppUtils2.showAnchoredToast(activity,
										activity.getResources()
												.getString(R.string.call), v);

		return true;
	}
}
