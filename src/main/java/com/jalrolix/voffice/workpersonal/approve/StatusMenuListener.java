/*
 * Handles picks from the approve dialog's completion-status popup, storing the item value as
 * statusChoice and then refreshing the score range. Labels are not in value order: 3 shows
 * approveTaskOptions[0], 2 shows [1], and 1 shows [2], matching the order showStatusMenu lists
 * them. Unknown values return without any change.
 */
package com.jalrolix.voffice.workpersonal.approve;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class StatusMenuListener implements ItemActionListener {
    final TaskApproveDialog2 owner;

    StatusMenuListener(TaskApproveDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemAction(OptionPopup optionPopup, int itemIndex, int actionId) {
        switch (owner.statusMenu.getItem(itemIndex).getValue()) {
            case 2:
                owner.statusChoice = 2;
                owner.statusText.setText(owner.approveTaskOptions[1]);
                break;
            case 3:
                owner.statusChoice = 3;
                owner.statusText.setText(owner.approveTaskOptions[0]);
                break;
            case 1:
                owner.statusChoice = 1;
                owner.statusText.setText(owner.approveTaskOptions[2]);
                break;
            default:
                return;
        }
        owner.updateScoreDisplay();
    }
}
