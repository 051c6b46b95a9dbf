/*
 * Swaps the request section's arrow icon as its expandable layout opens or closes.
 */
package com.jalrolix.voffice.workpersonal.detail;

import com.jalrolix.voffice.mb.R;

class FirstSectionArrowListener implements com.andexert.expandablelayout.library.OnExpandStateListener{
    final TaskPersionDetaiActivity activity;

    FirstSectionArrowListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean state) {
        // The open icon appears only when the section expands and requestContentList has entries;
        // expanding an empty section keeps the closed icon.
        if (state && activity.requestContentList.size()>0) {
            activity.requestIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.requestIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
