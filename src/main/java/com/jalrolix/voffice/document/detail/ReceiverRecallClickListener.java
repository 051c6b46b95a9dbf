/*
 * Opens a popup listing the document's receivers for the recall action. Each click replaces the
 * activity's DetailDialogs instance and wires the activity in as its callback.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.mb.R;

class ReceiverRecallClickListener implements View.OnClickListener
{
    final DocumentDetailActivity activity;

    ReceiverRecallClickListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onClick(View v) {
        // Any popup from an earlier click is dismissed before cvGroup is replaced, so only one
        // popup is shown at a time.
        if (activity.cvGroup != null)
            DetailDialogs.dismissPopupDialog();

        activity.cvGroup = new DetailDialogs();
        // The callback is set before the popup is shown, so the activity is already wired in when
        // the list appears.
        activity.cvGroup.setCallback(activity);
        activity.cvGroup.showPopupUserList(activity, activity.getReceivers(),
                activity.getResources().getString(R.string.document_item_list_userreceived), 0, activity.document.getRemark(), true);
        // The title is set after showPopupUserList, so it overrides any title that call sets.
        activity.cvGroup.setTitle(activity.getResources().getString(R.string.thu_hoi_van_ban_title));
    }
}
