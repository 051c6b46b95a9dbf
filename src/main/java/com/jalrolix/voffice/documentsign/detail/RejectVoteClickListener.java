/*
 * Forwards a tap on the disagree option to the activity's selectVoteOption with the tapped view,
 * which must be a TextView or the cast throws.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.TextView;

/**
 * Picks the "disagree" vote (voteResult 2).
 */
class RejectVoteClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    RejectVoteClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectVoteOption((TextView) view, "2");
    }
}
