/*
 * Opens the receiver dialog for a tapped recipient in the activity's receiverItems list, unless
 * that recipient's status text is "0".
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.linearlistview.LinearListView;

class LinkedItemClickListener implements LinearListView.OnItemClickListener
{
    final DocumentDetailActivity activity;

    LinkedItemClickListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onItemClick(LinearListView adapterView, View view, int which, long nativeID) {
        // Rows whose status text equals "0" ignore the tap. getStatusText must not return null
        // here, because equals is called on its result.
        if (((RecipientItem) activity.receiverItems.get(which)).getStatusText().equals("0"))
            return;
        // Like the other list listeners, this checks the shared static dialog so a second dialog
        // never opens over one already showing.
        if (DetailDialogs.detailDialog == null || !DetailDialogs.detailDialog.isShowing()) {
            DetailDialogs.showReceiverDialog(activity.activity, (RecipientItem) activity.receiverItems.get(which),
                    true
            );
        }
    }
}
