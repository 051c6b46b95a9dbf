/*
 * Shows the send-mail hint anchored to the email button on long press. Returning false leaves the
 * long click unconsumed, unlike the call button's listener, so on release the normal email click
 * can still fire.
 */
package com.jalrolix.voffice.contact;

import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class SendMailLongClickListener implements View.OnLongClickListener {
	final ContactDetailActivity activity;

	SendMailLongClickListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		AppUtils2.showAnchoredToast(activity,
										activity.getResources()
												.getString(R.string.sendmail), v);

		return false;
	}
}
