/*
 * Swaps the coordination section icon as it expands or collapses, reading the activity's
 * coordinationUnits to pick the open icon.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

class ExpandIconWithCountListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final CreateConclusionActivity activity;

    ExpandIconWithCountListener(CreateConclusionActivity createConclusionActivity) {
        this.activity = createConclusionActivity;
    }

    @Override
    public void onExpandStateChanged(boolean isOpen) {
        if (!isOpen) {
            this.activity.coordinationStateIcon.setImageResource(R.drawable.ic_cong_black_03);
        } else if (this.activity.coordinationUnits.size() > 0) {
            this.activity.coordinationStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            this.activity.coordinationStateIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
