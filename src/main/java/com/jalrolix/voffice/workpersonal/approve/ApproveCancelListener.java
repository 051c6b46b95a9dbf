/*
 * Closes the owning approval dialog when its cancel button is clicked, without submitting any
 * edits.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.View;

class ApproveCancelListener  implements View.OnClickListener {
	
	final TaskApproveDialog owner;
	
	ApproveCancelListener(TaskApproveDialog owner_){
		owner = owner_;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
