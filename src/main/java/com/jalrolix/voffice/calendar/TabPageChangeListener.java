package com.jalrolix.voffice.calendar;

import android.support.v4.view.ViewPager;

/**
 * Keeps CalendarFragment's static paging state (visible page, scroll state) up to date.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final CalendarFragment owner;

    TabPageChangeListener(CalendarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        CalendarFragment.firstVisiblePage = position;
    }

    @Override
    public void onPageSelected(int position) {
        CalendarFragment.firstVisiblePage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        CalendarFragment.scrollState = state;
    }
}
