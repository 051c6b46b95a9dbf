/*
 * Deletes the staff group at the position captured when its row was bound, then asks the owning
 * activity to refresh its adapters.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class SendUserRemoveClickListener implements View.OnClickListener{
final SendUserAdapter adapter;
final int position;
SendUserRemoveClickListener(final SendUserAdapter adapter, final int position){
this.adapter = adapter;
this.position = position;
}

@Override
public void onClick(View v) {
	adapter.items.remove(position);
	adapter.context.refreshAdapters();
}
}
