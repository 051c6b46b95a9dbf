/*
 * Switches the user-recipient section's icon to minus when its layout expands and to plus when it
 * collapses.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;

class RejectListArrowExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DocumentRejectDetailActivity activity;

    RejectListArrowExpandListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        // With no user recipients the icon is left untouched, so it keeps whatever it showed
        // before the list emptied.
        if (activity.userRecipients.size() <= 0) {
            return;
        }
        if (isExpanded) {
            activity.imgStateUser.setImageResource(R.drawable.ic_tru_black_06);
            return;
        }
        activity.imgStateUser.setImageResource(R.drawable.ic_cong_black_03);
    }
}
