/*
 * Swaps the process section's arrow icon on expand or collapse, showing the open icon only if
 * receiverGroupList has entries.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

class ProcessExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener
{
    final DocumentDetailActivity activity;

    ProcessExpandListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onExpandStateChanged(boolean expand) {
        // An empty receiverGroupList keeps the closed icon even when the section expands.
        if (expand && activity.receiverGroupList.size() > 0)
            activity.followUserStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        else
            activity.followUserStateIcon.setImageResource(R.drawable.ic_cong_black_03);
    }
}
