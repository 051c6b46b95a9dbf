/*
 * Click listener that closes the dialog held by the given DeleteTaskPopup.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.View;

class ItemDetailDismissListener  implements View.OnClickListener {
	
	final DeleteTaskPopup dialog;
	
	ItemDetailDismissListener(DeleteTaskPopup dialog_){
		dialog = dialog_;
	}
		@Override
		public void onClick(View v) {
			dialog.dialog.dismiss();
		}
	}
