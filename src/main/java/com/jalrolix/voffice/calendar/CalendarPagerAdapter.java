/*
 * Supplies the calendar pages to the ViewPager. Tab titles come from one of two string arrays,
 * chosen by comparing GlobalInfo.userEmail with "681", and getItem applies the same test when it
 * maps positions to fragments: three pages in one case, five in the other. Each page fragment is
 * created once and cached in a field, so later getItem calls for that position return the same
 * instance. getCount and getPageTitle both read the chosen array, so its length must match the
 * positions that getItem handles.
 */
package com.jalrolix.voffice.calendar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.viewpagerindicator.IconPagerAdapter;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter implements
        IconPagerAdapter {
    CalendarWeekFragment3 dayTabFragment;
    CalendarWeekFragment listTabFragment;
    CalendarWeekFragment2 summaryTabFragment;
    WeekMeetingFragment reportTabFragment;
    WeeklyCalendarFragment weeklyTabFragment;
    private Context context;
    private String[] tabTitles;

    public CalendarPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        // userEmail must be non-null here because equals is called on it. getItem repeats the same
        // comparison, so the two branches must stay in agreement.
        if (GlobalInfo.userEmail.equals("681")) {
            tabTitles = this.context.getResources().getStringArray(
                    R.array.tab_electronic_calendar_tgd);
        } else {
            tabTitles = this.context.getResources().getStringArray(
                    R.array.tab_electronic_calendar);
        }
    }

    @Override
    public int getIconResId(int position) {
        // There are no tab icons, so 0 is returned for every position.
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup view, int i, Object object) {
        super.destroyItem(view, i, object);
    }

    @Override
    public int getCount() {
        // The page count is the number of titles, so a title array longer than the handled
        // positions makes getItem return null.
        return tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {

        // In this branch, positions 0 to 2 map to the day, summary and weekly fragments, and the
        // list and report fields stay null.
        if (GlobalInfo.userEmail.equals("681")) {
            switch (position) {
                case 0:
                    // The cache lives in this adapter, so a new adapter, built on each view
                    // creation, makes new page fragments.
                    if (dayTabFragment == null) {
                        dayTabFragment = CalendarWeekFragment3.newInstance(position);
                    }
                    return dayTabFragment;
                case 1:
                    if (summaryTabFragment == null) {
                        summaryTabFragment = CalendarWeekFragment2.newInstance(position);
                    }
                    return summaryTabFragment;

                case 2:
                    if (weeklyTabFragment == null) {
                        // WeeklyCalendarFragment.newInstance ignores its argument, so the value
                        // passed makes no difference.
                        weeklyTabFragment = WeeklyCalendarFragment.newInstance(4);
                    }
                    return weeklyTabFragment;
            }
        } else {
            switch (position) {
                case 0:
                    if (dayTabFragment == null) {
                        dayTabFragment = CalendarWeekFragment3.newInstance(position);
                    }
                    return dayTabFragment;

                case 1:
                    if (listTabFragment == null) {
                        listTabFragment = CalendarWeekFragment.newInstance(position);
                    }
                    return listTabFragment;
                case 2:
                    if (summaryTabFragment == null) {
                        summaryTabFragment = CalendarWeekFragment2.newInstance(position);
                    }
                    return summaryTabFragment;
                case 3:
                    if (reportTabFragment == null) {
                        reportTabFragment = WeekMeetingFragment.newInstance(3);
                    }
                    return reportTabFragment;
                case 4:
                    if (weeklyTabFragment == null) {
                        weeklyTabFragment = WeeklyCalendarFragment.newInstance(4);
                    }
                    return weeklyTabFragment;
            }
        }
        // Reached for any position outside the range the current branch handles.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // Throws ArrayIndexOutOfBoundsException for a position at or past the array length.
        return tabTitles[pos];
    }

}
