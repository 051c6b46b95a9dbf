/*
 * Updates the follow-document arrow icon when its expandable section opens or closes.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;
import com.andexert.expandablelayout.library.OnExpandStateListener;

class RejectArrowToggleListener implements OnExpandStateListener {
    final DocumentRejectDetailActivity activity;

    RejectArrowToggleListener(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean expand) {
        // The open icon needs both an expanded state and a non-empty followDocItems. For example,
        // expanding with an empty list still shows ic_cong_black_03.
        if (expand && activity.followDocItems.size() > 0) activity.imgStateFollowDoc.setImageResource(R.drawable.ic_tru_black_06);
        else activity.imgStateFollowDoc.setImageResource(R.drawable.ic_cong_black_03);
    }
}
