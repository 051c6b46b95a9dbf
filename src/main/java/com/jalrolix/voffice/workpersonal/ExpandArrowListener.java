/*
 * Keeps the attachment section's arrow icon in step with its expandable layout. The ic_tru_black
 * image is shown only when the layout is expanded and the activity has at least one file
 * attachment; otherwise ic_cong_black is shown.
 */
package com.jalrolix.voffice.workpersonal;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.ListUtils;

class ExpandArrowListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    //========================================================================
    // FIELDS
    //========================================================================
    final CardAssignActivity activity;

    //========================================================================
    // CONSTRUCTOR
    //========================================================================
    ExpandArrowListener(CardAssignActivity activity) {
        this.activity = activity;
    }

    //========================================================================
    // EVENT'S HANDLER
    //========================================================================
    @Override
    public void onExpandStateChanged(boolean expanded) {
        // The activity's fileAttachments list is checked at the moment of each state change, so
        // attachments added later take effect on the next expand or collapse.
        if (expanded && !ListUtils.isEmpty(this.activity.fileAttachments)) {
            this.activity.imgStateFileAttach.setImageResource(R.drawable.ic_tru_black);
        } else {
            this.activity.imgStateFileAttach.setImageResource(R.drawable.ic_cong_black);
        }
    }
}
