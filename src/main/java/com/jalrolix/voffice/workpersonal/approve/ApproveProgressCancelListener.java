/*
 * Receives the cancel event of the loading progress dialog. Its handler takes no action of its
 * own.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.content.DialogInterface;

class ApproveProgressCancelListener  implements DialogInterface.OnCancelListener  {
	
	final TaskApproveDialog owner;
	
	ApproveProgressCancelListener(TaskApproveDialog owner_){
		owner = owner_;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

}
