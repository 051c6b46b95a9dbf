/*
 * Receives the "afterRead" broadcast that DocumentFragment registers, and passes the broadcast's
 * "docID" extra, together with a fixed code, to the fragment's tab adapter through onText.
 */
package com.jalrolix.voffice.document;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AfterReadReceiver extends BroadcastReceiver {
    final DocumentFragment owner;

    AfterReadReceiver(DocumentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String docId = intent.getStringExtra("docID");
        this.owner.pagerAdapter.onText(20451804, docId);
    }
}
