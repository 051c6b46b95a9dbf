/*
 * Runs a contact search for the receiver's email when the top line of the receiver dialog is
 * clicked.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;

final class ReceiverLinkListener implements View.OnClickListener {
    final RecipientItem user;

    ReceiverLinkListener(RecipientItem user) {
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // An empty email skips the search.
        if (user.getEmail().length() > 0) {
            AppUtils2.searchContacts(DetailDialogs.activity, user.getEmail());
        }
    }
}
