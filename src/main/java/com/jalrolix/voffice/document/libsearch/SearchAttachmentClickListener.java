/*
 * Handles a tap on an attachment row in SearchDetailActivity. The read status of the open taskItem
 * decides between showing an alert and downloading the tapped AttachmentInfo.
 */
package com.jalrolix.voffice.document.libsearch;

import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

/**
 * Click handler for the attachment list in SearchDetailActivity.
 */
class SearchAttachmentClickListener implements LinearListView.OnItemClickListener {


    final SearchDetailActivity activity;

    SearchAttachmentClickListener(SearchDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(LinearListView linearListView, View view, int i, long l) {

        // While the document's read status is "0", downloads are blocked and only a dialog is
        // shown.
        if (AppUtils2.equalsIgnoreCaseText(activity.taskItem.getReadStatus(), "0")) {
            // Only the alert appears. The tap is not kept, so no download follows from it later.
            DialogHelper.showAlertWithAction(activity,
                    activity.getResources().getString(R.string.cf_read_document),
                    activity.getResources().getString(R.string.btn_close));
        } else {
            // The row index goes straight to attachAdapter.getItem, and the cast expects every
            // item there to be an AttachmentInfo.
            AttachmentInfo selectedItem = (AttachmentInfo) activity.attachAdapter.getItem(i);
            // Any failure while downloading is logged, so a bad attachment does not crash the
            // click handler.
            try {
                activity.downloadAttachment(selectedItem);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
