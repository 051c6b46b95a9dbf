/*
 * Records the scope picked in an option popup and shows its label from the given string array.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class SelectPriorityListener implements ItemActionListener {
    final EnactActivity activity;
    final String[] items;

    SelectPriorityListener(EnactActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemAction(OptionPopup popup, int groupPos, int itemPos) {
        // Stored one-based: groupPos 0 gives scopeIndex 1 and the label items[0].
        activity.scopeIndex = groupPos + 1;
        activity.scopeView.setText(items[groupPos]);
    }
}
