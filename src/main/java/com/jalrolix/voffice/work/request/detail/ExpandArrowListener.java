/*
 * Swaps the request-content arrow icon on NewRequestActivity when its expandable card changes
 * state. It shows ic_tru_black_06 when expanded (b is true) and ic_cong_black_03 when collapsed.
 */
package com.jalrolix.voffice.work.request.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Request Content Expand Card
 *
 * @see {@link NewRequestActivity}
 */

class ExpandArrowListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final NewRequestActivity owner;

    ExpandArrowListener(NewRequestActivity activity) {
        owner = activity;
    }

    @Override
    public void onExpandStateChanged(boolean b) {
        if (b) {
            owner.imgStateRequestContent.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            owner.imgStateRequestContent.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
