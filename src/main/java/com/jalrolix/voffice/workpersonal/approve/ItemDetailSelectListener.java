/*
 * Click listener bound to one string value; a click passes that value to the DeleteTaskPopup's
 * deleteTask method.
 */
package com.jalrolix.voffice.workpersonal.approve;

import android.view.View;

class ItemDetailSelectListener  implements View.OnClickListener {
		
		final DeleteTaskPopup owner;
		final String value;
		
		ItemDetailSelectListener(DeleteTaskPopup owner_, String value_){
			owner =owner_;
			value = value_;
		}
		@Override
		public void onClick(View v) {
			owner.deleteTask(value);
		}
	}
