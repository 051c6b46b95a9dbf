/*
 * Opens the send-detail dialog for the tapped row of the activity's attachmentList, which is read
 * as SignerInfo entries.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.AdapterView;

class FirstListItemClickListener implements AdapterView.OnItemClickListener
{
    final DocumentDetailActivity activity;

    FirstListItemClickListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int which, long nativeID) {
        // DetailDialogs.detailDialog is static and shared with the other list listeners, so a tap
        // does nothing while any detail dialog is showing.
        if (DetailDialogs.detailDialog == null || !DetailDialogs.detailDialog.isShowing()) {
            DetailDialogs.showSendDetailDialog(activity.activity, (SignerInfo) activity.attachmentList.get(which));
        }
    }
}
