package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

/**
 * Swaps infoStateIcon between the expanded and collapsed images when the info section toggles.
 */
class ExpandIconListener implements com.andexert.expandablelayout.library.m
{
    final DocumentDetailActivity activity;

    ExpandIconListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void a(boolean expand) {
        if (expand)
            activity.infoStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        else
            activity.infoStateIcon.setImageResource(R.drawable.ic_cong_black_03);
    }
}
