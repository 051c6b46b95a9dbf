/*
 * Opens DetailDialogs.showMoreCommentDialog with the full comment of the recipient at the position
 * captured at bind time, titled with the recipient's name and with newlines turned into <br>.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class RecipientClickListener implements View.OnClickListener {
    final RecipientAdapter adapter;
    final int position;

    RecipientClickListener(RecipientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final String comment = ((Recipient) adapter.recipients.get(position)).getComment().replace("\n", "<br>");
        DetailDialogs.showMoreCommentDialog(adapter.activity, comment, ((Recipient) adapter.recipients.get(position)).getName());
    }
}
