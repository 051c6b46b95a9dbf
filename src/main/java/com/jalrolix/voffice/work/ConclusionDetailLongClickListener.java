/*
 * Long-press handler that shows a toast with the add-mission title, anchored to the pressed view.
 */
package com.jalrolix.voffice.work;

import android.view.View;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class ConclusionDetailLongClickListener implements View.OnLongClickListener {
    final ConclusionDetailActivity activity;

    ConclusionDetailLongClickListener(ConclusionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        AppUtils2.showAnchoredToast(activity, activity.getResources().getString(R.string.title_add_mission), v);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
