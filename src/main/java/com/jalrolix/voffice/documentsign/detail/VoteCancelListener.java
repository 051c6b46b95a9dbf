/*
 * A cancel listener for the vote screen whose onCancel does nothing.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.content.DialogInterface;

class VoteCancelListener implements DialogInterface.OnCancelListener {
    final DetailVote vote;

    VoteCancelListener(DetailVote vote) {
        this.vote = vote;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
