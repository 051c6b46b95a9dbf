/*
 * Expand-state listener for the mission section's header icon. It shows the open drawable only
 * when the section opens and the activity's mission list has entries, and the closed drawable
 * otherwise, so an empty section keeps the closed icon.
 */
package com.jalrolix.voffice.work;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

class ConclusionDetailGroupExpandListener implements OnExpandStateListener {
    final ConclusionDetailActivity activity;

    ConclusionDetailGroupExpandListener(ConclusionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean open) {
        if (!open || activity.missionList.size() <= 0) {
            activity.missionListIcon.setImageResource(R.drawable.ic_cong_black_03);
        } else {
            activity.missionListIcon.setImageResource(R.drawable.ic_tru_black_06);
        }
    }
}
