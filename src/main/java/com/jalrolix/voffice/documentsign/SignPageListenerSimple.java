/*
 * Page change handler that, like SignPageListener, requests both counts while the fragment's data
 * is not loaded, but hides the filter bar on every page.
 */
package com.jalrolix.voffice.documentsign;

import android.support.v4.view.ViewPager;
import android.view.View;

class SignPageListenerSimple implements ViewPager.OnPageChangeListener {
    final ElectronicSignFragment owner;

    SignPageListenerSimple(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (!owner.dataLoaded) {
            owner.loadCount = 0;
            owner.requestCount(0, 1740000);
            owner.requestCount(1, 1740001);
        }
        // Runs on every selection, whether or not counts were requested.
        owner.filterLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
