/*
 * Opens the attachment at the clicked position through the holder captured when this listener was
 * installed; the adapter replaces the listener on each getView, so that holder is the most
 * recently bound one.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.linearlistview.LinearListView;

class ListItemOpenListener implements LinearListView.OnItemClickListener {
    final AttachmentAdapter adapter;
    final AttachmentViewHolder holder;

    ListItemOpenListener(AttachmentAdapter adapter, AttachmentViewHolder attachmentViewHolder) {
        this.adapter = adapter;
        this.holder = attachmentViewHolder;
    }

    @Override
    public void onItemClick(LinearListView linearListView, View view, int i, long j) {
        this.holder.openFile((FileItem) this.adapter.items.get(i), i);
    }
}
