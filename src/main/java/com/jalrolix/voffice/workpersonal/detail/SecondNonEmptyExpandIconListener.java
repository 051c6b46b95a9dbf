/*
 * Sets the source section's icon on each expand-state change. It uses the collapsed-state drawable
 * only when the activity's sourceTaskList has entries.
 */
package com.jalrolix.voffice.workpersonal.detail;

import com.jalrolix.voffice.mb.R;

class SecondNonEmptyExpandIconListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    final TaskPersionDetaiActivity activity;

    SecondNonEmptyExpandIconListener(final TaskPersionDetaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(final boolean collapsed) {
        // An empty list shows the other drawable even when collapsed: collapsed true with size 0
        // falls to the else branch.
        if (collapsed && activity.sourceTaskList.size() > 0) {
            activity.sourceIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.sourceIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }

}
