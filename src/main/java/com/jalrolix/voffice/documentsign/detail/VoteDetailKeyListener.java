/*
 * Key listener for the DetailVote loadingDialog. Back dismisses that dialog.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

class VoteDetailKeyListener implements DialogInterface.OnKeyListener {
    final DetailVote vote;

    VoteDetailKeyListener(DetailVote vote) {
        this.vote = vote;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            vote.loadingDialog.dismiss();
        }
        // Returning true for every key consumes them all, so no key gets the dialog's default
        // handling.
        return true;
    }
}
