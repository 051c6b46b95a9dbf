/*
 * Touch listener for the dialog's root layout. It hides the keyboard on any touch and returns
 * false so the touch still goes through normal handling.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.MotionEvent;
import android.view.View;

class ApproveTouchHideListener  implements View.OnTouchListener{
	
	final TaskApproveDialog owner;
	
	ApproveTouchHideListener(TaskApproveDialog owner_){
		owner = owner_;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		owner.hideKeyboard();
		return false;
	}

}
