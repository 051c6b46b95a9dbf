/*
 * Switches the imgStateTextReject icon as its expandable section changes state, using
 * textRejectItems to decide.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;
import com.andexert.expandablelayout.library.OnExpandStateListener;

/**
 * Does the same as RejectArrowToggleListener, but for the rejected-before list and its icon.
 */
class RejectArrowToggleListenerB implements OnExpandStateListener {
    final DocumentRejectDetailActivity activity;

    RejectArrowToggleListenerB(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean expand) {
        // Example: expand with two textRejectItems shows ic_tru_black_06. Expanding with an empty
        // list, or collapsing, shows ic_cong_black_03.
        if (expand && activity.textRejectItems.size() > 0) activity.imgStateTextReject.setImageResource(R.drawable.ic_tru_black_06);
        else activity.imgStateTextReject.setImageResource(R.drawable.ic_cong_black_03);
    }
}
