/*
 * Swaps the coordination section's arrow icon as its expandable layout opens or closes, reading
 * the form's coordinationList and coordinationArrow directly.
 */
package com.jalrolix.voffice.work;

import com.andexert.expandablelayout.library.OnExpandStateListener;
import com.jalrolix.voffice.mb.R;

class CoordinationToggleListener implements OnExpandStateListener {
    final MissionFormView form;

    CoordinationToggleListener(MissionFormView form) {
        this.form = form;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        // The expanded icon needs both an open section and at least one unit; an open but empty
        // section keeps the collapsed icon.
        if (isExpanded && form.coordinationList.size() > 0) {
            form.coordinationArrow.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            form.coordinationArrow.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
