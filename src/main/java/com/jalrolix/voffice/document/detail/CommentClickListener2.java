/*
 * Reports a click on a row's comment view by passing the row position, captured when the row was
 * bound, to the adapter's CountListener.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class CommentClickListener2 implements View.OnClickListener {
    final AttachmentAdapter adapter;
    final int position;

    CommentClickListener2(AttachmentAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.itemListener.onCountChanged(this.position);
    }
}
