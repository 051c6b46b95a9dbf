/*
 * On click, takes the DocumentDetailInfo2 at the stored position in the CommentAdapter's items and
 * passes its note text to AppUtils2.callNumber with the adapter's activity.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class OpenFileClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    OpenFileClickListener(CommentAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        AppUtils2.callNumber(this.adapter.activity, ((DocumentDetailInfo2) this.adapter.items.get(this.position)).getNote());
    }
}
