/*
 * Caches the three text views of one recipient row; WorkItemAdapter stores it as the row's tag.
 */
package com.jalrolix.voffice.workpersonal;

import android.widget.TextView;

class WorkItemViewHolder {
	final WorkItemAdapter owner;
	TextView titleView;
	TextView contentView;
	TextView dateView;

	WorkItemViewHolder(WorkItemAdapter adapter) {
		owner = adapter;
	}
}
