/*
 * Receives the staff member picked in the signer picker. When that member differs from the current
 * signer, it stores the choice on the row and shows a confirmation dialog whose confirm button
 * runs ConfirmSignerListener. Picking nobody, or a staff id equal to the signer's name (id 42
 * against name "42"), does nothing.
 */
package com.jalrolix.voffice.common;

import com.jalrolix.model.Staff;
import com.jalrolix.popup.LogoutDialog;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.mb.R;

import java.util.List;

class SignerSelectListener implements DataLoadListener {

    final SignerItemView owner;

    SignerSelectListener(SignerItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onDataLoaded(Staff staff, List staffs, List groups, List others, Boolean firstFlag, Boolean secondFlag) {
        if (staff != null && !owner.signer.getName().equals("" + staff.getStaffId())) {
            owner.selectedSigner = staff;
            owner.confirmDialog = new LogoutDialog();
            owner.confirmDialog.show(owner.activity, new ConfirmSignerListener(this, staff), owner.activity.getResources().getString(R.string.doi_nguoi_ky_confirm, owner.signer.getType(), owner.selectedSigner.getDisplayName()));
        }
    }
}
