/*
 * Swaps the vote section's backIcon whenever its expandable layout opens or closes, using the
 * activity's selectedUsers list to decide.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Shows minus only when the vote section is expanded with at least one voter; otherwise plus.
 */
class VoteArrowExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DocumentSignDetailItemActivity activity;

    VoteArrowExpandListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        // An empty selectedUsers list keeps the plus icon even while open: expanding with no
        // voters still shows plus.
        if (isExpanded && activity.selectedUsers.size() > 0) {
            activity.backIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.backIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
