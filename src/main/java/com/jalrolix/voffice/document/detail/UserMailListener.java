/*
 * Mails one staff contact. On click, the captured StaffContact's email, the adapter's documentId
 * and the fixed value 2 go to AppUtils2.sendMailBySubjectType with the adapter's activity.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.utils.AppUtils2;

class UserMailListener implements View.OnClickListener {
    final UserGroupAdapter adapter;
    final StaffContact user;

    UserMailListener(UserGroupAdapter adapter, StaffContact user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.sendMailBySubjectType(adapter.activity, user.getEmail(), adapter.documentId, 2);
    }
}
