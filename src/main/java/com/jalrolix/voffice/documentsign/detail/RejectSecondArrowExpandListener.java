package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;

/**
 * With no personal groups the icon is left as it is; otherwise minus when expanded, plus when
 * collapsed.
 */
class RejectSecondArrowExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DocumentRejectDetailActivity activity;

    RejectSecondArrowExpandListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        if (activity.groupRecipients.size() <= 0) {
            return;
        }
        if (isExpanded) {
            activity.imgStateGroupUser.setImageResource(R.drawable.ic_tru_black_06);
            return;
        }
        activity.imgStateGroupUser.setImageResource(R.drawable.ic_cong_black_03);
    }
}
