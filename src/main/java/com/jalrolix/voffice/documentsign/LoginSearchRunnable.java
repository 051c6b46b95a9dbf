package com.jalrolix.voffice.documentsign;

import com.jalrolix.voffice.utils.AppUtils2;

import org.mobiledeeplinking.android.LoginActivity;

class LoginSearchRunnable implements Runnable {
    // final field
    final ElectronicSignFragment owner;

    LoginSearchRunnable(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!LoginActivity.linkPending) {
            return;
        }
        // Acts only when LoginActivity.linkType matches "ky", ignoring case. The extra 500 ms lets the
        // pager finish binding its adapter.
        if (AppUtils2.equalsIgnoreCaseText(LoginActivity.linkType, "ky")) {
            owner.viewPager.postDelayed(new ApplyLoginSearchRunnable(this), 500);
        }
    }
}
