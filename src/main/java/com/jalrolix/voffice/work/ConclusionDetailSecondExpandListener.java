/*
 * Expand-state listener for the file section's header icon. It shows the open drawable only when
 * the section opens and the activity's file list has entries, and the closed drawable otherwise.
 */
package com.jalrolix.voffice.work;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

class ConclusionDetailSecondExpandListener implements OnExpandStateListener {
    final ConclusionDetailActivity activity;

    ConclusionDetailSecondExpandListener(ConclusionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean open) {
        if (!open || activity.fileList.size() <= 0) {
            activity.fileListIcon.setImageResource(R.drawable.ic_cong_black_03);
        } else {
            activity.fileListIcon.setImageResource(R.drawable.ic_tru_black_06);
        }
    }
}
