/*
 * Opens a dialog with the full comment and name of the group at the position captured when
 * GroupAdapter bound the row, turning newlines into <br> as the row does.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class GroupCommentClickListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final int position;

    GroupCommentClickListener(GroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String fullComment = ((Group) adapter.recipients.get(position)).getCommentContent().replace("\n", "<br>");
        DetailDialogs.showMoreCommentDialog(adapter.activity, fullComment, ((Group) adapter.recipients.get(position)).getGroupName());

    }
}
