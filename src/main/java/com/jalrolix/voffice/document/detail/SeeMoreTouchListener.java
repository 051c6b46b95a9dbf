package com.jalrolix.voffice.document.detail;

import android.view.MotionEvent;
import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * Records ll_see_more as the touched id on the tooltips manager. Returning false lets click handling go on
 * as usual.
 */
class SeeMoreTouchListener implements View.OnTouchListener {

    final DocumentDetailActivity activity;

    SeeMoreTouchListener(DocumentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.toolTipsManager.setTouchedId(Integer.valueOf(R.id.ll_see_more));
        return false;
    }
}
