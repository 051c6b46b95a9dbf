/*
 * Stores the form chosen in an option popup, shows its name and then asks the enact screen for
 * register numbers.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionPopup;

class SelectCcAndRefreshListener implements ItemActionListener {
    final EnactActivity activity;

    SelectCcAndRefreshListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(OptionPopup popup, int groupPos, int itemPos) {
        this.activity.formId = this.activity.formItems.get(groupPos)
                .getId();
        this.activity.formView.setText(this.activity.formItems.get(
                groupPos).getName());

        // Runs after formId is stored, so anything it reads from formId sees the new choice.
        this.activity.requestRegisterNumbers();
    }
}
