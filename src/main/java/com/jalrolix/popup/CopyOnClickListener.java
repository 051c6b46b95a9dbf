/*
 * On a tap of the viewer's title, searches contacts for the statistics screen's selected staff id,
 * and does nothing while that id is empty.
 */
package com.jalrolix.popup;

import android.view.View;

import com.jalrolix.voffice.more.StatisticFragment;
import com.jalrolix.voffice.utils.AppUtils2;

final class CopyOnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (StatisticFragment.selectedStaffId.length() > 0) {
            AppUtils2.searchContacts(ChartViewerDialog.activity, StatisticFragment.selectedStaffId);
        }
    }
}
