/*
 * Switches the rejected-reason section's icon to minus on expand and plus on collapse; with no
 * emptiness check, the icon always follows the layout's state.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;

class RejectThirdArrowExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DocumentRejectDetailActivity activity;

    RejectThirdArrowExpandListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        if (isExpanded) {
            activity.imgRejectedReason.setImageResource(R.drawable.ic_tru_black_06);
            return;
        }
        activity.imgRejectedReason.setImageResource(R.drawable.ic_cong_black_03);
    }
}
