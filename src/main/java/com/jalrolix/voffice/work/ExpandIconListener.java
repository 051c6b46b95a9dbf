/*
 * Swaps the conclusion list icon when its expandable section changes state: ic_tru_black_06 when
 * open, ic_cong_black_03 when closed.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

class ExpandIconListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final CreateConclusionActivity activity;

    ExpandIconListener(CreateConclusionActivity createConclusionActivity) {
        this.activity = createConclusionActivity;
    }

    @Override
    public void onExpandStateChanged(boolean isOpen) {
        if (isOpen) {
            this.activity.listConclusionIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            this.activity.listConclusionIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
