/*
 * Swaps the attachment section's state icon whenever its expandable layout opens or closes, using
 * the activity's fileItems list to decide.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Shows minus only when the attached-documents section is expanded with at least one document; otherwise plus.
 */
class AttachFollowArrowExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DocumentSignDetailItemActivity activity;

    AttachFollowArrowExpandListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        // An empty fileItems list keeps the plus icon even while open: expanding with zero files
        // still shows plus.
        if (isExpanded && activity.fileItems.size() > 0) {
            activity.imgStateFileAttach.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.imgStateFileAttach.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
