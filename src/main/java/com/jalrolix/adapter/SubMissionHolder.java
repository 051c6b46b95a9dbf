/*
 * Holds the four text views of one sub-mission row, so TaskSubmissionAdapter can reuse them.
 */
package com.jalrolix.adapter;

import android.widget.TextView;

class SubMissionHolder {
	TextView performName;
	
	TextView submissionName;
	
	TextView status;
	
	TextView action;

	final TaskSubmissionAdapter owner;
	
	SubMissionHolder( TaskSubmissionAdapter owner ) {
		this.owner = owner;
	}
}
