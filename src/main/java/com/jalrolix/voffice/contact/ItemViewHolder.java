/*
 * Keeps a row's ContactItemView as a recycled view's tag for the adapter.
 */
package com.jalrolix.voffice.contact;

class ItemViewHolder {
	final ContactListAdapter adapter;

	ContactItemView row;
	
	ItemViewHolder(ContactListAdapter adapter) {
		this.adapter = adapter;
	}
}
