/*
 * Opens the send-detail dialog for the tapped row of the activity's receiverList, which is read as
 * SignerInfo entries.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.AdapterView;

class SecondListItemClickListener implements AdapterView.OnItemClickListener
{
    final DocumentDetailActivity activity;

    SecondListItemClickListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int which, long nativeID) {
        // The static detailDialog is shared with the other list listeners, so the tap is ignored
        // while any detail dialog is showing.
        if (DetailDialogs.detailDialog == null || !DetailDialogs.detailDialog.isShowing()) {
            DetailDialogs.showSendDetailDialog(activity.activity, (SignerInfo) activity.receiverList.get(which));
        }
    }
}
