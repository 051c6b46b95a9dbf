/*
 * Records the pager's selected page in a static field on DocumentFragment; the two scroll
 * callbacks are required by the interface but do nothing.
 */
package com.jalrolix.voffice.document;

import android.support.v4.view.ViewPager;

/**
 * Remembers the selected tab in DocumentFragment.currentTab, so it outlives the fragment.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final DocumentFragment owner;

    TabPageChangeListener(DocumentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A static assignment, so the index is shared across DocumentFragment instances rather
        // than stored on owner.
        DocumentFragment.currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
