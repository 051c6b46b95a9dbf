/*
 * Forwards a tap on a LinearListView row to the shared FileAttachHolder, which downloads the
 * KeyValue at that position in the adapter's items.
 */
package com.jalrolix.adapter;

import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.model.KeyValue;

class FileAttachItemClickListener implements LinearListView.OnItemClickListener {
    final FileAttachPopupAdapter adapter;
    final FileAttachHolder holder;

    FileAttachItemClickListener(FileAttachPopupAdapter adapter,
            FileAttachHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // The position indexes adapter.items directly, so the list must still hold that element
        // when the tap arrives.
        holder.download((KeyValue) adapter.items.get(position), position);
    }
}
