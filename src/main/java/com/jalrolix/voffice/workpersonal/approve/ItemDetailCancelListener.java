/*
 * Cancel listener holding a DeleteTaskPopup. Its handler takes no action, so cancelling that popup
 * triggers nothing here.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.content.DialogInterface;

class ItemDetailCancelListener  implements DialogInterface.OnCancelListener  {
		
		final DeleteTaskPopup owner;
		
		ItemDetailCancelListener(DeleteTaskPopup owner_){
			owner = owner_;
		}

		@Override
		public void onCancel(DialogInterface dialog) {
		}

	}
