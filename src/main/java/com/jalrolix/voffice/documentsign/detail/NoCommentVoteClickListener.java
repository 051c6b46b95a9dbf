/*
 * Forwards a tap on the no-opinion option to the activity's selectVoteOption with the tapped view,
 * which must be a TextView or the cast throws.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.TextView;

/**
 * Picks the "no opinion" vote (voteResult 3).
 */
class NoCommentVoteClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    NoCommentVoteClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectVoteOption((TextView) view, "3");
    }
}
