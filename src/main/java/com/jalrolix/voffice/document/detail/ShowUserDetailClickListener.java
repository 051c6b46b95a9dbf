/*
 * Click handler bound to one row position of the comment adapter. It passes that row's getDeadline
 * value and the adapter's basePath to AppUtils2.sendMailBySubjectType with type 2.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

class ShowUserDetailClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    ShowUserDetailClickListener(CommentAdapter host, int pos) {
        this.adapter = host;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed at construction, so the adapter's items must not shift between
        // binding and the click.
        AppUtils2.sendMailBySubjectType(this.adapter.activity, ((DocumentDetailInfo2) this.adapter.items.get(this.position)).getDeadline(), this.adapter.basePath, 2);
    }
}
