/*
 * Drives a five-tab document pager whose titles come from a string array resource; each tab's list
 * fragment is created on first request and cached in a field. The adapter also acts as the
 * fragments' listener. Counts arrive through onMoved, setTabCount or, for tab 3, onRequest; each
 * rewrites the matching title with the count in parentheses and redraws the tab strip. onText fans
 * action codes out to whichever fragments exist. setTabStrip must be called before any count
 * arrives, because both title updates call the strip without a null check.
 */
package com.jalrolix.voffice.document;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.lib.common.PagerSlidingTabStrip;
import com.jalrolix.voffice.mb.R;
import com.viewpagerindicator.IconPagerAdapter;

public class DocumentTabsAdapter extends FragmentStatePagerAdapter implements ValueListener, HttpCallback, IconPagerAdapter {

    private Context context;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Titles are edited in place by the count updates, so the resource array must hold at least
     * five entries, for tabs 0 to 4; getCount follows its length.
     */
    private String[] tabTitles;

    /**
     * Each fragment is cached per tab and stays null until getItem first creates that tab; the
     * broadcast and refresh methods skip a null one.
     */
    DocListFragment firstFragment;
    ReceivedDocumentListFragment receivedFragment;
    ProcessingDocListFragment processingFragment;
    DocumentListFragment savedFragment;
    SearchDocumentListFragment searchFragment;

    private final int pageLimit = 10;

    public DocumentTabsAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        tabTitles = context.getResources().getStringArray(R.array.tab_electronic_document);
    }


    @Override
    public int getIconResId(int index) {
        return 0;
    }

    /**
     * The key picks the tab using the same codes the fragments get in newInstance: 1 for tab 0, -1
     * for tab 1, 2 for tab 2, 3 for tab 3 and 0 for tab 4. Any other key changes no title but
     * still redraws the strip.
     */
    public void setTabCount(int count, int key) {
        switch (key) {
            case 1:
                // A title that holds "(" is cut at its first "(" and given the new count; a title
                // without one gets " (count)" appended. For example, "Saved" with 5 becomes "Saved
                // (5)", and a later 7 splits to "Saved " and gives "Saved (7)". A resource title
                // that itself contains "(" is handled the same way and loses the text from that
                // bracket on.
                if(tabTitles[0].contains("(")){
                    tabTitles[0] = tabTitles[0].split("\\(")[0] + "(" + count + ")";
                }
                else {
                    tabTitles[0] += " (" + count + ")";
                }
                break;
            case -1:
                if(tabTitles[1].contains("(")){
                    tabTitles[1] = tabTitles[1].split("\\(")[0] + "(" + count + ")";
                }
                else {
                    tabTitles[1] += " (" + count + ")";
                }
                break;
            case 2:
                if(tabTitles[2].contains("(")){
                    tabTitles[2] = tabTitles[2].split("\\(")[0] + "(" + count + ")";
                }
                else {
                    tabTitles[2] += " (" + count + ")";
                }
                break;
            case 3:
                if(tabTitles[3].contains("(")){
                    tabTitles[3] = tabTitles[3].split("\\(")[0] + "(" + count + ")";
                }
                else {
                    tabTitles[3] += " (" + count + ")";
                }
                break;
            case 0:
                if(tabTitles[4].contains("(")){
                    tabTitles[4] = tabTitles[4].split("\\(")[0] + "(" + count + ")";
                }
                else {
                    tabTitles[4] += " (" + count + ")";
                }
                break;
        }
        tabStrip.notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    /**
     * Each call sets this adapter as the fragment's listener again, so a cached fragment keeps
     * reporting here; the saved tab uses setFilterListener instead. Positions past 4 return null.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (firstFragment == null) {
                    firstFragment = DocListFragment.newInstance(1);
                }
                firstFragment.setListener(this);
                return firstFragment;

            case 1:
                if (receivedFragment == null) {
                    receivedFragment = ReceivedDocumentListFragment.newInstance(-1);
                }
                receivedFragment.setListener(this);
                return receivedFragment;

            case 2:
                if (processingFragment == null) {
                    processingFragment = ProcessingDocListFragment.newInstance(2);
                }
                processingFragment.setListener(this);
                return processingFragment;

            case 3:
                if (savedFragment == null) {
                    savedFragment = DocumentListFragment.newInstance(3);
                }
                savedFragment.setFilterListener(this);
                return savedFragment;
            case 4:
                if (searchFragment == null) {
                    searchFragment = SearchDocumentListFragment.newInstance(0);
                }
                searchFragment.setListener(this);
                return searchFragment;

        }
        return null;

    }

    /**
     * Forwards an action code and string to every fragment already created, each through its own
     * handler. Codes 20451801 and 20451804 reach all five tabs. 20451802 skips the processing tab.
     * 20451803 also skips it and calls the received tab last. Any other code is ignored.
     */
    @Override
    public void onText(int contextId, String string) {
        switch (contextId) {
            case 20451801:
                if(firstFragment != null) {
                    firstFragment.onActionMenuClick(contextId, string);
                }
                if(processingFragment != null) {
                    processingFragment.onFillterAction(contextId, string);
                }
                if(receivedFragment != null) {
                    receivedFragment.handleAction(contextId, string);
                }
                if(savedFragment != null) {
                    savedFragment.onItemAction(contextId, string);
                }
                if(searchFragment != null) {
                    searchFragment.onActionEvent(contextId, string);
                }
                break;

            case 20451802:
                if(firstFragment != null) {
                    firstFragment.onActionMenuClick(contextId, string);
                }
                if(receivedFragment != null) {
                    receivedFragment.handleAction(contextId, string);
                }
                if(savedFragment != null) {
                    savedFragment.onItemAction(contextId, string);
                }
                if(searchFragment != null) {
                    searchFragment.onActionEvent(contextId, string);
                }
                break;
            case 20451803:
                if(firstFragment != null) {
                    firstFragment.onActionMenuClick(contextId, string);
                }
                if(savedFragment != null) {
                    savedFragment.onItemAction(contextId, string);
                }
                if(searchFragment != null) {
                    searchFragment.onActionEvent(contextId, string);
                }
                if(receivedFragment != null) {
                    receivedFragment.handleAction(contextId, string);
                }
                break;
            case 20451804:
                if(firstFragment != null) {
                    firstFragment.onActionMenuClick(contextId, string);
                }
                if(receivedFragment != null) {
                    receivedFragment.handleAction(contextId, string);
                }
                if(processingFragment != null) {
                    processingFragment.onFillterAction(contextId, string);
                }
                if(searchFragment != null) {
                    searchFragment.onActionEvent(contextId, string);
                }
                if(savedFragment != null) {
                    savedFragment.onItemAction(contextId, string);
                }
                break;
        }
    }

    /**
     * Uses the same mode-to-tab mapping and title rewrite as setTabCount, with tag as the count.
     * applyCounts in DocumentRequests reports its counts here.
     */
    @Override
    public void onMoved(int tag, int mode) {
        switch (mode) {
            case 1:
                if(tabTitles[0].contains("(")){
                    tabTitles[0] = tabTitles[0].split("\\(")[0] + "(" + tag + ")";
                }
                else {
                    tabTitles[0] += " (" + tag + ")";
                }
                break;
            case -1:
                if(tabTitles[1].contains("(")){
                    tabTitles[1] = tabTitles[1].split("\\(")[0] + "(" + tag + ")";
                }
                else {
                    tabTitles[1] += " (" + tag + ")";
                }
                break;
            case 2:
                if(tabTitles[2].contains("(")){
                    tabTitles[2] = tabTitles[2].split("\\(")[0] + "(" + tag + ")";
                }
                else {
                    tabTitles[2] += " (" + tag + ")";
                }
                break;
            case 3:
                if(tabTitles[3].contains("(")){
                    tabTitles[3] = tabTitles[3].split("\\(")[0] + "(" + tag + ")";
                }
                else {
                    tabTitles[3] += " (" + tag + ")";
                }
                break;
            case 0:
                if(tabTitles[4].contains("(")){
                    tabTitles[4] = tabTitles[4].split("\\(")[0] + "(" + tag + ")";
                }
                else {
                    tabTitles[4] += " (" + tag + ")";
                }
                break;
        }
        tabStrip.notifyDataSetChanged();
    }

    @Override
    public void onResized(int x, int y) {

    }

    /**
     * Handles only messages whose timeout value is 10: it parses the notification counts and
     * writes their hint to tab 3. A hint that is not a number, such as the exception message left
     * by a failed parse, becomes 0, and the tab still shows "(0)". A null or empty hint leaves the
     * title unchanged.
     */
    @Override
    public void onRequest(HttpMessage msg) {
        DocumentRequests ins = new DocumentRequests();
        ListItem countRes = new ListItem();
        if (msg.getTimeout() == 10) {
            try {
                countRes = ins.parseNotificationCounts(msg, context);
                String hint = countRes.getHint();
                if (hint != null && hint.length() > 0) {
                    int count = 0;
                    try {
                        count = Integer.parseInt(hint);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setTabCount(count, 3);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(HttpResponse hr) {

    }

    public void setTabStrip(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    /**
     * A tab whose fragment has not been created through getItem yet is skipped. The title argument
     * is not used.
     */
    public void refreshTab(String title, int position) {
        switch (position) {
            case 0:
                if(firstFragment != null) {
                    firstFragment.reloadList();
                }
                break;
            case 1:
                if(receivedFragment != null) {
                    receivedFragment.reloadList();
                }
                break;
            case 2:
                if(processingFragment != null) {
                    processingFragment.scheduleRefresh();
                }
                break;
            case 3:
                if(savedFragment != null) {
                    savedFragment.refreshDocs();
                }
                break;
            case 4:
                if(searchFragment != null) {
                    searchFragment.reloadIfQueryChanged();
                }
                break;
        }
    }

    /** Passes the value on to the fragment of the given tab, if it exists. */
    public void refreshFragment(int editState, int action) {
        // action uses the tab positions 0 to 4; any other value does nothing.
        switch (action) {
            case 0:
                if (firstFragment != null) firstFragment.onEditChanged(editState);
                break;
            case 1:
                if (receivedFragment != null) receivedFragment.reloadAfterEdit(editState);
                break;
            case 2:
                if (processingFragment != null) processingFragment.onFilterChanged(editState);
                break;
            case 3:
                if (savedFragment != null) savedFragment.onFilterSaved(editState);
                break;
            case 4:
                if (searchFragment != null) searchFragment.onEditStateChanged(editState);
                break;
        }
    }
}
