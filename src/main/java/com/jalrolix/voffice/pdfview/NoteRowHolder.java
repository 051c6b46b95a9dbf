/*
 * View holder that caches the title, page and count text views of one note row.
 */
package com.jalrolix.voffice.pdfview;

import android.widget.TextView;

class NoteRowHolder {

    final NoteListAdapter owner;

    TextView titleText;

    TextView pageText;

    TextView countText;

    NoteRowHolder(NoteListAdapter owner) {
        this.owner = owner;
    }
}
