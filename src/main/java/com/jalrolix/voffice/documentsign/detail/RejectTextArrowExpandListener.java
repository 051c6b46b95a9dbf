/*
 * Swaps the rejected-before section's state icon whenever its expandable layout opens or closes,
 * using the activity's attachmentList to decide.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Shows minus only when the rejected-before section is expanded with at least one entry; otherwise plus.
 */
class RejectTextArrowExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DocumentSignDetailItemActivity activity;

    RejectTextArrowExpandListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        // An empty attachmentList keeps the plus icon even while open: expanding with no entries
        // still shows plus.
        if (isExpanded && activity.attachmentList.size() > 0) {
            activity.imgStateRejectText.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.imgStateRejectText.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
