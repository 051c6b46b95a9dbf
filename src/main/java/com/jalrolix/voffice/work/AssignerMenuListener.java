/*
 * Handles a pick in the assigner popup by matching the chosen option's id against the stored
 * entries, then resets the perform-unit list.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;

import java.util.List;

/**
 * items holds the department's AssignTaskInfo entries: getStatus is the assigner id and getDate
 * the name shown. Changing the assigner clears the chosen perform units.
 */
class AssignerMenuListener implements ItemActionListener {
    final EditConclusionActivity activity;
    final List items;

    AssignerMenuListener(EditConclusionActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemAction(OptionPopup optionPopup, int position, int action) {
        OptionItem item = this.activity.assignerMenu.getItem(position);
        for (int i = 0; i < this.items.size(); i++) {
            AssignTaskInfo assignee = (AssignTaskInfo) this.items.get(i);
            String id = assignee.getStatus().trim();
            // Every matching entry is applied, so the last match wins; with no match the assigner
            // stays as it was.
            if (String.valueOf(item.getId()).equals(id)) {
                // assignerId is static, so this choice is shared by every EditConclusionActivity
                // instance.
                EditConclusionActivity.assignerId = id;
                this.activity.assignerView.setText(assignee.getDate());
            }
        }
        // Runs whether or not a match was found, and the adapter is told so that the emptied list
        // is redrawn.
        this.activity.performUnits.clear();
        this.activity.performAdapter.notifyDataSetChanged();
    }
}
