/*
 * Calls one staff contact. The StaffContact is captured when the row is bound, and on click its
 * mobile number goes to AppUtils2.callNumber with the adapter's activity.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.utils.AppUtils2;

class UserCallListener implements View.OnClickListener {
    final UserGroupAdapter adapter;
    final StaffContact user;

    UserCallListener(UserGroupAdapter adapter, StaffContact user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.callNumber(adapter.activity, user.getMobile());
    }
}
