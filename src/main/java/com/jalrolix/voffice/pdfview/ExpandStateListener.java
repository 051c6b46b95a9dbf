/*
 * Listener bound to one group row that sets the row's state icon whenever its expandable layout
 * opens or closes.
 */
package com.jalrolix.voffice.pdfview;

import com.artifex.mupdfdemo.ListDrawNoteObject;
import com.jalrolix.voffice.mb.R;

class ExpandStateListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    final NoteGroupListAdapter owner;

    final int position;

    final NoteGroupHolder holder;

    ExpandStateListener(NoteGroupListAdapter owner, int position, NoteGroupHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onExpandStateChanged(boolean state) {
        // Expanding shows ic_expand_circle only if the group at this position holds at least one
        // draw note. An empty group keeps ic_collapse_circle, as does collapsing. The entry must
        // be a ListDrawNoteObject or the cast fails.
        if (state) {
            if (((ListDrawNoteObject) owner.notes.get(position)).getArrayListDrawNote().size() > 0) {
                holder.stateIcon.setImageResource(R.drawable.ic_expand_circle);
            } else {
                holder.stateIcon.setImageResource(R.drawable.ic_collapse_circle);
            }
        } else {
            holder.stateIcon.setImageResource(R.drawable.ic_collapse_circle);
        }
    }
}
