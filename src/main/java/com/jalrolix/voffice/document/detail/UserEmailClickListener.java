/*
 * Searches contacts for one staff member. On click, the StaffContact captured at bind time
 * supplies the email passed, with the adapter's activity, to AppUtils2.searchContacts.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.utils.AppUtils2;

class UserEmailClickListener implements View.OnClickListener {
    final UserGroupAdapter adapter;
    final StaffContact user;

    UserEmailClickListener(UserGroupAdapter adapter, StaffContact user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.searchContacts(adapter.activity, user.getEmail());
    }
}
