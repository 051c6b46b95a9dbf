/*
 * Runs the deep-link search on the sign screen. LoginSearchRunnable posts it, and it reaches the
 * fragment through owner.owner. It moves the pager to its last tab and copies LoginActivity.linkId
 * into the shared static search text and the search box. It then reloads the page that fits the
 * current tab mode.
 */
package com.jalrolix.voffice.documentsign;

import com.jalrolix.voffice.utils.GlobalInfo;

import org.mobiledeeplinking.android.LoginActivity;

class ApplyLoginSearchRunnable implements Runnable {
    // final field
    final LoginSearchRunnable owner;

    ApplyLoginSearchRunnable(LoginSearchRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The last page index is the title count minus one, so eight titles select page 7.
        owner.owner.viewPager.setCurrentItem(owner.owner.primaryAdapter.getTabTitles().length - 1);
        ElectronicSignFragment.searchText = LoginActivity.linkId;
        ElectronicSignFragment.searchEditText.setText(ElectronicSignFragment.searchText);
        // Primary mode refreshes the page when recentList has entries and reloads it otherwise;
        // secondary mode always reloads.
        if (owner.owner.tabMode == 0) {
            if (GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0) {
                owner.owner.primaryAdapter.refreshFragment(owner.owner.viewPager.getCurrentItem());
            } else {
                owner.owner.primaryAdapter.reloadFragment(owner.owner.viewPager.getCurrentItem());
            }
        } else {
            owner.owner.secondaryAdapter.reloadFragment(owner.owner.viewPager.getCurrentItem());
        }
    }
}
