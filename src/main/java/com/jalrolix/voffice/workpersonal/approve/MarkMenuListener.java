/*
 * Handles picks from the approve dialog's quality-rating popup. The chosen item's value, from 1 to
 * 6, becomes markChoice, and the label shown is markOptions at that value minus one.
 * updateScoreDisplay then looks up the score range and default score for the new status and rating
 * pair.
 */
package com.jalrolix.voffice.workpersonal.approve;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class MarkMenuListener implements ItemActionListener {
    final TaskApproveDialog2 owner;

    MarkMenuListener(TaskApproveDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemAction(OptionPopup optionPopup, int itemIndex, int actionId) {
        // The value stored on the item, not its position in the popup, selects the case.
        switch (owner.ratingMenu.getItem(itemIndex).getValue()) {
            case 1:
                owner.markChoice = 1;
                owner.ratingText.setText(owner.markOptions[0]);
                break;
            case 2:
                owner.markChoice = 2;
                owner.ratingText.setText(owner.markOptions[1]);
                break;
            case 3:
                owner.markChoice = 3;
                owner.ratingText.setText(owner.markOptions[2]);
                break;
            case 4:
                owner.markChoice = 4;
                owner.ratingText.setText(owner.markOptions[3]);
                break;
            case 5:
                owner.markChoice = 5;
                owner.ratingText.setText(owner.markOptions[4]);
                break;
            case 6:
                owner.markChoice = 6;
                owner.ratingText.setText(owner.markOptions[5]);
                break;
            // A value outside 1 to 6 leaves the choice, the label and the score untouched.
            default:
                return;
        }
        owner.updateScoreDisplay();
    }
}
