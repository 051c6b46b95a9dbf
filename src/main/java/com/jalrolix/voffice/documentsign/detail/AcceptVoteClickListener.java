/*
 * Forwards a tap on the agree option to the activity's selectVoteOption with the tapped view,
 * which must be a TextView or the cast throws.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.TextView;

/**
 * Picks the "agree" vote (voteResult 1).
 */
class AcceptVoteClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    AcceptVoteClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectVoteOption((TextView) view, "1");
    }
}
