/*
 * Stores the urgency level chosen in an option popup and shows its name on the enact screen.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class SelectSecondCcListener implements ItemActionListener {
    final EnactActivity activity;

    SelectSecondCcListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(OptionPopup popup, int groupPos, int itemPos) {
        // groupPos indexes urgencyItems; itemPos is not read.
        activity.urgencyId = activity.urgencyItems.get(groupPos).getId();
        activity.urgencyView.setText(activity.urgencyItems.get(groupPos).getName());
    }
}
