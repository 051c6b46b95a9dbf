/*
 * Row holder for ConclusionAdapter, kept as the row's tag, with six text views looked up once when
 * the row is inflated.
 */
package com.jalrolix.voffice.work;

import android.widget.TextView;

class ConclusionViewHolder {
    final ConclusionAdapter owner;
    TextView titleView;
    TextView fromTimeView;
    TextView peopleView;
    TextView meetingTypeView;
    TextView statusView;
    TextView peopleNameView;

    ConclusionViewHolder(ConclusionAdapter owner) {
        this.owner = owner;
    }
}
