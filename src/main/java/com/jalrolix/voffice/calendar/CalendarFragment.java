/*
 * Hosts the calendar tab screen. It inflates a layout with a top bar, a ViewPager fed by
 * CalendarPagerAdapter and a PagerSlidingTabStrip bound to that pager, then shows a one-time guide
 * overlay. The top-bar flag is static and set by newInstance, so it must be set before the view is
 * created and it applies to every instance. hostActivity is captured in onAttach and is needed by
 * onCreateView, the back button listener and the adapter. tabStrip is static so a delayed runnable
 * can refresh it after a configuration change, and onDestroy zeroes the page-tracking statics.
 */
package com.jalrolix.voffice.calendar;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.voffice.lib.common.PagerSlidingTabStrip;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.AppUtils2;

public class CalendarFragment extends Fragment {

    public static int lastPage;

    public static int firstVisiblePage;

    public static int scrollState;

    /**
     * WeeklyCalendarFragment turns this into the keyword string it passes to its filter; onDestroy
     * resets it to 0.
     */
    public static int pageCount;

    public static boolean hideTopBar;

    public static boolean guideShown;

    public static boolean guideVisible;

    /**
     * Static so TabStripRefreshRunnable can reach it without a fragment reference; bindViews
     * replaces it each time a view is built.
     */
    static PagerSlidingTabStrip tabStrip;

    Activity hostActivity;

    FrameLayout contentLayout;

    ViewPager viewPager;

    private CalendarPagerAdapter pagerAdapter;

    private RelativeLayout topBarLayout;

    private ImageView backButton;

    public static CalendarFragment newInstance(boolean shouldHideTopBar) {
        CalendarFragment fragment = new CalendarFragment();
        // Stored in a static, not in the fragment, so the most recent call decides the setting for
        // every instance.
        hideTopBar = shouldHideTopBar;
        return fragment;
    }

    private void bindViews(View rootView) {
        topBarLayout = (RelativeLayout) rootView.findViewById(R.id.documentdetail_rl_topbar);
        // Read once per view creation, so changing the flag later does not affect a view that
        // already exists.
        if (hideTopBar) {
            topBarLayout.setVisibility(View.GONE);
        }
        backButton = (ImageView) rootView.findViewById(R.id.imv_back);
        backButton.setOnClickListener(new BackClickListener(this));
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the activity.
        pagerAdapter = new CalendarPagerAdapter(getChildFragmentManager(),
                hostActivity);
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive; pages further away are destroyed
        // and rebuilt by the state adapter.
        viewPager.setOffscreenPageLimit(1);
        PagerSlidingTabStrip newStrip = (PagerSlidingTabStrip) rootView
                .findViewById(R.id.indicatorCalendar);
        tabStrip = newStrip;
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    private void showGuideIfNeeded(View parentView) {
        RelativeLayout guideContainer = (RelativeLayout) parentView
                .findViewById(R.id.rl_pdf_guilde);
        ImageView guideImage = (ImageView) parentView
                .findViewById(R.id.img_guide);
        TextView skipButton = (TextView) parentView
                .findViewById(R.id.tv_skip);

        boolean isEnglish = AppUtils2.getBooleanPref(hostActivity,
                hostActivity.getResources().getString(R.string.english_text),
                false);
        if (isEnglish) {
            guideImage.setImageResource(R.drawable.calendar_guide_en);
        } else {
            guideImage.setImageResource(R.drawable.calendar_guide_vn);
        }

        // The seen flag is kept per sub-directory: the key gets fileSubDir appended when it is
        // non-empty, otherwise attachmentSubDir.
        String prefKey = "showedGuideCalendar";
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            prefKey = prefKey + GlobalInfo.fileSubDir;
        } else {
            prefKey = prefKey + GlobalInfo.attachmentSubDir;
        }

        boolean hasShown = AppUtils2.getBooleanPref(
                hostActivity, prefKey, false);
        // Shows the overlay only while the stored flag is false; nothing in this method sets the
        // flag.
        if (!hasShown) {
            guideContainer.setVisibility(View.VISIBLE);
            skipButton.setOnClickListener(new GuideDismissListener(this,
                    guideContainer));
            guideContainer.setOnTouchListener(new TouchConsumeListener(this));
        } else {
            guideContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app's saved language before anything is redrawn for the new configuration.
        AppUtils2.applyLocale(hostActivity);

        Handler handler = new Handler();
        // Refreshes the tab strip 300 ms later on the main looper, after the locale has been
        // reapplied.
        handler.postDelayed(new TabStripRefreshRunnable(this), 300L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The locale is applied before inflation, so the layout and tab titles load their strings
        // after it is set.
        AppUtils2.applyLocale(hostActivity);
        View rootView = inflater.inflate(
                R.layout.tab_electronic_calendar_layout, container, false);
        bindViews(rootView);
        showGuideIfNeeded(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Resets the shared page-tracking statics; scrollState and the guide flags keep their
        // values.
        lastPage = 0;
        firstVisiblePage = 0;
        pageCount = 0;
        super.onDestroy();
    }

}
