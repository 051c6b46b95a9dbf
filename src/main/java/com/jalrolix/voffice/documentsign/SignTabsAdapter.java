/*
 * Feeds a ViewPager of document-sign lists: it picks a manager or standard title array, builds
 * each tab's fragment once, caches it in a field and hands it back with signType and this adapter
 * as its listener on every request. The two layouts match on tabs 0 to 6 and differ after that,
 * the manager one having a to-enact list at 7 and All at 8, the standard one having All at 7,
 * which is why most routing methods come in manager and plain pairs. Counts arrive through
 * onMoved, are written into tabTitles as a " (n)" suffix and into badgeCounts under RequestKeys
 * keys, and are redrawn on the tab strip while updateTabs is true. setBadgeCounts goes the other
 * way, forcing every fragment into existence and then pushing stored counts into both fragments
 * and titles. setTabStrip must be called before any title update, and most dispatch and refresh
 * calls expect their tab's fragment to have been built already.
 */
package com.jalrolix.voffice.documentsign;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.lib.common.PagerSlidingTabStrip;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.RequestKeys;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;

/**
 * Serves both as the pager adapter and as the listener object handed to every fragment it creates,
 * so callbacks from any tab land in onText, onResized or onMoved here.
 */
public class SignTabsAdapter extends FragmentStatePagerAdapter implements ValueListener, IconPagerAdapter {

    /**
     * Titles come from the resource array chosen in the constructor, and getCount returns this
     * array's length, so it fixes how many pages the pager shows. Count updates rewrite entries in
     * place, so an entry may carry a trailing " (n)" suffix that later updates strip and replace.
     */
    private String[] tabTitles;
    /**
     * Each cached fragment field is filled the first time getItem asks for its tab and then handed
     * back on every later request for that tab; clearFragments resets them all to null. Most
     * dispatch and refresh methods use these fields without a null check, so their tab must have
     * been built first.
     */
    private SignListFragment pendingSignFragment;
    private DraftsInSigningFragment draftsInSigningFragment;
    private SignedListFragment signedFragment;
    private DraftsSignedFragment draftsSignedFragment;
    private DocumentSignListFragment rejectedFragment;
    private DocumentSignFragment draftsRejectedFragment;
    private ToEnactListFragment toEnactFragment;
    private LeaderRejectedFragment leaderRejectedFragment;
    private AllSignListFragment allFragment;
    /**
     * Receives redrawn titles. It stays null until setTabStrip is called, and every title update
     * that runs while updateTabs is true calls into it.
     */
    private PagerSlidingTabStrip tabStrip;
    private boolean isManager;
    /**
     * Raw map from a RequestKeys count key to an Integer count. The count setters write into it,
     * and the refresh-title methods read it back and cast each value to int, so a value of any
     * other type would throw ClassCastException there.
     */
    private HashMap badgeCounts;
    /**
     * Given to every fragment through that fragment's own setter (or onPageChanged for the
     * to-enact list) each time getItem returns it.
     */
    private int signType = 0;
    int currentPosition = 0;
    /**
     * Used to load the title arrays and to read the english_text preference that changes how tab
     * 6's title is rebuilt.
     */
    private Context context;
    /**
     * Gates only the tabStrip calls; tabTitles, badgeCounts and the counts pushed into fragments
     * are updated whatever its value.
     */
    private boolean updateTabs = true;

    public SignTabsAdapter(FragmentManager fm, Context context, int signType, boolean isManager) {
        super(fm);
        this.context = context;
        this.signType = signType;
        this.isManager = isManager;
        // The manager array pairs with createManagerFragment, where to-enact sits at 7 and All at
        // 8, and the other array pairs with createFragment, where All is at 7. The array length
        // decides which switch cases the pager can reach.
        if (this.isManager) {
            tabTitles = this.context.getResources()
                    .getStringArray(R.array.tab_electronic_sign_manager);
        } else {
            tabTitles = this.context.getResources()
                    .getStringArray(R.array.tab_electronic_sign);
        }
        // Starts empty, so refresh-title calls made before any count arrives find no value for any
        // key.
        badgeCounts = new HashMap();
    }

    /**
     * Follows whatever array setTabTitles last installed.
     */
    @Override
    public int getCount() {
        return tabTitles.length;
    }

    /**
     * FragmentStatePagerAdapter calls this when a page is needed, and setBadgeCounts calls it
     * directly to make sure each fragment exists. When a cached instance exists it is returned, so
     * the pager can receive the same fragment object again after destroying its page. A position
     * with no case returns null.
     */
    @Override
    public Fragment getItem(int position) {
        if (isManager) {
            return createManagerFragment(position);
        }
        return createFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    /**
     * Non-manager layout with All at index 7. Each case creates its fragment only when the field
     * is null, then reapplies signType and the adapter as listener on every call, whether the
     * instance is new or cached.
     */
    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                if (pendingSignFragment == null) {
                    pendingSignFragment = SignListFragment.newInstance();
                    // This static flag is reset only when a fresh instance is made. It applies to
                    // every SignListFragment, and a cached instance keeps whatever value the flag
                    // has been given since.
                    SignListFragment.multiSignMode = false;
                }
                pendingSignFragment.setTabType(signType);
                pendingSignFragment.setCallback(this);
                return pendingSignFragment;
            case 1:
                if (draftsInSigningFragment == null) {
                    draftsInSigningFragment = DraftsInSigningFragment.newInstance();
                    // Same pattern: this static flag is reset only on creation, not when the
                    // cached fragment is returned.
                    DraftsInSigningFragment.isListVisible = false;
                }
                draftsInSigningFragment.setDocType(signType);
                draftsInSigningFragment.setCallback(this);
                return draftsInSigningFragment;
            case 2:
                if (signedFragment == null) {
                    signedFragment = SignedListFragment.newInstance();
                }
                signedFragment.setCategory(signType);
                signedFragment.setCallback(this);
                return signedFragment;
            case 3:
                if (draftsSignedFragment == null) {
                    draftsSignedFragment = DraftsSignedFragment.newInstance();
                }
                draftsSignedFragment.setCategory(signType);
                draftsSignedFragment.setPageLoader(this);
                return draftsSignedFragment;
            case 4:
                if (rejectedFragment == null) {
                    rejectedFragment = DocumentSignListFragment.newInstance();
                }
                rejectedFragment.setFilterId(signType);
                rejectedFragment.setListener(this);
                return rejectedFragment;
            case 5:
                if (draftsRejectedFragment == null) {
                    draftsRejectedFragment = DocumentSignFragment.newInstance();
                }
                draftsRejectedFragment.setDocType(signType);
                draftsRejectedFragment.setPagingListener(this);
                return draftsRejectedFragment;
            case 6:
                if (leaderRejectedFragment == null) {
                    leaderRejectedFragment = LeaderRejectedFragment.newInstance();
                }
                leaderRejectedFragment.setCallback(this);
                leaderRejectedFragment.setFilterType(signType);
                return leaderRejectedFragment;
            case 7:
                if (allFragment == null) {
                    allFragment = AllSignListFragment.newInstance();
                }
                allFragment.setCallback(this);
                allFragment.setTabIndex(signType);
                return allFragment;
            default:
                return null;
        }
    }


    /**
     * Manager layout. Tabs 0 to 6 match createFragment case for case; 7 becomes the to-enact list
     * and All moves to 8. Both layouts share the same cached fields.
     */
    private Fragment createManagerFragment(int position) {
        switch (position) {
            case 0:
                if (pendingSignFragment == null) {
                    pendingSignFragment = SignListFragment.newInstance();
                    SignListFragment.multiSignMode = false;
                }
                pendingSignFragment.setTabType(signType);
                pendingSignFragment.setCallback(this);
                return pendingSignFragment;
            case 1:
                if (draftsInSigningFragment == null) {
                    draftsInSigningFragment = DraftsInSigningFragment.newInstance();
                    DraftsInSigningFragment.isListVisible = false;
                }
                draftsInSigningFragment.setDocType(signType);
                draftsInSigningFragment.setCallback(this);
                return draftsInSigningFragment;
            case 2:
                if (signedFragment == null) {
                    signedFragment = SignedListFragment.newInstance();
                }
                signedFragment.setCategory(signType);
                signedFragment.setCallback(this);
                return signedFragment;
            case 3:
                if (draftsSignedFragment == null) {
                    draftsSignedFragment = DraftsSignedFragment.newInstance();
                }
                draftsSignedFragment.setCategory(signType);
                draftsSignedFragment.setPageLoader(this);
                return draftsSignedFragment;
            case 4:
                if (rejectedFragment == null) {
                    rejectedFragment = DocumentSignListFragment.newInstance();
                }
                rejectedFragment.setFilterId(signType);
                rejectedFragment.setListener(this);
                return rejectedFragment;
            case 5:
                if (draftsRejectedFragment == null) {
                    draftsRejectedFragment = DocumentSignFragment.newInstance();
                }
                draftsRejectedFragment.setDocType(signType);
                draftsRejectedFragment.setPagingListener(this);
                return draftsRejectedFragment;
            case 6:
                if (leaderRejectedFragment == null) {
                    leaderRejectedFragment = LeaderRejectedFragment.newInstance();
                }
                leaderRejectedFragment.setCallback(this);
                leaderRejectedFragment.setFilterType(signType);
                return leaderRejectedFragment;
            case 7:
                if (toEnactFragment == null) {
                    toEnactFragment = ToEnactListFragment.newInstance();
                }
                toEnactFragment.setListener(this);
                // The to-enact fragment gets signType through onPageChanged rather than a setter.
                toEnactFragment.onPageChanged(signType);
                return toEnactFragment;
            case 8:
                if (allFragment == null) {
                    allFragment = AllSignListFragment.newInstance();
                }
                allFragment.setCallback(this);
                allFragment.setTabIndex(signType);
                return allFragment;
            default:
                return null;
        }
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged treat all pages as gone,
     * so the pager destroys them and calls getItem again. clearFragments relies on this to get
     * fresh instances.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Only delegates. The matching field still points at the fragment, so a later getItem for this
     * position returns that same instance.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Text events are ignored.
     */
    @Override
    public void onText(int whatEvent, String text) {
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }

    /**
     * Reads the field straight off the pending fragment, so tab 0 must have been built, either by
     * the pager or by setBadgeCounts, before this is called.
     */
    public int getPendingSize() {
        return pendingSignFragment.pendingCount;
    }

    /**
     * whatEvent picks a group and size acts as a code: -1 reloads a rejected list, 1 refreshes a
     * signed list, other sizes do nothing, and events other than 0 and 5 are ignored. Example:
     * onResized(0, 1) with signedFragment present refreshes it and returns; with signedFragment
     * null it drops into case 5 and refreshes draftsSignedFragment instead. onResized(5, -1)
     * reloads draftsRejectedFragment.
     */
    @Override
    public void onResized(int whatEvent, int size) {
        switch (whatEvent) {
            case 0:
                // Size -1 and size 1 are the only values acted on here; with size -1 and a null
                // rejected fragment, control falls into the position-5 checks below.
                if (size == -1 && rejectedFragment != null) {
                    rejectedFragment.refreshFromPull();
                    return;
                }
                if (size == 1 && signedFragment != null) {
                    signedFragment.refresh();
                    return;
                }
                // nothing handled for tab 0: falls through to the tab 5 refresh
            case 5:
                // Reached directly for event 5 or by fall-through from event 0. Each branch still
                // checks its fragment for null, so nothing happens if the matching tab was never
                // built.
                if (size == -1 && draftsRejectedFragment != null) {
                    draftsRejectedFragment.reloadList();
                    return;
                }
                if (size == 1 && draftsSignedFragment != null) {
                    draftsSignedFragment.refresh();
                }
                break;
        }

    }

    /**
     * Callback arguments arrive as (count, whatEvent), but the count setters take (position,
     * count), hence the swap. Example: onMoved(12, 0) becomes setTabCount(0, 12), so tab 0's title
     * gets " (12)" and badgeCounts stores 12 under countTextWaitSign.
     */
    @Override
    public void onMoved(int count, int whatEvent) {
        if (isManager) {
            setTabCount(whatEvent, count);
        } else {
            setTabCountPlain(whatEvent, count);
        }
    }

    /**
     * position is an event code, not a tab index. The mapping is 0 to tab 0, 5 to 1, 4 to 2, 45 to
     * 3, 2 to 4, 25 to 5, 7 to 6 and -3 to 7. Each case rewrites that title with the count, then
     * reuses quantity as the RequestKeys key for badgeCounts. An unmatched code leaves quantity as
     * "" and tabPosition as 0, so the count is stored under the key "" and tab 0's current title
     * is redrawn unchanged.
     */
    void setTabCountPlain(int position, int count) {
        String quantity = "";
        int tabPosition = 0;
        switch (position) {
            case 0:

                // When the title already has a "(", the text before the first "(" is trimmed and a
                // fresh " (count)" is added, so "Name (3)" with count 5 becomes "Name (5)" rather
                // than "Name (3) (5)". Without a "(", " (count)" is simply appended.
                quantity = tabTitles[0].contains("(") ? tabTitles[0].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[0] + " (" + count + ")";
                tabTitles[0] = quantity;
                tabPosition = 0;
                // From here on, quantity holds the map key rather than the title.
                quantity = RequestKeys.countTextWaitSign;
                break;

            case 2:
                quantity = tabTitles[4].contains("(") ? tabTitles[4].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[4] + " (" + count + ")";
                tabTitles[4] = quantity;
                tabPosition = 4;
                quantity = RequestKeys.countTextRejected;
                break;

            // Code -3 targets the last tab in this layout, and its count is stored under
            // countTextEnact.
            case -3:
                quantity = tabTitles[7].contains("(") ? tabTitles[7].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[7] + " (" + count + ")";
                tabTitles[7] = quantity;
                tabPosition = 7;
                quantity = RequestKeys.countTextEnact;
                break;

            case 7:
                try {
                    // With the english_text preference off (it defaults to false), this matches
                    // the other tabs. With it on, the first two "(" pieces are kept: "A (B) (3)"
                    // splits into "A ", "B) " and "3)", and count 7 gives "A(B) (7)". Any
                    // exception from the preference read or the split, such as a title whose only
                    // "(" is at its very end so the split yields one piece, falls back to
                    // appending " (count)".
                    quantity = tabTitles[6].contains("(") ? !AppUtils2.loadBoolean(context, context.getResources().getString(R.string.english_text), false) ?
                            tabTitles[6].split("\\(")[0].trim()
                                    + " (" + count + ")" : tabTitles[6].split("\\(")[0].trim()
                            + "(" + tabTitles[6].split("\\(")[1].trim()
                            + " (" + count + ")" :
                            tabTitles[6] + " (" + count + ")";
                } catch (Exception ex) {
                    ex.printStackTrace();
                    quantity = tabTitles[6] + " (" + count + ")";
                }
                tabTitles[6] = quantity;
                tabPosition = 6;
                quantity = RequestKeys.countTextSignRejectByLeader;
                break;

            case 45:
                quantity = tabTitles[3].contains("(") ? tabTitles[3].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[3] + " (" + count + ")";
                tabTitles[3] = quantity;
                tabPosition = 3;
                quantity = RequestKeys.countTextSignedInitial;
                break;

            case 25:
                quantity = tabTitles[5].contains("(") ? tabTitles[5].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[5] + " (" + count + ")";
                tabTitles[5] = quantity;
                tabPosition = 5;
                quantity = RequestKeys.countTextRejectInitial;
                break;

            case 5:
                quantity = tabTitles[1].contains("(") ? tabTitles[1].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[1] + " (" + count + ")";
                tabTitles[1] = quantity;
                tabPosition = 1;
                quantity = RequestKeys.countTextWaitingInitial;
                break;

            case 4:
                quantity = tabTitles[2].contains("(") ? tabTitles[2].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[2] + " (" + count + ")";
                tabTitles[2] = quantity;
                tabPosition = 2;
                quantity = RequestKeys.countTextSigned;
                break;
        }
        // Written regardless of updateTabs. The refresh-title methods read these values back, and
        // setBadgeCounts replaces the whole map.
        badgeCounts.put(quantity, count);
        if (updateTabs) {
            // tabStrip must already have been set through setTabStrip.
            tabStrip.setTabTitle(tabPosition, tabTitles[tabPosition]);
        }

    }

    /**
     * Same title and map rules as setTabCountPlain, with the manager mapping: 0 to tab 0, 5 to 1,
     * 4 to 2, 45 to 3, 2 to 4, 25 to 5, 7 to 6, 10 to 7 under countTextEnact, and -3 to 8 under
     * countTextAll. Code -3 therefore lands on a different tab and key than in the plain layout.
     */
    void setTabCount(int position, int count) {
        String quantity = "";
        int tabPosition = 0;
        switch (position) {
            case 0:

                quantity = tabTitles[0].contains("(") ? tabTitles[0].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[0] + " (" + count + ")";
                tabTitles[0] = quantity;
                tabPosition = 0;
                quantity = RequestKeys.countTextWaitSign;
                break;

            case 2:
                quantity = tabTitles[4].contains("(") ? tabTitles[4].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[4] + " (" + count + ")";
                tabTitles[4] = quantity;
                tabPosition = 4;
                quantity = RequestKeys.countTextRejected;
                break;

            // For managers, tab 8 is the All tab; tab 7 is taken by the to-enact list.
            case -3:
                quantity = tabTitles[8].contains("(") ? tabTitles[8].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[8] + " (" + count + ")";
                tabTitles[8] = quantity;
                tabPosition = 8;
                quantity = RequestKeys.countTextAll;
                break;

            // Event code 10 exists only in this manager mapping. setTabCountPlain has no case for
            // it, so for non-managers it takes the unmatched path.
            case 10:
                quantity = tabTitles[7].contains("(") ? tabTitles[7].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[7] + " (" + count + ")";
                tabTitles[7] = quantity;
                tabPosition = 7;
                quantity = RequestKeys.countTextEnact;
                break;

            case 7:
                try {
                    // Same english_text branch as in setTabCountPlain, with the same fallback on
                    // any exception.
                    quantity = tabTitles[6].contains("(") ? !AppUtils2.loadBoolean(context, context.getResources().getString(R.string.english_text), false) ?
                            tabTitles[6].split("\\(")[0].trim()
                                    + " (" + count + ")" : tabTitles[6].split("\\(")[0].trim()
                            + "(" + tabTitles[6].split("\\(")[1].trim()
                            + " (" + count + ")" :
                            tabTitles[6] + " (" + count + ")";
                } catch (Exception ex) {
                    ex.printStackTrace();
                    quantity = tabTitles[6] + " (" + count + ")";
                }
                tabTitles[6] = quantity;
                tabPosition = 6;
                quantity = RequestKeys.countTextSignRejectByLeader;
                break;

            case 45:
                quantity = tabTitles[3].contains("(") ? tabTitles[3].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[3] + " (" + count + ")";
                tabTitles[3] = quantity;
                tabPosition = 3;
                quantity = RequestKeys.countTextSignedInitial;
                break;

            case 25:
                quantity = tabTitles[5].contains("(") ? tabTitles[5].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[5] + " (" + count + ")";
                tabTitles[5] = quantity;
                tabPosition = 5;
                quantity = RequestKeys.countTextRejectInitial;
                break;

            case 5:
                quantity = tabTitles[1].contains("(") ? tabTitles[1].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[1] + " (" + count + ")";
                tabTitles[1] = quantity;
                tabPosition = 1;
                quantity = RequestKeys.countTextWaitingInitial;
                break;

            case 4:
                quantity = tabTitles[2].contains("(") ? tabTitles[2].split("\\(")[0].trim()
                        + " (" + count + ")" :
                        tabTitles[2] + " (" + count + ")";
                tabTitles[2] = quantity;
                tabPosition = 2;
                quantity = RequestKeys.countTextSigned;
                break;
        }
        badgeCounts.put(quantity, count);
        if (updateTabs) {
            tabStrip.setTabTitle(tabPosition, tabTitles[tabPosition]);
        }

    }

    /**
     * These list indexes follow the manager layout, where the All tab is 8. Index 7 (to enact)
     * is not handled here. Each target fragment must already exist, since there are no null
     * checks.
     */
    public void dispatchUpdate(int whatList, int id) {
        // Each target is called with the same id. Indexes outside 0 to 8 also match no case and
        // are ignored.
        switch (whatList) {
            case 0:
                pendingSignFragment.removeSignedItem(id);
                break;
            case 1:
                draftsInSigningFragment.reloadList(id);
                break;
            case 2:
                signedFragment.resetAndFetch(id);
                break;

            case 3:
                draftsSignedFragment.resetAndLoad(id);
                break;
            case 4:
                rejectedFragment.resetAndReload(id);
                break;

            case 5:
                draftsRejectedFragment.resetDocuments(id);
                break;
            case 6:
                leaderRejectedFragment.resetAndRefresh(id);
                break;

            case 8:
                allFragment.reloadAll(id);
                break;
        }
    }

    /**
     * This is the non-manager version, where the All tab is index 7. The fragments are
     * dereferenced without null checks.
     */
    public void dispatchUpdatePlain(int whatList, int id) {
        // Index 8 is not handled in this version, and neither is any index outside 0 to 7.
        switch (whatList) {
            case 0:
                pendingSignFragment.removeSignedItem(id);
                break;
            case 1:
                draftsInSigningFragment.reloadList(id);
                break;
            case 2:
                signedFragment.resetAndFetch(id);
                break;

            case 3:
                draftsSignedFragment.resetAndLoad(id);
                break;
            case 4:
                rejectedFragment.resetAndReload(id);
                break;

            case 5:
                draftsRejectedFragment.resetDocuments(id);
                break;
            case 6:
                leaderRejectedFragment.resetAndRefresh(id);
                break;

            case 7:
                allFragment.reloadAll(id);
                break;
        }
    }

    /**
     * List 0 reloads the pending tab and also removes the item from the drafts-in-signing tab. List 5
     * touches only the drafts-in-signing tab. Both targets are checked for null.
     */
    public void dispatchRefresh(int whatList, int id) {
        // Only list 0 reaches the pending fragment. Any list other than 0 or 5 changes nothing.
        if (whatList == 0) {
            if (pendingSignFragment != null) {
                pendingSignFragment.reload(id);
            }
        }
        if (whatList == 0 || whatList == 5) {
            if (draftsInSigningFragment != null) {
                draftsInSigningFragment.removeCurrentDocument(id);
            }
        }
    }

    /**
     * This uses the manager layout, where 7 is to enact and 8 is All. Apart from tabs 0 and 8,
     * the fragment is used without a null check, so the tab must have been created first.
     */
    public void refreshFragment(int position) {
        // Tab 5 runs applySearchQuery rather than a reload, both here and in reloadFragment.
        // Unmatched positions are ignored.
        switch (position) {
            case 0:
                if (pendingSignFragment != null) {
                    pendingSignFragment.refresh();
                }
                break;
            case 1:
                draftsInSigningFragment.refresh();
                break;
            case 2:
                signedFragment.reload();
                break;
            case 3:
                draftsSignedFragment.reload();
                break;
            case 4:
                rejectedFragment.reload();
                break;
            case 5:
                draftsRejectedFragment.applySearchQuery();
                break;
            case 6:
                leaderRejectedFragment.reload();
                break;

            case 7:
                toEnactFragment.reload();
                break;
            case 8:
                if (allFragment != null) {
                    allFragment.refresh();
                }
                break;
        }
    }

    /**
     * This uses the non-manager layout, where 7 is All. Apart from tab 0, each fragment must
     * already exist.
     */
    public void reloadFragment(int position) {
        // Position 8 does nothing here. Tab 7 calls refresh, not reload, on the All fragment.
        switch (position) {
            case 0:
                if (pendingSignFragment != null) {
                    pendingSignFragment.refresh();
                }
                break;
            case 1:
                draftsInSigningFragment.refresh();
                break;
            case 2:
                signedFragment.reload();
                break;
            case 3:
                draftsSignedFragment.reload();
                break;
            case 4:
                rejectedFragment.reload();
                break;
            case 5:
                draftsRejectedFragment.applySearchQuery();
                break;
            case 6:
                leaderRejectedFragment.reload();
                break;
            case 7:
                allFragment.refresh();
                break;

        }
    }

    /**
     * Must run before any count or title update while updateTabs is true, because those updates
     * call tabStrip.setTabTitle without a null check.
     */
    public void setTabStrip(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    /**
     * This replaces the map and rebuilds every title from it. Each refresh call may push stored
     * counts into fragments, so each tab's fragment is made (or the made one taken) first.
     */
    public void setBadgeCounts(HashMap badgeCounts) {
        // The caller's map is kept by reference, not copied, so later count updates write into
        // that same map.
        this.badgeCounts = badgeCounts;
        // getItem is called only for its side effect of creating and caching each fragment, so the
        // refresh calls below can push counts into them. An index with no case gives null and
        // builds nothing.
        for (int i = 0; i < tabTitles.length; i++) {
            getItem(i);
        }
        for (int i = 0; i < tabTitles.length; i++) {
            // Runs only after every fragment exists, and picks the title layout from isManager
            // just as getItem does.
            if (isManager) {
                refreshManagerTabTitle(i);
            } else {
                refreshTabTitle(i);
            }
        }
    }

    /**
     * Reads each tab's count from badgeCounts, pushes it into that tab's fragment and rewrites the
     * title with the same strip-and-append rule as setTabCount. Example: a stored 4 under
     * countTextWaitSign with title "Name" gives "Name (4)" and calls setPendingCount(4). Keys map
     * to tabs as follows: WaitSign 0, WaitingInitial 1, Signed 2, SignedInitial 3, Rejected 4,
     * RejectInitial 5, SignRejectByLeader 6, All 8.
     */
    public void refreshManagerTabTitle(int index) {
        String text = "";
        switch (index) {
            case 0:

                // Concatenating with "" turns a missing value into the string "null", so text is
                // never empty here. The real absence tests are the != null check and the "null"
                // comparison below.
                text = badgeCounts.get(RequestKeys.countTextWaitSign) + "";
                if (badgeCounts.get(RequestKeys.countTextWaitSign) != null && text.length() > 0) {
                    // The fragment is used without a null check, so tab 0 must have been built;
                    // setBadgeCounts ensures that before calling here.
                    pendingSignFragment.setPendingCount((int) badgeCounts.get(RequestKeys.countTextWaitSign));
                }
                // A missing key leaves the title unchanged. Because text is then "null" (length
                // 4), the redraw at the end still runs with the old title.
                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 1:

                text = badgeCounts.get(RequestKeys.countTextWaitingInitial) + "";
                if (badgeCounts.get(RequestKeys.countTextWaitingInitial) != null && text.length() > 0) {
                    draftsInSigningFragment.setUnsignedCount((int) badgeCounts.get(RequestKeys.countTextWaitingInitial));
                }

                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 2:

                text = badgeCounts.get(RequestKeys.countTextSigned) + "";
                if (badgeCounts.get(RequestKeys.countTextSigned) != null && text.length() > 0) {
                    // Each tab passes its count to a differently named setter; for this tab it is
                    // setSearchPosition.
                    signedFragment.setSearchPosition((int) badgeCounts.get(RequestKeys.countTextSigned));
                }

                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 3:

                text = badgeCounts.get(RequestKeys.countTextSignedInitial) + "";
                if (badgeCounts.get(RequestKeys.countTextSignedInitial) != null && text.length() > 0) {
                    draftsSignedFragment.setTotal((int) badgeCounts.get(RequestKeys.countTextSignedInitial));
                }
                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 4:
                text = badgeCounts.get(RequestKeys.countTextRejected) + "";
                if (badgeCounts.get(RequestKeys.countTextRejected) != null && text.length() > 0) {
                    // Both the index-4 and index-6 counts go to leaderRejectedFragment.setTotal, so
                    // whichever index is refreshed last sets the value.
                    leaderRejectedFragment.setTotal((int) badgeCounts.get(RequestKeys.countTextRejected));
                }

                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 5:
                text = badgeCounts.get(RequestKeys.countTextRejectInitial) + "";
                if (badgeCounts.get(RequestKeys.countTextRejectInitial) != null && text.length() > 0) {
                    draftsRejectedFragment.setCurrentOffset((int) badgeCounts.get(RequestKeys.countTextRejectInitial));
                }
                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 6:
                text = badgeCounts.get(RequestKeys.countTextSignRejectByLeader) + "";
                if (badgeCounts.get(RequestKeys.countTextSignRejectByLeader) != null && text.length() > 0) {
                    // For tab 6 the count goes to the same fragment as tab 4. setBadgeCounts walks
                    // the indexes upward, so tab 6's value is the one kept when both keys are
                    // present.
                    leaderRejectedFragment.setTotal((int) badgeCounts.get(RequestKeys.countTextSignRejectByLeader));
                }

                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        try {
                            // Same english_text rule as setTabCount, using the stored text instead
                            // of a live count. Here tabTitles[6] and tabTitles[index] are the same
                            // entry.
                            tabTitles[6] = !AppUtils2.loadBoolean(context, context.getResources().getString(R.string.english_text), false) ?
                                    tabTitles[6].split("\\(")[0].trim() + " (" + text + ")" :
                                    tabTitles[6].split("\\(")[0].trim() + "(" + tabTitles[6].split("\\(")[1].trim()
                                            + " (" + text + ")";
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            tabTitles[index] += " (" + text + ")";
                        }
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 7:
                // Tab 7 (to enact) shows no count. text stays "" and the early return below skips
                // the redraw.
                break;
            case 8:
                text = badgeCounts.get(RequestKeys.countTextAll) + "";
                if (badgeCounts.get(RequestKeys.countTextAll) != null && text.length() > 0) {
                    allFragment.setSearchPage((int) badgeCounts.get(RequestKeys.countTextAll));
                }
                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
        }
        // Only tab 7 and unmatched indexes leave text empty, so only they skip the redraw.
        if (text.length() == 0) {
            return;
        }

        if (updateTabs) {
            tabStrip.setTabTitle(index, tabTitles[index]);
        }
    }

    /**
     * getCount follows the new array's length. The count and title methods index this array up to
     * 8 for managers or 7 otherwise, so a shorter array makes those calls throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setTabTitles(String[] tabTitles) {
        this.tabTitles = tabTitles;
    }

    /**
     * Returns the live array, so edits made by the caller change the titles this adapter uses and
     * rewrites.
     */
    public String[] getTabTitles() {
        return tabTitles;
    }

    /**
     * Select-all applies only to tabs 0 and 1. Other indexes are ignored, and a tab not yet built
     * is skipped.
     */
    public void setFragmentEnabled(int currentItem, boolean enabled) {
        switch (currentItem) {
            case 0:
                if (pendingSignFragment != null) {
                    pendingSignFragment.setSelectAll(enabled);
                }
                break;
            case 1:
                if (draftsInSigningFragment != null) {
                    draftsInSigningFragment.setSelectAll(enabled);
                }

                break;

        }
    }

    /**
     * Drops every cached fragment, so the next getItem for each tab builds a new instance and
     * resets the static flags set in cases 0 and 1.
     */
    public void clearFragments(int position) {
        pendingSignFragment = null;
        draftsInSigningFragment = null;
        draftsSignedFragment = null;
        signedFragment = null;
        draftsRejectedFragment = null;
        rejectedFragment = null;
        allFragment = null;
        leaderRejectedFragment = null;
        toEnactFragment = null;
        // Because getItemPosition returns POSITION_NONE, this makes the pager discard its pages
        // and ask getItem again.
        notifyDataSetChanged();
    }


    /**
     * This is the non-manager version: tab 7 is the All tab under countTextAll, and there is
     * no to-enact tab.
     */
    public void refreshTabTitle(int index) {
        String text = "";
        // Same rules as refreshManagerTabTitle: a missing key turns text into "null", which leaves
        // the title alone but still triggers the redraw, and each present count is pushed into a
        // fragment that must already exist.
        switch (index) {
            case 0:

                text = badgeCounts.get(RequestKeys.countTextWaitSign) + "";
                if (badgeCounts.get(RequestKeys.countTextWaitSign) != null && text.length() > 0) {
                    pendingSignFragment.setPendingCount((int) badgeCounts.get(RequestKeys.countTextWaitSign));
                }
                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 1:

                text = badgeCounts.get(RequestKeys.countTextWaitingInitial) + "";
                if (badgeCounts.get(RequestKeys.countTextWaitingInitial) != null && text.length() > 0) {
                    draftsInSigningFragment.setUnsignedCount((int) badgeCounts.get(RequestKeys.countTextWaitingInitial));
                }

                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 2:
                text = badgeCounts.get(RequestKeys.countTextSigned) + "";
                if (badgeCounts.get(RequestKeys.countTextSigned) != null && text.length() > 0) {
                    signedFragment.setSearchPosition((int) badgeCounts.get(RequestKeys.countTextSigned));
                }

                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 3:

                text = badgeCounts.get(RequestKeys.countTextSignedInitial) + "";
                if (badgeCounts.get(RequestKeys.countTextSignedInitial) != null && text.length() > 0) {
                    draftsSignedFragment.setTotal((int) badgeCounts.get(RequestKeys.countTextSignedInitial));
                }
                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 4:
                text = badgeCounts.get(RequestKeys.countTextRejected) + "";
                if (badgeCounts.get(RequestKeys.countTextRejected) != null && text.length() > 0) {
                    // As in the manager version, tabs 4 and 6 both feed
                    // leaderRejectedFragment.setTotal, and setBadgeCounts refreshes 6 after 4.
                    leaderRejectedFragment.setTotal((int) badgeCounts.get(RequestKeys.countTextRejected));
                }

                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 5:
                text = badgeCounts.get(RequestKeys.countTextRejectInitial) + "";
                if (badgeCounts.get(RequestKeys.countTextRejectInitial) != null && text.length() > 0) {
                    draftsRejectedFragment.setCurrentOffset((int) badgeCounts.get(RequestKeys.countTextRejectInitial));
                }
                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 6:
                text = badgeCounts.get(RequestKeys.countTextSignRejectByLeader) + "";
                if (badgeCounts.get(RequestKeys.countTextSignRejectByLeader) != null && text.length() > 0) {
                    leaderRejectedFragment.setTotal((int) badgeCounts.get(RequestKeys.countTextSignRejectByLeader));
                }

                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        try {
                            // Same english_text rule and exception fallback as the manager
                            // version; the preference is read anew on each call.
                            tabTitles[6] = !AppUtils2.loadBoolean(context, context.getResources().getString(R.string.english_text), false) ?
                                    tabTitles[6].split("\\(")[0].trim() + " (" + text + ")" :
                                    tabTitles[6].split("\\(")[0].trim() + "(" + tabTitles[6].split("\\(")[1].trim()
                                            + " (" + text + ")";
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            tabTitles[index] += " (" + text + ")";
                        }
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
            case 7:
                // Tab 7 here is the All list, and its count is pushed into the fragment through
                // setSearchPage.
                text = badgeCounts.get(RequestKeys.countTextAll) + "";
                if (badgeCounts.get(RequestKeys.countTextAll) != null && text.length() > 0) {
                    allFragment.setSearchPage((int) badgeCounts.get(RequestKeys.countTextAll));
                }
                if (!(text == null || text.equals("null") || text.equals(""))) {
                    if (tabTitles[index].contains("(")) {
                        tabTitles[index] = tabTitles[index].split("\\(")[0].trim() + " (" + text + ")";
                    } else {
                        tabTitles[index] += " (" + text + ")";
                    }
                }
                break;
        }
        // Every index from 0 to 7 has a case in this layout, so only unmatched indexes leave text
        // empty and return early.
        if (text.length() == 0) {
            return;
        }

        if (updateTabs) {
            tabStrip.setTabTitle(index, tabTitles[index]);
        }
    }

    /**
     * Only the manager layout ever creates toEnactFragment, so this does nothing for non-managers.
     */
    public void refreshDraft() {
        // The null check also covers a manager pager that has not yet built tab 7.
        if (toEnactFragment != null) {
            toEnactFragment.refresh();
        }
    }

    /**
     * Turning this back on does not redraw anything by itself. Each tab's title reaches the strip
     * only on its next count or title update.
     */
    public void setUpdateTabs(boolean updateTabs) {
        this.updateTabs = updateTabs;
    }
}
