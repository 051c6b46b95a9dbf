/*
 * Swaps the conclusion toggle icon as its section expands or collapses, reading the activity's
 * missionList to pick the open icon.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

class ExpandIconWithListListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final CreateConclusionActivity activity;

    ExpandIconWithListListener(CreateConclusionActivity createConclusionActivity) {
        this.activity = createConclusionActivity;
    }

    @Override
    public void onExpandStateChanged(boolean isOpen) {
        if (!isOpen) {
            this.activity.conclusionToggleIcon.setImageResource(R.drawable.ic_cong_black_03);
        } else if (this.activity.missionList.size() > 0) {
            this.activity.conclusionToggleIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            this.activity.conclusionToggleIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
