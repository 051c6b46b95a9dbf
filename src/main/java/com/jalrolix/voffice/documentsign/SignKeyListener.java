/*
 * Reacts to key events in the fragment's search box by re-running the search when its trimmed text
 * has changed. With a network, the new query is saved in the fragment's static searchText, the
 * load counter is reset, two count requests are issued, and the current pager page is reloaded or
 * refreshed through the adapter for the active tab mode. Without a network an error dialog is
 * shown instead.
 */
package com.jalrolix.voffice.documentsign;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

class SignKeyListener implements View.OnKeyListener {
    final ElectronicSignFragment owner;

    SignKeyListener(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter hides the keyboard, but the check below runs on every key event, both down
        // and up.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ElectronicSignFragment.activity.hideKeyboard();
        }
        if (!AppUtils2.isNetworkAvailable((Context) ElectronicSignFragment.activity)) {
            DialogUtils.showErrorDialog(-1, "", ElectronicSignFragment.activity);
        } else {
            // Comparing trimmed text means adding only leading or trailing spaces never starts a
            // new search.
            if (!ElectronicSignFragment.searchText.equals(ElectronicSignFragment.searchEditText.getText().toString().trim())) {
                ElectronicSignFragment.searchText = ElectronicSignFragment.searchEditText.getText().toString().trim();
                owner.loadCount = 0;
                owner.requestCount(0, 1740000);
                owner.requestCount(1, 1740001);
                if (owner.tabMode == 0) {
                    // In tab mode 0, an absent or empty recent list forces a full reload;
                    // otherwise the page is only refreshed.
                    if (GlobalInfo.recentList == null || GlobalInfo.recentList.size() <= 0) {
                        owner.primaryAdapter.reloadFragment(owner.viewPager.getCurrentItem());
                    } else {
                        owner.primaryAdapter.refreshFragment(owner.viewPager.getCurrentItem());
                    }
                } else {
                    owner.secondaryAdapter.reloadFragment(owner.viewPager.getCurrentItem());
                }
            }
        }
        // Returning false lets the text field still handle the key, so typing is not blocked.
        return false;
    }
}
