package com.jalrolix.voffice.work;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;

import java.util.List;

/**
 * Applies a pick from the assigner popup against the list given at construction, matching each
 * AssignTaskInfo by its trimmed status. A match sets the static assignerId and shows that entry's
 * date text.
 */
class ListSelectListener implements ItemActionListener {
    final CreateConclusionActivity activity;
    final List items;

    ListSelectListener(CreateConclusionActivity createConclusionActivity, List list) {
        this.activity = createConclusionActivity;
        this.items = list;
    }

    @Override
    public void onItemAction(OptionPopup optionPopup, int position, int action) {
        OptionItem item = this.activity.assignerPopup.getItem(position);
        for (int i = 0; i < this.items.size(); i++) {
            AssignTaskInfo assignee = (AssignTaskInfo) this.items.get(i);
            String assignName = assignee.getStatus().trim();
            String assignPosition = assignee.getDate();
            if (String.valueOf(item.getId()).equals(assignName)) {
                // assignerId is static, so the value is shared by every CreateConclusionActivity
                // instance, not just this one.
                CreateConclusionActivity.assignerId = assignName;
                this.activity.assignerText.setText(assignPosition);
            }
        }
        // Runs whether or not an entry matched, so every pick empties the perform list and
        // refreshes its adapter.
        this.activity.performUnits.clear();
        this.activity.performAdapter.notifyDataSetChanged();
    }
}
