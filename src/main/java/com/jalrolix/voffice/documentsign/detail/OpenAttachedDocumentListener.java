/*
 * Opens the tapped attached document in SourceWorkFromDocumentActivity.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.Intent;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.detail.DocumentItem;
import com.jalrolix.voffice.work.SourceWorkFromDocumentActivity;

class OpenAttachedDocumentListener implements LinearListView.OnItemClickListener {
    final DocumentSignDetailItemActivity activity;

    OpenAttachedDocumentListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // An empty fileItems list ends the click here, since there is no item to read by position.
        if (activity.fileItems.size() <= 0) {
            return;
        }

        Intent intent = new Intent(activity,
                SourceWorkFromDocumentActivity.class);
        // The document id goes in "dataID", and "docAttach" true marks an opening from an attached
        // document.
        intent.putExtra("dataID",
                ((DocumentItem) activity.fileItems.get(position)).getDocId());
        intent.putExtra("docAttach", true);
        // A fixed map id string is sent; the receiving activity's use of it is not visible here.
        intent.putExtra("dataMapID", "9999999999");
        activity.startActivity(intent);
    }
}
