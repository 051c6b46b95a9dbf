/*
 * Deletes one recipient from the send list. On click it removes the stored index from each
 * parallel list of SendRecipientAdapter, then asks DocumentSendActivity to refresh.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

class RemoveRecipientListener implements View.OnClickListener {
    final SendRecipientAdapter adapter;
    final int position;

    RemoveRecipientListener(SendRecipientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is an int, so List.remove(int) removes by index. Every list must have the same
        // length, or the later removals throw or take out a different entry.
        adapter.recipientNames.remove(position);
        adapter.recipients.remove(position);
        if (adapter.extraList != null) {
            adapter.extraList.remove(position);
        }
        adapter.recipientTypes.remove(position);
        // The refresh runs only after all the lists have dropped the same index, so they are
        // consistent when it runs.
        adapter.activity.refreshAdapters();
    }
}
