/*
 * Sets the attachment-list arrow icon on NewRequestActivity when its expandable card changes
 * state.
 */
package com.jalrolix.voffice.work.request.detail;

import com.jalrolix.voffice.mb.R;

/**
 * @see {@link NewRequestActivity}
 */

class ExpandQueueArrowListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final NewRequestActivity owner;

    ExpandQueueArrowListener(NewRequestActivity activity) {
        owner = activity;
    }

    @Override
    public void onExpandStateChanged(boolean b) {

        // The expanded icon needs both b true and a non-empty attachList; with zero attachments
        // ic_cong_black_03 stays.
        if (b && owner.attachList.size()>0) {
            owner.imgStateAttachList.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            owner.imgStateAttachList.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
