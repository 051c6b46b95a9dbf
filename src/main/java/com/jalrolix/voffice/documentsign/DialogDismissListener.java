/*
 * Click handler that closes the dialog it was built with; showOtpDialog attaches it to the confirm
 * text of its OTP dialog.
 */
package com.jalrolix.voffice.documentsign;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final SignListFragment fragment;
    final Dialog dialog;

    DialogDismissListener(final SignListFragment fragment, final Dialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }


    @Override
	public void onClick(View v) {

		 dialog.dismiss();

	}
}
