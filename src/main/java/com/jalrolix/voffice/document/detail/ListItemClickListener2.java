/*
 * Forwards an item click on the attachment list to the adapter's CountListener as the row
 * position; the adapter installs it only when sizes are not shown.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.linearlistview.LinearListView;

class ListItemClickListener2 implements LinearListView.OnItemClickListener {
    final AttachmentAdapter adapter;

    ListItemClickListener2(AttachmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(LinearListView linearListView, View view, int i, long j) {
        this.adapter.itemListener.onCountChanged(i);
    }
}
