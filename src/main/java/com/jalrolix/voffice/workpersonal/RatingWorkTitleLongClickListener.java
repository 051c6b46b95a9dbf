/*
 * Long-press handler for the rating title that shows a hint toast anchored to the pressed view. It
 * shows the cancel-rating text when signedFlag equals "1" and the rating text otherwise. Both
 * branches return true, which consumes the press so no click follows.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class RatingWorkTitleLongClickListener implements
        View.OnLongClickListener {

    private final RatingWorkActivity activity;

    RatingWorkTitleLongClickListener(RatingWorkActivity ratingWorkActivity) {
        this.activity = ratingWorkActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        // signedFlag must not be null here, because equals is called on it directly.
        if (activity.signedFlag.equals("1")) {
            AppUtils2.showAnchoredToast(activity, activity.getResources().
                    getString(R.string.task_rating_cancel_title), view);
            return true;
        } else {
            AppUtils2.showAnchoredToast(activity, activity.getResources().
                    getString(R.string.task_rating_title), view);
            return true;
        }
    }
}
