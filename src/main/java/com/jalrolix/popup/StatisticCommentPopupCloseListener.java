package com.jalrolix.popup;

import android.view.View;

/**
 * Close button action for StatisticCommentPopup.
 */
final class StatisticCommentPopupCloseListener implements View.OnClickListener {
    StatisticCommentPopupCloseListener() {
    }

    @Override
    public void onClick(View v) {
        StatisticCommentPopup.dismiss();
    }
}
