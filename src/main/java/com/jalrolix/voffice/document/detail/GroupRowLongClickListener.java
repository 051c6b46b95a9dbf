/*
 * On a long press of a row, hands the named item and its layout to the adapter's document
 * callback.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.LinearLayout;

import com.jalrolix.voffice.document.NamedItem;

class GroupRowLongClickListener implements View.OnLongClickListener{
final GroupUserSendAdapter adapter;
final NamedItem item;
final LinearLayout ll;
GroupRowLongClickListener(final GroupUserSendAdapter adapter, final NamedItem item, final LinearLayout ll){
this.adapter = adapter;
this.item = item;
this.ll = ll;
}

@Override
public boolean onLongClick(View v) {
	adapter.callback.onDocumentViewAttached(item, ll);
	// Returning false leaves the press unconsumed, so when the finger lifts the row's click
	// listener also runs and toggles the selection.
	return false;
}
}
