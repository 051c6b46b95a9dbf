package com.jalrolix.voffice.work;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;

/**
 * Sets the report frequency from the frequency popup: the picked item's id becomes frequencyType
 * and selects the matching label, 1 day, 2 week, 3 month, 4 three months.
 */
class ReportPeriodSelectListener implements ItemActionListener {
    final CreateConclusionActivity activity;

    ReportPeriodSelectListener(CreateConclusionActivity createConclusionActivity) {
        this.activity = createConclusionActivity;
    }

    @Override
    public void onItemAction(OptionPopup optionPopup, int position, int action) {
        OptionItem item = this.activity.frequencyPopup.getItem(position);
        // The id is stored as is, so frequencyType always equals the picked id when it lies in
        // 1..4.
        switch (item.getId()) {
            case 1:
                this.activity.frequencyType = 1;
                this.activity.frequencyText.setText(this.activity.getString(R.string.task_menu_report_day));
                return;
            case 2:
                this.activity.frequencyType = 2;
                this.activity.frequencyText.setText(this.activity.getString(R.string.task_menu_report_week));
                return;
            case 3:
                this.activity.frequencyType = 3;
                this.activity.frequencyText.setText(this.activity.getString(R.string.task_menu_report_month));
                return;
            case 4:
                this.activity.frequencyType = 4;
                this.activity.frequencyText.setText(this.activity.getString(R.string.task_menu_report_3month));
                return;
            // Any other id leaves frequencyType and the label unchanged.
            default:
                return;
        }
    }
}
