/*
 * Per-row holder keeping four text views of a row, tied to the TaskAdapter that created it.
 */
package com.jalrolix.voffice.work;

import android.widget.TextView;

class AssignTaskViewHolder {
    final TaskAdapter owner;
    TextView titleView;
    TextView fromTimeView;
    TextView peopleView;
    TextView meetingTypeView;

    AssignTaskViewHolder(TaskAdapter owner) {
        this.owner = owner;
    }
}
