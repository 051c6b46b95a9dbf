/*
 * Swaps a SearchDetailActivity's expand icon whenever its layout's expanded state changes.
 */
package com.jalrolix.voffice.document.libsearch;

import com.jalrolix.voffice.mb.R;

class ExpandStateListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final SearchDetailActivity activity;

    ExpandStateListener(SearchDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onExpandStateChanged(boolean b) {
        // The first icon needs both expansion and at least one attachment; any other case gets the
        // second.
        if (b && activity.attachments.size() > 0) {
            activity.expandIcon.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.expandIcon.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
