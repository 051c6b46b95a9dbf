/*
 * On a long press, shows the write-and-send title string as a toast anchored near the pressed
 * view.
 */
package com.jalrolix.voffice.work;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class CreateConclusionLongClickListener implements OnLongClickListener {

    final CreateConclusionActivity activity;

    CreateConclusionLongClickListener(CreateConclusionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        AppUtils2.showAnchoredToast(
                activity,
                activity.getResources().getString(R.string.title_write_and_send),
                v);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
