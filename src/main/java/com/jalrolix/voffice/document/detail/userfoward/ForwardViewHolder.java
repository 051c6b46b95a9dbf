/*
 * Holds the views of one recipient row, found once in ForwardUserAdapter.getView and stored as the
 * row's tag so recycled rows reuse them.
 */
package com.jalrolix.voffice.document.detail.userfoward;

import android.widget.LinearLayout;
import android.widget.TextView;

class ForwardViewHolder {
	ForwardViewHolder(ForwardUserAdapter adapter) {
		this.adapter = adapter;
	}

	final ForwardUserAdapter adapter;
	TextView timeText;
	TextView receiverText;
	TextView emailText ;
	TextView contentText;
	TextView departText;
	TextView detailText;
	LinearLayout forwardLayout;
	TextView readText;
	TextView processText; 
}
