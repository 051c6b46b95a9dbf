/*
 * Click handler for the voter list on the sign detail screen; it turns a tapped row into an Intent
 * for DetailVote that carries the voter's entry, its position and the document.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalrolix.model.DocumentDetail;
import com.linearlistview.LinearListView;

/**
 * Opens the vote detail of the tapped voter, with the document it belongs to.
 */
class VoteItemClickListener implements LinearListView.OnItemClickListener {
    final DocumentSignDetailItemActivity activity;

    VoteItemClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row position indexes selectedUsers directly, so that list must be the one backing
        // the rows, and each entry must be a DocumentDetail or the cast fails.
        bundle.putSerializable("detail", (DocumentDetail) activity.selectedUsers.get(position));
        Intent intent = new Intent(activity, DetailVote.class);
        // The entry travels inside a nested Bundle under "detailVote" with the key "detail", while
        // index and docObj are plain extras; the receiving screen has to read them in this shape.
        intent.putExtra("detailVote", bundle);
        intent.putExtra("index", position);
        intent.putExtra("docObj", activity.documentInfo);
        activity.startActivity(intent);
    }
}
