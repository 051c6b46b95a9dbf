/*
 * Swaps the performing section's arrow icon as its expandable layout opens or closes, reading the
 * form's performList and performArrow directly.
 */
package com.jalrolix.voffice.work;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

class PerformToggleListener implements OnExpandStateListener {
    final MissionFormView form;

    PerformToggleListener(MissionFormView form) {
        this.form = form;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        // The expanded icon needs an open section with at least one unit; otherwise the collapsed
        // icon is shown.
        if (isExpanded && form.performList.size() > 0) {
            form.performArrow.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            form.performArrow.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
