/*
 * Handles a pick in TaskAssignPopup's status menu: it reads the picked item's id, stores that id
 * as the popup's status, shows its label and refreshes the error labels.
 */
package com.jalrolix.popup;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;

class StatusSelectListener implements ItemActionListener {

    final TaskAssignPopup owner;

    StatusSelectListener(TaskAssignPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemAction(OptionPopup menu, int position, int actionId) {
        OptionItem item = this.owner.statusMenu.getItem(position);
        int menuId = item.getId();
        // Ids 2, 5 and 3 are the items buildStatusMenu adds, and label indices 2, 7 and 5 are the
        // ones it uses for them. Any other id returns with nothing changed.
        switch (menuId) {
            case 2:
                this.owner.status = 2;
                this.owner.statusText.setText(this.owner.statusWords[2]);
                break;
            case 5:
                this.owner.status = 5;
                this.owner.statusText.setText(this.owner.statusWords[7]);
                break;
            case 3:
                this.owner.status = 3;
                this.owner.statusText.setText(this.owner.statusWords[5]);
                break;
            default:
                return;
        }
        this.owner.updateErrorLabels();
    }

}
