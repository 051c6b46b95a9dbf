/*
 * Sends the deadline value of the tapped comment row to AppUtils2.searchContacts, using the
 * adapter's activity as the context.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class CommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;
    final int position;

    CommentClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // The entry is read from adapter.items when the tap happens, so the position must still be
        // valid then.
        AppUtils2.searchContacts(adapter.activity,
                ((DocumentDetailInfo2) adapter.items.get(position)).getDeadline());
    }
}
