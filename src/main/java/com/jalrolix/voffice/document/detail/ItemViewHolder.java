/*
 * Caches the row's text view so ItemListAdapter looks it up once per view.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.TextView;

class ItemViewHolder {
final ItemListAdapter adapter;

ItemViewHolder(final ItemListAdapter adapter){
this.adapter = adapter;
}

	TextView text;
}
