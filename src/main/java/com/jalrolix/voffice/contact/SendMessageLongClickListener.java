/*
 * Long-pressing the message button shows the send-message hint anchored to it. Because false is
 * returned, the long click is not consumed and the regular SMS click can still run when the finger
 * lifts.
 */
package com.jalrolix.voffice.contact;

import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class SendMessageLongClickListener implements View.OnLongClickListener {
	final ContactDetailActivity activity;

	SendMessageLongClickListener(ContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		AppUtils2.showAnchoredToast(activity,
										activity.getResources()
												.getString(R.string.sendmessage), v);

		return false;
	}
}
