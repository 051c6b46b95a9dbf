package com.jalrolix.voffice.calendar;

import android.support.v4.view.ViewPager;

/**
 * Keeps CalendarFragment's scroll state up to date. firstVisiblePage is the weekday the week
 * pages share (see CalendarWeekFragment), not a pager position, so paging leaves it alone.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final CalendarFragment owner;

    TabPageChangeListener(CalendarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        CalendarFragment.scrollState = state;
    }
}
