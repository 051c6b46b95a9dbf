/*
 * Sends the "broadCastResetFile" broadcast through the adapter's activity, carrying the row's
 * position as the int extra "indexFile" so a receiver can tell which attachment was reset.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Intent;
import android.view.View;

class ResetFileClickListener implements View.OnClickListener {
    final AttachmentAdapter adapter;
    final int position;

    ResetFileClickListener(AttachmentAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("broadCastResetFile");
        intent.putExtra("indexFile", this.position);
        this.adapter.activity.sendBroadcast(intent);
    }
}
