/*
 * Opens the receiver dialog, with comments shown, for the tapped user in the popup list;
 * DetailDialogs registers it only when mode is nonzero.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final DetailDialogs owner;
    final List users;

    UserItemClickListener(DetailDialogs owner, List users) {
        this.owner = owner;
        this.users = users;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Taps are ignored while a detail dialog is already showing, so they cannot stack dialogs.
        if (DetailDialogs.detailDialog != null && DetailDialogs.detailDialog.isShowing())
            return;
        else
            DetailDialogs.showReceiverDialog(DetailDialogs.activity, (RecipientItem) users.get(position), Boolean.valueOf(true));
    }
}
