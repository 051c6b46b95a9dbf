/*
 * Pager adapter for the work screen's tabs. The tab set is fixed when the adapter is built: three
 * tabs backed by WorkFragment, SpecializedManagementFragment and ConclusionFragment when
 * GlobalInfo.selectedDocs is non-empty, otherwise two tabs backed by WorkFragment and
 * ConclusionFragment. Each fragment is created once, kept in a field, and handed back on later
 * requests with this adapter registered as its count listener. When a fragment reports a count
 * through onMoved, updateTabTitle rewrites that tab's title as "name (count)" and pushes it into
 * the tab strip. setTabStrip must therefore be called before the first count arrives.
 */
package com.jalrolix.voffice.work;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.lib.common.PagerSlidingTabStrip;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.tasklist.SpecializedManagementFragment;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.HashMap;

public class WorkPagerAdapter extends FragmentStatePagerAdapter
        implements ValueListener, com.viewpagerindicator.IconPagerAdapter {

    private Context context;
    private String[] titles;
    WorkFragment firstFragment;
    ConclusionFragment taskFragment;
    int currentIndex = 0;
    SpecializedManagementFragment secondFragment;
    /**
     * Maps a tab key to its latest count. updateTabTitle fills it, and setPositionMap can replace
     * it.
     */
    private HashMap positionMap;
    private PagerSlidingTabStrip tabStrip;

    public WorkPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // The title array is chosen once here. createFragment, updateTabTitle and refreshFragment
        // test selectedDocs again on every call. If it switches between empty and non-empty while
        // this adapter lives, positions and titles no longer match.
        if (GlobalInfo.selectedDocs.size() > 0)
            this.titles = this.context.getResources().getStringArray(R.array.tab_work_specialized);
        else
            this.titles = this.context.getResources().getStringArray(R.array.tab_work);
        this.positionMap = new HashMap();

    }

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged. The pager
     * then calls getItem again and gets back the cached fragment with its listener reset.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    private Fragment createFragment(int position) {

        if (GlobalInfo.selectedDocs.size() > 0)
            switch (position) {
                case 0:
                    if (firstFragment == null)
                        firstFragment = WorkFragment.newInstance();

                    // Re-applied on every request because the instance may be a reused one; the
                    // values 1 and 6 are passed on as they stand.
                    firstFragment.setCurrentTab(1);
                    firstFragment.setListener(this);

                    return firstFragment;
                case 1:
                    if (secondFragment == null)
                        secondFragment = SpecializedManagementFragment.newInstance();

                    secondFragment.setCurrentTab(6);
                    secondFragment.setCallback(this);
                    return secondFragment;
                case 2:
                    // A new instance receives this adapter through its constructor, and a cached
                    // one has it set again, so counts keep reaching this adapter.
                    if (this.taskFragment == null)
                        this.taskFragment = new ConclusionFragment(this);
                    else
                        this.taskFragment.setCountListener(this);

                    return this.taskFragment;

                // Positions past the last tab return null.
                default:
                    return null;
            }
        else
            switch (position) {
                case 0:
                    if (firstFragment == null)
                        firstFragment = WorkFragment.newInstance();

                    firstFragment.setCurrentTab(1);
                    firstFragment.setListener(this);

                    return firstFragment;
                case 1:
                    if (this.taskFragment == null)
                        this.taskFragment = new ConclusionFragment(this);
                    else
                        this.taskFragment.setCountListener(this);

                    return this.taskFragment;

                default:
                    return null;
            }


    }

    @Override
    public int getIconResId(int position) {
        return 0;
    }

    /**
     * Rebuilds one tab title from a reported count. With three tabs, subIndex 0, 1 and 2 map to
     * tabs 0, 1 and 2; with two tabs, only 0 and 2 are handled. Any unhandled subIndex leaves
     * index at 0, so the strip simply re-applies tab 0's current title.
     */
    void updateTabTitle(int count, int subIndex) {
        int index = 0;
        String key = "";
        if (GlobalInfo.selectedDocs.size() > 0)
            switch (subIndex) {
                case 0:
                    // A title that already carries a count is cut at its first "(" and trimmed
                    // before the new count is added. For example, "Tasks (3)" with count 5 becomes
                    // "Tasks (5)", while a bare "Tasks" gets " (5)" appended. Base titles must
                    // therefore not contain "(" themselves.
                    if (titles[0].contains("(")) {
                        String rawTitle = titles[0].split("\\(")[0].trim();
                        titles[0] = rawTitle + " (" + count + ")";
                    } else {
                        titles[0] += " (" + count + ")";
                    }

                    index = 0;
                    key = "0";
                    break;
                case 1:
                    if (titles[1].contains("(")) {
                        String rawTitle = titles[1].split("\\(")[0].trim();
                        titles[1] = rawTitle + " (" + count + ")";
                    } else {
                        titles[1] += " (" + count + ")";
                    }

                    index = 1;

                    break;
                case 2:
                    if (titles[2].contains("(")) {
                        String rawTitle = titles[2].split("\\(")[0].trim();
                        titles[2] = rawTitle + " (" + count + ")";
                    } else {
                        titles[2] += " (" + count + ")";
                    }

                    index = 2;
                    break;
            }
        else {
            if (subIndex == 0) {
                if (titles[0].contains("(")) {
                    String rawTitle = titles[0].split("\\(")[0].trim();
                    titles[0] = rawTitle + " (" + count + ")";
                } else {
                    titles[0] += " (" + count + ")";
                }
                key = "0";
                index = 0;
            } else if (subIndex == 2) {
                // without the specialized tab, source 2 is shown on the second tab
                if (titles[1].contains("(")) {
                    String rawTitle = titles[1].split("\\(")[0].trim();
                    titles[1] = rawTitle + " (" + count + ")";
                } else {
                    titles[1] += " (" + count + ")";
                }

                index = 1;
            }
        }
        // Only subIndex 0 sets key "0"; every other case stores its count under the initial empty
        // key. The strip call needs setTabStrip to have run first, since tabStrip starts null.
        this.positionMap.put(key, count);
        this.tabStrip.setTabTitle(index, titles[index]);
    }

    /**
     * Returning null means the pager saves no fragment state bundle through this adapter.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void onResized(int subIndex, int count) {

    }

    /**
     * This is the only ValueListener callback that acts here. Its arguments arrive as (count,
     * subIndex), the reverse of the order onResized uses.
     */
    @Override
    public void onMoved(int count, int subIndex) {
        updateTabTitle(count, subIndex);
    }

    @Override
    public void onText(int subIndex, String count) {

    }

    public void setTabStrip(PagerSlidingTabStrip tab) {
        this.tabStrip = tab;
    }

    /**
     * Replaces the map outright, and later updateTabTitle calls write into the map passed in.
     */
    public void setPositionMap(HashMap map) {
        this.positionMap = map;

        for (int i = 0; i <= 7; i++) {

        }
    }

    /**
     * Replaces the title array. Its length becomes the page count that getCount reports, so it has
     * to match the tab set in use.
     */
    public void setTitles(String[] value) {
        this.titles = value;
    }

    /**
     * Returns the live array, including any counts already written into the titles.
     */
    public String[] getTitles() {
        return this.titles;
    }

    /**
     * Asks the fragment on tab pos to reload, using the same tab layout as createFragment. Tabs
     * whose fragment has not been created yet are skipped.
     */
    public void refreshFragment(int pos) {
        if (GlobalInfo.selectedDocs.size() > 0)
            switch (pos) {
                case 0:
                    if (firstFragment == null)
                        return;

                    firstFragment.refresh();
                    break;
                case 1:
                    if (secondFragment != null)
                        secondFragment.refreshData();

                    break;
                case 2:
                    if (taskFragment != null)
                        taskFragment.refreshList();

                default:
                    break;
            }
        else
            switch (pos) {
                case 0:
                    if (firstFragment == null)
                        return;

                    firstFragment.refresh();
                    break;
                case 1:
                    if (this.taskFragment != null)
                        this.taskFragment.refreshList();

                default:
                    break;
            }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
