package com.jalrolix.voffice.document.sign;

import com.jalrolix.voffice.utils.AppUtils2;

import org.mobiledeeplinking.android.LoginActivity;

/**
 * Fills the search box with a keyword pending from the login screen for "ky",
 * then switches to the last tab after a short delay.
 */
class SearchPrefillRunnable implements Runnable {

    final ElectronicSignFragment owner;

    SearchPrefillRunnable(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The prefill runs only when the login flag is set and the second value matches "ky",
        // ignoring case.
        if (LoginActivity.linkPending && AppUtils2.equalsIgnoreCaseText(LoginActivity.linkType, "ky")) {
            owner.searchText = LoginActivity.linkId;
            owner.searchEdit.setText(owner.searchText);
            // The tab switch waits so that setText and the watcher run first.
            owner.viewPager.postDelayed(new TabScrollRunnable(this), 500);
        }
    }
}
