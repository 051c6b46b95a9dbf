/*
 * Holds the title and subtitle text views of one row for its owning SourceTaskAdapter.
 */
package com.jalrolix.adapter;

import android.widget.TextView;

class TwoTextHolder {
	TextView title;
	TextView subTitle;
	final SourceTaskAdapter owner;
	
	TwoTextHolder( SourceTaskAdapter owner ) {
		this.owner = owner;
	}
}
