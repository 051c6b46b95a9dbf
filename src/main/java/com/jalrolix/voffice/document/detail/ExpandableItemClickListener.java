/*
 * Opens the receiver dialog for the RecipientItem at the tapped position in receiverGroupList.
 * Taps are ignored while DetailDialogs.detailDialog exists and is showing.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.linearlistview.LinearListView;

class ExpandableItemClickListener implements LinearListView.OnItemClickListener {

    final DocumentDetailActivity activity;

    ExpandableItemClickListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // This check prevents a second receiver dialog from opening on top of one already visible.
        if (DetailDialogs.detailDialog == null || !DetailDialogs.detailDialog.isShowing()) {
            DetailDialogs.showReceiverDialog(activity.activity, (RecipientItem) activity.receiverGroupList.get(position), false);
        }
    }
}
