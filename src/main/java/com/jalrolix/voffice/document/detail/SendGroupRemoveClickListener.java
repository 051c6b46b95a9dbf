/*
 * Removes the entry at the index captured when the row was bound from the adapter's live list. It
 * then has the activity refresh its adapters to show the change.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class SendGroupRemoveClickListener implements View.OnClickListener{
final SendGroupAdapter adapter;
final int position;
SendGroupRemoveClickListener(final SendGroupAdapter adapter, final int position){
this.adapter = adapter;
this.position = position;
}

@Override
public void onClick(View v) {
	adapter.items.remove(position);
	adapter.context.refreshAdapters();
}
}
