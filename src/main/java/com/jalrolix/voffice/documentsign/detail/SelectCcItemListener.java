/*
 * Stores the security level chosen in an option popup, shows its name and fills the register
 * number field from the same item.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class SelectCcItemListener implements ItemActionListener {
    final EnactActivity activity;

    SelectCcItemListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(OptionPopup popup, int groupPos, int itemPos) {
        // groupPos indexes securityItems; itemPos is not read.
        activity.securityId = activity.securityItems.get(groupPos).getId();
        activity.secretView.setText(activity.securityItems.get(groupPos).getName());
        // Any exception while setting the register number is printed and swallowed, and the id and
        // label set above stay in place.
        try {
            activity.registerNumberEdit
                    .setText(activity.securityItems.get(groupPos).getNumber());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
