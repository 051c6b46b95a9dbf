/*
 * Click listener that passes every click to the source-work activity's back handling, the same
 * handling a back press uses.
 */
package com.jalrolix.voffice.work;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final SourceWorkFromDocumentActivity activity;
	
	BackClickListener(SourceWorkFromDocumentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();

	}

}
