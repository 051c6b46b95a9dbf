/*
 * Swaps the arrow icon of the activity's file section when the expandable layout opens or closes.
 * One icon appears only when the layout is expanded and at least one attached file exists; every
 * other case shows the other icon.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.mb.R;

class RatingWorkCheckImageListener implements
        com.andexert.expandablelayout.library.OnExpandStateListener {

    private final RatingWorkActivity activity;

    RatingWorkCheckImageListener(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public void onExpandStateChanged(boolean flag) {
        if (flag
                && activity.attachedFiles.size() > 0) {
            activity.fileExpandIcon.setImageResource(R.drawable.ic_tru_black);
        } else {
            activity.fileExpandIcon.setImageResource(R.drawable.ic_cong_black);
        }
    }
}
