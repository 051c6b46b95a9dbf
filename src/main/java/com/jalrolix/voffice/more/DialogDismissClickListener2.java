/*
 * Click listener that dismisses the dialog given to its constructor, whichever view it is set on.
 */
package com.jalrolix.voffice.more;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {
	final StatistisDocDetail_Activity activity;

	final Dialog dialog;

	DialogDismissClickListener2(StatistisDocDetail_Activity activity, Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
