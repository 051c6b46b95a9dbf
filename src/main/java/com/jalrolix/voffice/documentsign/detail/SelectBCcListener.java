/*
 * Stores the region chosen in an option popup as the enact screen's area and shows its name.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class SelectBCcListener implements ItemActionListener {
    final EnactActivity activity;

    SelectBCcListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(OptionPopup popup, int groupPos, int itemPos) {
        // Only groupPos is used, as an index into regionItems; itemPos is not read.
        activity.areaId = activity.regionItems.get(groupPos).getId();
        activity.fieldView.setText(activity.regionItems.get(groupPos).getName());
    }
}
