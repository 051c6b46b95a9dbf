/*
 * Opens a work screen for a linked document when a row of the detail screen's attachment list is
 * tapped. It reads the row's document id from the activity's shared list and passes it, with an
 * attach flag, to SourceWorkFromDocumentActivity.
 */
package com.jalrolix.voffice.document.detail;

import android.content.Intent;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.work.SourceWorkFromDocumentActivity;

class AttachmentClickListener2 implements LinearListView.OnItemClickListener
{
    final DocumentDetailActivity activity;

    AttachmentClickListener2(DocumentDetailActivity myActivity) {
        this.activity = myActivity;
    }

    @Override
    public void onItemClick(LinearListView adapterView, View view, int which, long nativeID) {
        // An empty attachFolowItems list makes the tap do nothing, so the get(which) below is
        // reached only when the list has items.
        if (activity.attachFolowItems.size() <= 0)
            return;

        // The intent's context is the activity's own activity field, but the launch goes through
        // the detail screen's startActivity.
        Intent intentAttach = new Intent(activity.activity, SourceWorkFromDocumentActivity.class);
        intentAttach.putExtra("dataID", ((DocumentItem) activity.attachFolowItems.get(which)).getDocId());
        intentAttach.putExtra("docAttach", true);
        intentAttach.putExtra("dataMapID", "9999999999");
        activity.startActivity(intentAttach);
    }
}
