/*
 * Texts one staff contact. On click, the mobile number of the StaffContact captured at bind time
 * goes to AppUtils2.sendSmsTo with the adapter's activity.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.utils.AppUtils2;

class UserSmsListener implements View.OnClickListener {
    final UserGroupAdapter adapter;
    final StaffContact user;

    UserSmsListener(UserGroupAdapter adapter, StaffContact user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.sendSmsTo(adapter.activity, user.getMobile());
    }
}
