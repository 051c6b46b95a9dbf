/*
 * View holder for one note group row: the expandable section, its title, count and state icon, and
 * the inner list of notes.
 */
package com.jalrolix.voffice.pdfview;

import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;

class NoteGroupHolder {

    final NoteGroupListAdapter owner;

    ExpandableLayout expandLayout;

    TextView attachTitle;
    TextView attachCount;
    ImageView stateIcon;

    LinearListView listView;

    NoteGroupHolder(NoteGroupListAdapter owner) {
        this.owner = owner;
    }
}
