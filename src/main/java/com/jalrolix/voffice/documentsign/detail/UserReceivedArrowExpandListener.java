/*
 * Swaps the received-users section's state icon whenever its expandable layout opens or closes,
 * using the activity's groups list to decide.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Shows minus only when the received-users section is expanded with at least one user; otherwise plus.
 */
class UserReceivedArrowExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DocumentSignDetailItemActivity activity;

    UserReceivedArrowExpandListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        // An empty groups list keeps the plus icon even while open: expanding with no users still
        // shows plus.
        if (isExpanded && activity.groups.size() > 0) {
            activity.imgStateUserReceived.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.imgStateUserReceived.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
