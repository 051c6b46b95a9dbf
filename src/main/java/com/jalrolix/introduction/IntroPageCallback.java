/*
 * Extends the pager's page-change listener with hooks to take a second listener, attach a pager,
 * move to a page and hide an indicator.
 */
package com.jalrolix.introduction;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

interface IntroPageCallback extends OnPageChangeListener{
    void setPageListener(OnPageChangeListener listener);

    void attachPager(ViewPager pager);

    void scrollToPage(ViewPager pager, int page);

    void onPageChosen(int page);

    void hideIndicator();
}
