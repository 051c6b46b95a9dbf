/*
 * Tab pager for the personal work screen. The titles and the fragment at each position depend on
 * one test, repeated in the constructor, refreshFragment and createFragment: whether
 * GlobalInfo.recentList is empty, and if not, whether any entry's name equals
 * GlobalInfo.defaultTabIndex. With a match, createFragment maps three positions (task, card
 * assign, assess); otherwise it maps four, with PersonalWorkFragment second. Each fragment is
 * created once and cached in a field, which refreshFragment later calls into.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.jalrolix.model.CodeName;
import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.HashMap;

public class RatingWorkPagerAdapter extends FragmentStatePagerAdapter implements ValueListener, com.viewpagerindicator.IconPagerAdapter {

    /**
     * Drives both getCount and getPageTitle, so the array length is the number of pages.
     */
    private String titles[];
    private Context context;
    /**
     * Cached page fragments. Each stays null until createFragment builds it, so refreshFragment
     * for an index whose page was never created throws NullPointerException.
     */
    private PersonalTaskFragment workFragment;
    private PersonalWorkFragment sentFragment;
    private AssessFragment statisticsFragment;
    private CardAssignFragment approvalFragment;
    private WorkPersonalFragment tabListener;


    /**
     * Picks one of three title arrays. An entry named like defaultTabIndex gives
     * tab_work_personal_ldtd, a non-empty list without a match gives tab_work_personal, and an
     * empty list gives tab_work_personal_staff.
     */
    public RatingWorkPagerAdapter(FragmentManager fm, Context context, WorkPersonalFragment listener) {
        super(fm);
        this.context = context;
        this.tabListener = listener;
        if (GlobalInfo.recentList.size() > 0) {
            boolean isContainLDTD = false;
            for (int i = 0; i < GlobalInfo.recentList.size(); i++) {
                // Each entry is cast to CodeName, and getName must be non-null for equals to be
                // called.
                if (((CodeName) GlobalInfo.recentList.get(i)).getName().equals(GlobalInfo.defaultTabIndex)) {
                    isContainLDTD = true;
                    break;
                }
            }
            if (isContainLDTD) {
                titles = this.context.getResources().getStringArray(R.array.tab_work_personal_ldtd);
            } else {
                titles = this.context.getResources().getStringArray(R.array.tab_work_personal);
            }
        } else {
            titles = this.context.getResources().getStringArray(R.array.tab_work_personal_staff);
        }
    }

    /**
     * Returning null means FragmentStatePagerAdapter keeps no saved fragment states to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }


    /**
     * Every tab reports icon 0 to the pager indicator.
     */
    @Override
    public int getIconResId(int position) {
        return 0;
    }

    /**
     * ValueListener callbacks are accepted and do nothing here, as with onMoved and onResized
     * below.
     */
    @Override
    public void onText(final int objectId, final String text) {

    }

    public void initTabs(HashMap dataRow) {
        for (int i = 0; i <= 7; i++) {

        }
    }


    /**
     * getCount follows the new array, so the pager must be told through notifyDataSetChanged when
     * the length changes.
     */
    public void setTitles(String titles[]) {
        this.titles = titles;
    }

    public String[] getTitles() {
        return this.titles;
    }

    /**
     * Calls the reload method of the fragment shown at the given tab index. The index mapping must
     * match createFragment: with a match, index 1 is the card assign page, while without one,
     * index 1 is PersonalWorkFragment and index 2 is card assign.
     */
    public void refreshFragment(int index) {

        boolean isContainLDTD = false;
        if (GlobalInfo.recentList.size() > 0) {
            for (int i = 0; i < GlobalInfo.recentList.size(); i++) {
                if (((CodeName) GlobalInfo.recentList.get(i)).getName().equals(GlobalInfo.defaultTabIndex)) {
                    isContainLDTD = true;
                    break;
                }
            }
        }
        // An empty recentList uses the same four-tab mapping as a non-empty list without a match.
        if (!(GlobalInfo.recentList.size() > 0)) {
            switch (index) {
                case 0:
                    workFragment.onSearchCleared();
                    break;
                case 1:
                    sentFragment.resetAndReload();
                    break;
                case 2:
                    approvalFragment.refreshList();
                    break;
                case 3:
                    statisticsFragment.reloadIfHasData();
                    break;
                default:
                    break;
            }
        } else {
            // Three-tab layout: there is no PersonalWorkFragment, so the later pages shift down by
            // one.
            if (isContainLDTD) {
                switch (index) {
                    case 0:
                        workFragment.onSearchCleared();
                        break;

                    case 1:
                        approvalFragment.refreshList();
                        break;
                    case 2:
                        statisticsFragment.reloadIfHasData();
                        break;
                    // Indexes outside the mapped range do nothing.
                    default:
                        break;
                }
            } else {
                switch (index) {
                    case 0:
                        workFragment.onSearchCleared();
                        break;
                    case 1:
                        sentFragment.resetAndReload();
                        break;
                    case 2:
                        approvalFragment.refreshList();
                        break;
                    case 3:
                        statisticsFragment.reloadIfHasData();
                        break;
                    default:
                        break;
                }
            }
        }


    }

    @Override
    public void onMoved(int objectId, int objectId2) {

    }

    @Override
    public void onResized(int objectId, int objectId2) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Called by FragmentStatePagerAdapter whenever it needs a page, so it returns the cached
     * instance rather than a fresh one.
     */
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * Returns null for any position the active layout does not map, for example 3 in the three-tab
     * layout.
     */
    private Fragment createFragment(int position) {
        Fragment fragment = null;
        boolean isContainLDTD = false;
        if (GlobalInfo.recentList.size() > 0) {
            for (int i = 0; i < GlobalInfo.recentList.size(); i++) {
                if (((CodeName) GlobalInfo.recentList.get(i)).getName().equals(GlobalInfo.defaultTabIndex)) {
                    isContainLDTD = true;
                    break;
                }
            }
        }
        // When recentList is empty, isContainLDTD is still false, so this branch covers both the
        // empty list and the no-match case.
        if (!(GlobalInfo.recentList.size() > 0) || !isContainLDTD) {
            switch (position) {
                case 0:
                    if (workFragment == null) {
                        workFragment = PersonalTaskFragment.newInstance();
                    }
                    fragment = workFragment;
                    break;
                case 1:
                    if (sentFragment == null) {
                        sentFragment = PersonalWorkFragment.newInstance();
                    }
                    fragment = sentFragment;
                    break;
                case 2:
                    if (approvalFragment == null) {
                        approvalFragment = CardAssignFragment.newInstance();
                    }
                    fragment = approvalFragment;
                    break;
                case 3:
                    if (statisticsFragment == null) {
                        statisticsFragment = AssessFragment.newInstance();
                    }
                    fragment = statisticsFragment;
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    if (workFragment == null) {
                        workFragment = PersonalTaskFragment.newInstance();
                    }
                    fragment = workFragment;
                    break;
                case 1:
                    if (approvalFragment == null) {
                        approvalFragment = CardAssignFragment.newInstance();
                    }
                    fragment = approvalFragment;
                    break;
                case 2:
                    if (statisticsFragment == null) {
                        statisticsFragment = AssessFragment.newInstance();
                    }
                    fragment = statisticsFragment;
                    break;
            }
        }


        return fragment;
    }

    /**
     * POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged and rebuild
     * it through getItem, which picks up title or layout changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be below titles.length, or the array access throws.
        return titles[position];
    }

}
