/*
 * Tracks connectivity broadcasts in the fragment's noConnection flag. When a connection returns
 * after a recorded loss, it reruns the fragment's all-documents search before clearing the flag.
 */
package com.jalrolix.voffice.document;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class ConnectivityReceiver extends BroadcastReceiver {
	final DocumentFragment owner;

	ConnectivityReceiver(DocumentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,
				false)) {
			if (owner.noConnection) {
				owner.onSearch(DocumentConstants.searchAll);
			}
			owner.noConnection = false;
		} else {
			owner.noConnection = true;
		}
	}
}
