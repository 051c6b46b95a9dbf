/*
 * Flips the info section's arrow icon to match its expand state.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

class ExpandIconListener implements com.andexert.expandablelayout.library.OnExpandStateListener
{
    final DocumentDetailActivity activity;

    ExpandIconListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onExpandStateChanged(boolean expand) {
        // This listener has no list-size check, so the open icon shows whenever the section
        // expands, even with no content.
        if (expand)
            activity.infoStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        else
            activity.infoStateIcon.setImageResource(R.drawable.ic_cong_black_03);
    }
}
