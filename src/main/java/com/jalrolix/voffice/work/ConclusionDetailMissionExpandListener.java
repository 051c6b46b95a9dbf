/*
 * Expand-state listener for the origin header icon. It shows the open drawable only when the
 * section opens, the activity has a conclusion item and the origin list is non-empty; otherwise it
 * shows the closed drawable.
 */
package com.jalrolix.voffice.work;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

class ConclusionDetailMissionExpandListener implements OnExpandStateListener {
    final ConclusionDetailActivity activity;

    ConclusionDetailMissionExpandListener(ConclusionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean open) {
        if (!open || activity.conclusionItem == null || activity.originItems.size() <= 0) {
            activity.originIcon.setImageResource(R.drawable.ic_cong_black_03);
        } else {
            activity.originIcon.setImageResource(R.drawable.ic_tru_black_06);
        }
    }
}
