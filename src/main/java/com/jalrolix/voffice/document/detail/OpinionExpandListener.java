/*
 * Swaps the opinion section's arrow icon on expand or collapse, showing the open icon only if
 * linkList has items.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

class OpinionExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener
{
    final DocumentDetailActivity activity;

    OpinionExpandListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onExpandStateChanged(boolean expand) {
        // An empty linkList keeps the closed icon even when the section expands.
        if (expand && activity.linkList.size() > 0)
            activity.missionStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        else
            activity.missionStateIcon.setImageResource(R.drawable.ic_cong_black_03);
    }
}
