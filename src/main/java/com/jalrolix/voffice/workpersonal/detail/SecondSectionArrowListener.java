/*
 * Swaps the receiver section's arrow icon as its expandable layout opens or closes, reading
 * receiverHistoryList at each change.
 */
package com.jalrolix.voffice.workpersonal.detail;

import com.jalrolix.voffice.mb.R;

class SecondSectionArrowListener implements com.andexert.expandablelayout.library.OnExpandStateListener{

    final TaskPersionDetaiActivity activity;

    SecondSectionArrowListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean state) {
        // An empty receiver history shows the closed icon even while the section is expanded.
        if (state && activity.receiverHistoryList.size()>0) {
            activity.receiverIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.receiverIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
