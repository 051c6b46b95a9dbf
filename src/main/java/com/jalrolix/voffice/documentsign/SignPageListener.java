/*
 * Responds to pager page changes by requesting both counts again while the fragment has no data
 * loaded, then choosing which filter controls to show for the current page and tab mode.
 */
package com.jalrolix.voffice.documentsign;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrolix.voffice.utils.GlobalInfo;

class SignPageListener implements ViewPager.OnPageChangeListener {
    final ElectronicSignFragment owner;

    SignPageListener(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // dataLoaded is not set here, so counts are requested on each page change until the
        // fragment sets it.
        if (!owner.dataLoaded) {
            owner.loadCount = 0;
            owner.requestCount(0, 1740000);
            owner.requestCount(1, 1740001);
        }
        // The status-text variant appears only when a recent list exists, the pager's current item
        // is 7 and tab mode is not 1; e.g. item 3 in mode 0 shows the filter text, while mode 1
        // hides the whole filter bar.
        if (GlobalInfo.recentList == null || GlobalInfo.recentList.size() <= 0 || owner.viewPager.getCurrentItem() != 7 || owner.tabMode == 1) {
            if (owner.tabMode != 1) {
                owner.docStatusText.setVisibility(View.GONE);
                owner.filterText.setVisibility(View.VISIBLE);
                owner.filterLayout.setVisibility(View.VISIBLE);
            } else {
                owner.filterLayout.setVisibility(View.GONE);
            }
        } else {
            owner.filterLayout.setVisibility(View.VISIBLE);
            owner.docStatusText.setVisibility(View.VISIBLE);
            owner.filterText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
