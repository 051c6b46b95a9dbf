package com.jalrolix.voffice.document.sign;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Toggles the filter and status labels when the page changes. */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final ElectronicSignFragment owner;

    TabPageChangeListener(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // The current item is read instead of position, so the visibility rules match
        // updateStatusVisibility.
        if (owner.viewPager.getCurrentItem() == 3) {
            owner.filterLayout.setVisibility(View.VISIBLE);
            owner.statusText.setVisibility(View.VISIBLE);
            owner.filterText.setVisibility(View.GONE);
        } else {
            // The other pages hide the filter layout again, as the screen starts.
            owner.statusText.setVisibility(View.GONE);
            owner.filterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
