/*
 * Bound to one row of a comment adapter; a click passes that row's note to the SMS helper in
 * AppUtils2.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class ItemOpenListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    ItemOpenListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the item at this position to be a DocumentDetailInfo2.
        AppUtils2.sendSmsTo(adapter.activity, ((DocumentDetailInfo2) adapter.items.get(position)).getNote());
    }
}
