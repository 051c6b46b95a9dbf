/*
 * Ends a UserPickerPopup load cycle. It reports -1 with an empty message through DialogUtils,
 * hides the progress bar and progress dialog, and stops the list's pull-to-refresh indicator.
 */
package com.jalrolix.popup;

import android.view.View;

import com.jalrolix.voffice.utils.DialogUtils;

class ResetRunnable implements Runnable {
    final UserPickerPopup outer;

    ResetRunnable(UserPickerPopup outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        DialogUtils.showResult(-1, "", outer.activity);
        outer.progressBar.setVisibility(View.GONE);
        DialogUtils.dismissProgress();
        UserPickerPopup.listView.onRefreshComplete();
    }
}
