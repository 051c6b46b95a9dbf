/*
 * A pager adapter for the five electronic-sign review tabs, whose titles come from a string array.
 * Each position creates its fragment once, caches it, and registers this adapter as that
 * fragment's callback. Tab counts arrive in two ways: as a whole map through setTabCounts, or one
 * by one through onMoved, which goes to updateTabCount. Both rewrite a title as "base (n)" and
 * push it to the tab strip. So setTabStrip must be called first. Most reload and refresh methods
 * use the cached fragments without null checks, so they need those tabs to have been created by
 * getItem.
 */
package com.jalrolix.voffice.document.sign;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.lib.common.PagerSlidingTabStrip;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.RequestKeys;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;

public class ReviewPagerAdapter extends FragmentStatePagerAdapter implements ValueListener, IconPagerAdapter {

    private Context context;
    /**
     * Titles are rewritten in place as counts arrive, and the array length sets the tab count.
     */
    private String[] tabTitles;
    private PagerSlidingTabStrip tabStrip;
    private DocumentSignFragment pendingFragment;
    private ApprovedReviewFragment approvedFragment;
    private SignListFragment rejectedFragment;
    private DocumentSignListFragment allFragment;
    private ExpiredReviewFragment expiredFragment;
    /**
     * Holds counts keyed by the RequestKeys count names, as produced by ReviewApi.parseCounts.
     * setTabCounts replaces it whole.
     */
    private HashMap tabCounts;
    int currentTab = 0;


    public ReviewPagerAdapter(FragmentManager fm, Context context){
        super(fm);
        this.context = context;
        tabTitles = this.context.getResources().getStringArray(R.array.tab_electronic_sign_review);
        tabCounts = new HashMap();
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * Positions 0 to 4 map to the pending-sign, approved, rejected, expired and all-documents
     * fragments. The callback is set again even on a cached fragment. Any other position returns
     * null.
     */
    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                if (pendingFragment == null)
                    pendingFragment = DocumentSignFragment.newInstance();
                pendingFragment.setTabCallback(this);
                return pendingFragment;

            case 1:
                if (approvedFragment == null)
                    approvedFragment = ApprovedReviewFragment.newInstance();
                approvedFragment.setValueListener(this);
                return approvedFragment;

            case 2:
                if (rejectedFragment == null)
                    rejectedFragment = SignListFragment.newInstance();
                rejectedFragment.setPager(this);
                return rejectedFragment;

            case 3:
                if(expiredFragment == null){
                    expiredFragment = ExpiredReviewFragment.newInstance();
                }
                expiredFragment.setLoader(this);
                return expiredFragment;

            case 4:
                if (allFragment == null)
                    allFragment = DocumentSignListFragment.newInstance();
                allFragment.setTabCounter(this);
                return allFragment;
        }
        return null;
    }

    // Maps the event type to a tab index and appends the count to that tab's title.
    void updateTabCount(int count, int index) {

        // Event types map to tabs as follows: -1 to tab 4, 0 to tab 0, 1 to tab 2, 10 to tab 3 and
        // 3 to tab 1. Any other value changes nothing.
        switch (index) {
            case -1: {
                int i = 4;
                // The title is cut at its first "(" and trimmed, then the new count is added. For
                // example, "Signed (3)" with count 5 becomes "Signed (5)", and a title with no "("
                // simply gets " (5)" added. A base title that itself contains "(" loses everything
                // after that bracket.
                if (tabTitles[i].contains("(")) {
                    String title = tabTitles[i].split("\\(")[0].trim() + " (" + count + ")";

                    tabTitles[i] = title;
                } else {
                    String title = tabTitles[i] + " (" + count + ")";
                    tabTitles[i] = title;
                }
                tabStrip.setTabTitle(i, tabTitles[i]);
            }
            break;
            case 0: {
                if (tabTitles[0].contains("(")) {
                    String title = tabTitles[0].split("\\(")[0].trim() + " (" + count + ")";
                    tabTitles[0] = title;
                } else {
                    String title = tabTitles[0] + " (" + count + ")";
                    tabTitles[0] = title;
                }
                tabStrip.setTabTitle(0, tabTitles[0]);
            }
            break;

            case 1: {
                int i = 2;
                if (tabTitles[i].contains("(")) {
                    String title = tabTitles[i].split("\\(")[0].trim() + " (" + count + ")";

                    tabTitles[i] = title;
                } else {
                    String title = tabTitles[i] + " (" + count + ")";
                    tabTitles[i] = title;
                }
                tabStrip.setTabTitle(i, tabTitles[i]);
            }
            break;

            case 10: {
                int i = 3;
                if (tabTitles[i].contains("(")) {
                    String title = tabTitles[i].split("\\(")[0].trim() + " (" + count + ")";

                    tabTitles[i] = title;
                } else {
                    String title = tabTitles[i] + " (" + count + ")";
                    tabTitles[i] = title;
                }
                tabStrip.setTabTitle(i, tabTitles[i]);
            }
            break;
            case 3: {
                int i = 1;
                if (tabTitles[i].contains("(")) {
                    String title = tabTitles[i].split("\\(")[0].trim() + " (" + count + ")";

                    tabTitles[i] = title;
                } else {
                    String title = tabTitles[i] + " (" + count + ")";
                    tabTitles[i] = title;
                }
                tabStrip.setTabTitle(i, tabTitles[i]);
            }
            break;
        }
    }

    // Tabs have no icons.
    @Override
    public int getIconResId(int position) {
        return 0;
    }

    public void reloadHistoryTab(){
        if(expiredFragment != null)
            expiredFragment.resetAndLoad();
    }

    @Override
    public void onText(int type, String text) {

    }

    @Override
    public void onMoved(int index, int type) {
        // The listener's first argument becomes the count, and its second becomes the event type
        // that updateTabCount maps to a tab.
        updateTabCount(index, type);
    }

    public void setTabStrip(PagerSlidingTabStrip indicator) {
        tabStrip = indicator;
    }

    /**
     * Walks tabs 0 to 4. Each tab whose key is present has its fragment called, so that fragment
     * must already exist.
     */
    public void setTabCounts(HashMap tabCounts) {
        this.tabCounts = tabCounts;
        for (int i = 0; i < 5; i++)
            updateTabTitle(i);
    }

    public void updateTabTitle(int i) {
        // A missing key leaves the value empty, so its tab's count and title are left unchanged.
        String value = "";
        switch (i) {
            case 4:
                // Adding the boxed Integer to the empty string turns it into decimal text, so any
                // present count, including 0, makes the value non-empty.
                value += tabCounts.containsKey(RequestKeys.countTextSecretaryAll) ? tabCounts.get(RequestKeys.countTextSecretaryAll) : "";
                if (value.length() > 0) {
                    allFragment.setCurrentCount((int)tabCounts.get(RequestKeys.countTextSecretaryAll));
                }
                break;
            case 0:
                value += tabCounts.containsKey(RequestKeys.countTextSecretaryWaitSign) ? tabCounts.get(RequestKeys.countTextSecretaryWaitSign) : "";
                if (value.length() > 0) {
                    pendingFragment.setReviewCount((int)tabCounts.get(RequestKeys.countTextSecretaryWaitSign));
                }
                break;

            case 1:
                value += tabCounts.containsKey(RequestKeys.countTextSecretarySigned) ? tabCounts.get(RequestKeys.countTextSecretarySigned) : "";
                if (value.length() > 0) {
                    approvedFragment.setCount((int)tabCounts.get(RequestKeys.countTextSecretarySigned));
                }
                break;
            case 2:
                value += tabCounts.containsKey(RequestKeys.countTextSecretaryReject) ? tabCounts.get(RequestKeys.countTextSecretaryReject) : "";
                if (value.length() > 0) {
                    rejectedFragment.setIndex((int)tabCounts.get(RequestKeys.countTextSecretaryReject));
                }
                break;
           default:
               break;
        }
        // This return is reached for tab 3, other indices with no count key and a count missing
        // from the map, which leaves their titles unchanged.
        if (value.length() == 0)
            return;

        if (tabTitles[i].contains("(")) {
            String title = tabTitles[i].split("\\(")[0].trim() + " (" + value + ")";
            tabTitles[i] = title;
        } else {
            String title = tabTitles[i] + " (" + value + ")";
            tabTitles[i] = title;
        }
        tabStrip.setTabTitle(i, tabTitles[i]);
    }

    /**
     * Only index 0 is handled. Type -1 reloads the tab 2 fragment and type 1 reloads the tab 1
     * fragment, skipping whichever has not been created.
     */
    @Override
    public void onResized(int index, int type) {
        if (index == 0) {
            if (type == -1 && rejectedFragment != null) {
                rejectedFragment.refreshList();
            }
            if (type == 1 && approvedFragment != null) {
                approvedFragment.refreshData();
            }
        }
    }

    /**
     * There are no null checks here, so the tab being reloaded must already have been created.
     */
    public void reloadTab(int page) {
        switch (page) {
            case 4:
                allFragment.beginItemUpdate();
                break;
            case 0:
                pendingFragment.refreshFromDetail();
                break;
            case 2:
                rejectedFragment.searchAndLoad();
                break;
            case 1:
                approvedFragment.searchAndLoad();
                break;

            case 3:
                expiredFragment.refreshList();
                break;

        }
    }

    /**
     * Only tab 0 is guarded against a missing fragment.
     */
    public void refreshTab(int index) {
        switch (index) {
            case 0:
                if (pendingFragment == null)
                    return;
                pendingFragment.refresh();
                break;
            case 1:
                approvedFragment.refreshData();
                break;
            case 2:
                rejectedFragment.resetAndLoad();
                break;

            case 3:
                expiredFragment.refresh();
                break;

            case 4:
                allFragment.startRefresh();
                break;

            default:
                break;
        }

        // After refreshing any tab other than 3, the expired tab's keyword is saved, so the tab 3
        // fragment must exist for every such call.
        if(index != 3){
            expiredFragment.saveKeyword();
        }
    }

    /**
     * Only type 0 is handled: it removes the document at the given index from the tab 0 fragment.
     */
    public void onItemChanged(int type, int index) {
        switch (type) {

            case 0: {
                if (pendingFragment != null)
                    pendingFragment.removeSignedDocument(index);
            }
            break;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed, so
        // notifyDataSetChanged rebuilds them all.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns the title including any count added by updateTabCount or updateTabTitle.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
