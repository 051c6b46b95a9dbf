/*
 * Opens the receiver detail dialog for a tapped user-recipient row, using the activity's activity
 * field as the dialog's context.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.document.detail.DetailDialogs;
import com.jalrolix.voffice.document.detail.RecipientItem;

class RejectPopupItemClickListener implements LinearListView.OnItemClickListener {
    final DocumentRejectDetailActivity activity;

    RejectPopupItemClickListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView linearListView, View view, int position, long id) {
        // detailDialog is a static field, so while any detail dialog is showing, further taps are
        // ignored and no second dialog opens on top.
        if (DetailDialogs.detailDialog != null && DetailDialogs.detailDialog.isShowing()) {
            return;
        }
        // position indexes userRecipients directly, so the list order must match the row order.
        DetailDialogs.showReceiverDialog(activity.activity,
                (RecipientItem) activity.userRecipients.get(position),
                true);
    }
}
