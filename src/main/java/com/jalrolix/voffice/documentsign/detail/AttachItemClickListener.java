/*
 * Opens the linked-document screen for a tapped row of the vote detail's follow-up list, passing
 * that row's document id with a fixed attachment flag and map id.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.Intent;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.detail.DocumentItem;
import com.jalrolix.voffice.work.SourceWorkFromDocumentActivity;

class AttachItemClickListener implements LinearListView.OnItemClickListener {
    final DetailVote vote;

    AttachItemClickListener(DetailVote vote) {
        this.vote = vote;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // With an empty list there is no row to read; otherwise position indexes attachList
        // directly, so the list and the adapter rows must stay in the same order.
        if (vote.attachList.size() <= 0) {
            return;
        }
        Intent intent = new Intent(vote, SourceWorkFromDocumentActivity.class);
        intent.putExtra("dataID", ((DocumentItem) vote.attachList.get(position)).getDocId());
        intent.putExtra("docAttach", true);
        intent.putExtra("dataMapID", "9999999999");

        vote.startActivity(intent);
    }
}
