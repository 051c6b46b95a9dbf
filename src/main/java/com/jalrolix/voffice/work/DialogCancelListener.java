/*
 * Cancel listener bound to a source-work activity; it holds the activity reference, and its cancel
 * callback changes no state.
 */
package com.jalrolix.voffice.work;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener{

	final SourceWorkFromDocumentActivity activity;
	
	DialogCancelListener(SourceWorkFromDocumentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		
	}

}
