/*
 * Swaps the content section's icon between two drawables as its expandable layout collapses or
 * expands, writing straight into the activity's contentIcon view.
 */
package com.jalrolix.voffice.workpersonal.detail;

import com.jalrolix.voffice.mb.R;

class ExpandIconListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    final TaskPersionDetaiActivity activity;

    ExpandIconListener(final TaskPersionDetaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(final boolean collapsed) {
        // Unlike the attachment, source and progress listeners, this one ignores list sizes.
        if (collapsed) {
            activity.contentIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.contentIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }

}
