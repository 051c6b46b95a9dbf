/*
 * Item click handler for a note list that broadcasts the tapped note and the adapter's page index
 * under the broadCastClickNote action.
 */
package com.jalrolix.voffice.pdfview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;

import java.io.Serializable;

class NoteClickListener implements LinearListView.OnItemClickListener {

    final NoteListAdapter owner;

    NoteClickListener(NoteListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(LinearListView parent, View v, int position, long id) {
        Bundle bundle = new Bundle();
        // The item must implement Serializable or this cast throws; receivers read it back under
        // the NoteObject key.
        bundle.putSerializable("NoteObject", (Serializable) owner.items.get(position));
        Intent intent = new Intent("broadCastClickNote");
        intent.putExtras(bundle);
        intent.putExtra("pageViewNote", owner.pageIndex);
        owner.activity.sendBroadcast(intent);
    }
}
