/*
 * Sets the process-list arrow icon on NewRequestActivity when its expandable card changes state.
 */
package com.jalrolix.voffice.work.request.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Request Processing Queue Expand Card
 *
 * @see {@link NewRequestActivity}
 */

class ExpandOptionArrowListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final NewRequestActivity owner;

    ExpandOptionArrowListener(NewRequestActivity activity) {
        owner = activity;
    }

    @Override
    public void onExpandStateChanged(boolean b) {

        // The expanded icon needs both b true and a non-empty processList; expanding with zero
        // items still shows ic_cong_black_03.
        if (b && owner.processList.size()>0) {
            owner.imgStateRequestList.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            owner.imgStateRequestList.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
