/*
 * Caches a send row's text and delete icon so SendUserAdapter finds them once per inflated view.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.ImageView;
import android.widget.TextView;

class SendUserViewHolder {
final SendUserAdapter adapter;

SendUserViewHolder(final SendUserAdapter adapter){
this.adapter = adapter;
}

	TextView text;
	ImageView icon;
}
