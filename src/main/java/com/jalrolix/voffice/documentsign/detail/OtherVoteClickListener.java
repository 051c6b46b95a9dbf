/*
 * Forwards a tap on the other-opinion option to the activity's selectVoteOption with the tapped
 * view, which must be a TextView or the cast throws.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.TextView;

/**
 * Picks the "other opinion" vote (voteResult 4).
 */
class OtherVoteClickListener implements View.OnClickListener {
    final DocumentSignDetailItemActivity activity;

    OtherVoteClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectVoteOption((TextView) view, "4");
    }
}
