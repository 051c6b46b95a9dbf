/*
 * Turns a pick in the frequency popup of the conclusion edit screen into the activity's report
 * period and the label beside it. The popup passes only a row position, so the listener looks that
 * row up in the activity's frequencyMenu. The stored period therefore follows the item's id, not
 * where the row sits in the menu.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;

/**
 * Sets the report period from the picked item: ids 1 to 4 are day, week, month and three months.
 */
class FrequencyMenuListener implements ItemActionListener {
    final EditConclusionActivity activity;

    FrequencyMenuListener(EditConclusionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(OptionPopup optionPopup, int position, int action) {
        // The action argument is ignored. Only the row's id decides the period, and an id outside
        // 1 to 4 leaves both reportPeriod and the label as they were.
        OptionItem item = this.activity.frequencyMenu.getItem(position);
        switch (item.getId()) {
            case 1:
                this.activity.reportPeriod = 1;
                this.activity.frequencyView.setText(this.activity.getString(R.string.task_menu_report_day));
                return;
            case 2:
                this.activity.reportPeriod = 2;
                this.activity.frequencyView.setText(this.activity.getString(R.string.task_menu_report_week));
                return;
            case 3:
                this.activity.reportPeriod = 3;
                this.activity.frequencyView.setText(this.activity.getString(R.string.task_menu_report_month));
                return;
            case 4:
                this.activity.reportPeriod = 4;
                this.activity.frequencyView.setText(this.activity.getString(R.string.task_menu_report_3month));
                return;
            default:
                return;
        }
    }
}
