/*
 * Switches the vote screen's attachment toggle icon whenever its expandable section opens or
 * closes; it holds the DetailVote screen and reads its attachment list and icon view on each
 * change.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Shows minus only when the vote's attached-documents section is expanded with at least one
 * document; otherwise plus.
 */
class VoteAttachExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DetailVote vote;

    VoteAttachExpandListener(DetailVote vote) {
        this.vote = vote;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        // An empty attachment list keeps the plus icon even while the section is open.
        if (isExpanded && vote.attachList.size() > 0) {
            vote.fileAttachStateImage.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            vote.fileAttachStateImage.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
