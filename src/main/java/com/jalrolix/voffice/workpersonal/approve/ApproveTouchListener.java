/*
 * Touch listener that attachTouchHider puts on non-EditText views. It hides the keyboard and
 * returns false so normal touch handling continues.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.MotionEvent;
import android.view.View;

class ApproveTouchListener  implements View.OnTouchListener{
	
	final TaskApproveDialog owner;
	
	ApproveTouchListener(TaskApproveDialog owner_){
		owner = owner_;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		owner.hideKeyboard();
		return false;
	}

}
