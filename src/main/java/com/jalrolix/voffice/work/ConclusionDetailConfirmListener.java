/*
 * Confirm handler of the conclusion detail screen; it closes the dialog before calling
 * loadMissions with the stored minutes id.
 */
package com.jalrolix.voffice.work;

import android.view.View;

/**
 * Closes the confirm dialog, then reloads the mission list for the current meeting minutes.
 */
class ConclusionDetailConfirmListener implements View.OnClickListener {
    final ConclusionDetailActivity activity;

    ConclusionDetailConfirmListener(ConclusionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is gone whatever loadMissions does next.
        activity.confirmDialog.dismiss();
        // conclusionItem must be set before this click, or this throws.
        activity.loadMissions(activity.conclusionItem.getMeetingMinutesId());
    }
}
