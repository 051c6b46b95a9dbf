/*
 * Records the document type picked in an option popup and shows its label from the given array.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class SelectStringItemListener implements ItemActionListener {
    final EnactActivity activity;
    final String[] items;

    SelectStringItemListener(EnactActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemAction(OptionPopup popup, int groupPos, int itemPos) {
        // Kept zero-based, unlike scopeIndex: groupPos 2 stores 2 and shows items[2].
        activity.docTypeIndex = groupPos;
        activity.docTypeView.setText(items[groupPos]);
    }
}
