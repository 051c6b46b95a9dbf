/*
 * Opens the receiver detail dialog for a tapped row of the detail activity's recipient list.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.detail.DetailDialogs;
import com.jalrolix.voffice.document.detail.RecipientItem;

class DocumentItemClickListener implements LinearListView.OnItemClickListener {
    final DocumentSignDetailItemActivity activity;

    DocumentItemClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // Returns early while the shared static detail dialog is already showing, so repeated taps
        // do not stack dialogs.
        if (DetailDialogs.detailDialog != null
                && DetailDialogs.detailDialog.isShowing()) {
            return;
        }
        int index = position;
        // The row position is used directly as an index into activity.groups, so rows and groups
        // must stay in the same order.
        DetailDialogs.showReceiverDialog(activity.activity, (RecipientItem) activity.groups.get(index), true);
    }
}
