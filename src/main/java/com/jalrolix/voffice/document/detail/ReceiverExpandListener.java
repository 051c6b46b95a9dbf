/*
 * Swaps the receiver section's arrow icon on expand or collapse, showing the open icon only if
 * commentList has items.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

class ReceiverExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener
{
    final DocumentDetailActivity activity;

    ReceiverExpandListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onExpandStateChanged(boolean expand) {
        // An empty commentList keeps the closed icon even when the section expands.
        if (expand && activity.commentList.size() > 0)
            activity.taskStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        else
            activity.taskStateIcon.setImageResource(R.drawable.ic_cong_black_03);
    }
}
