/*
 * Listens for an "indexFile" broadcast and asks the detail activity to show its reset-file dialog
 * for that index.
 */
package com.jalrolix.voffice.document.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class IndexFileReceiver extends BroadcastReceiver {
	
	final DocumentDetailActivity activity;
	
	IndexFileReceiver(DocumentDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra gives -1, so nothing happens.
		int index = intent.getIntExtra("indexFile", -1);
		if(index >= 0){
			activity.showResetFileDialog(index);
		}
	}

}
