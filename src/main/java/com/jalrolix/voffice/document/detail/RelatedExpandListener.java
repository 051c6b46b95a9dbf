/*
 * Swaps the related-documents section's arrow icon on expand or collapse, showing the open icon
 * only if relatedList has items.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

class RelatedExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener
{
    final DocumentDetailActivity activity;

    RelatedExpandListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onExpandStateChanged(boolean expand) {
        // An empty relatedList keeps the closed icon even when the section expands.
        if (expand && activity.relatedList.size() > 0)
            activity.enactEmptyIcon.setImageResource(R.drawable.ic_tru_black_06);
        else
            activity.enactEmptyIcon.setImageResource(R.drawable.ic_cong_black_03);
    }
}
