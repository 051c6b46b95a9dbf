/*
 * Second step of the deep-link flow that FilterRunnable starts. It puts the link id into the
 * shared search text and the search box, switches the pager to page 4, and reloads that page
 * filtered by the id.
 */
package com.jalrolix.voffice.document;

import org.mobiledeeplinking.android.LoginActivity;

class SelectSearchTabRunnable implements Runnable {
    final FilterRunnable parentRunnable;

    SelectSearchTabRunnable(FilterRunnable runnable) {
        this.parentRunnable = runnable;
    }

    @Override
    public void run() {
        DocumentFragment.searchText = LoginActivity.linkId;
        this.parentRunnable.owner.searchEditText.setText(DocumentFragment.searchText);
        this.parentRunnable.owner.viewPager.setCurrentItem(4);
        this.parentRunnable.owner.pagerAdapter.refreshTab(DocumentFragment.searchText,
                this.parentRunnable.owner.viewPager.getCurrentItem());
    }
}
