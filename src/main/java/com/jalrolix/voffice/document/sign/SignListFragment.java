/*
 * Shows a paged list of work items to sign in two modes, chosen by whether searchText is empty: a
 * plain list kept in items and a search result kept in searchItems, both shown through one
 * adapter. Page requests go out through loadPage with code 10 and count requests through
 * loadNormal with code 11. Replies return through onItemChanged, or through onRequest and
 * handleItem, and are merged into the list for the current mode. onResponse handles transport
 * failures. The flags requesting, refreshing and searching are shared with ScrollListener and
 * PullRefreshListener2: requesting blocks further paging, refreshing makes a reply replace the
 * rows instead of extending them, and searching makes replaceDocument splice the reply in around
 * the selected document. Counts are reported to the pager given to setPager.
 */
package com.jalrolix.voffice.document.sign;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.RequestKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SignListFragment extends Fragment implements ItemChangeListener, TaskListener, HttpCallback {
    boolean scrollingDown;
    /**
     * Rows of the plain list; initViews creates the list only when it is still null, so a rebuilt
     * view keeps the rows already loaded.
     */
    List items;
    /**
     * Rows of the search result, created on demand by startSearch or onSearchResult.
     */
    List searchItems;
    PullToRefreshListView listView;
    private DocumentSignAdapter adapter;
    protected Boolean loading;
    /**
     * Set once a plain-list reply ends paging; ScrollListener asks for no more plain pages while
     * it is true.
     */
    Boolean noMoreItems;
    protected int pageSize;
    LinearLayout loadingLayout;
    String searchText;
    /**
     * Item count for the plain list, taken from a count reply or from the row total once paging
     * ends. A value of 0 means not known yet, which makes ScrollListener request the count again.
     */
    int loadedCount;
    private TextView emptyView;
    /**
     * Offset of the next plain-list page; it advances as pages arrive and loadDefaultList resets
     * it to 0.
     */
    protected int itemOffset;
    private ProgressBar progressBar;
    private VOfficeActivity activity;
    private boolean viewCreated;
    /**
     * Set for pull-to-refresh and in-place reloads. The next successful reply clears the active
     * list before adding its rows, and the flag is cleared then or on any failure.
     */
    boolean refreshing;
    /**
     * True while a page request is outstanding; ScrollListener and setUserVisibleHint start no
     * other page while it is set.
     */
    boolean requesting;
    private boolean visibleToUser;
    /**
     * Set only by searchAndLoad. While it is set, the next page reply is spliced into the current
     * list by replaceDocument instead of being appended.
     */
    private boolean searching;
    /**
     * Captured by searchAndLoad from the adapter. loadPage reloads from searchPosition, and
     * replaceDocument finds the row whose getDepartment equals selectedDocId.
     */
    private String selectedDocId;
    private int searchPosition;
    private ValueListener pager;
    private final int listRequestCode = 10;
    private final int searchRequestCode = 11;
    String clientId;
    /**
     * Paging cursors for the plain list and the search, starting at ",". Each page reply passes
     * the current cursor to parseItemsFiltered and stores the one it returns, and a fresh load
     * resets the cursor to ",".
     */
    private String nextPageCursor;
    private String nextSearchCursor;
    String pendingText;
    int searchPageIndex;
    /**
     * Latest page request; loadPage cancels it before sending a new one.
     */
    ServerRequest request;
    int firstVisibleItem;
    /**
     * Offset of the next search page. It is set to the search list size after each non-empty page
     * and reset to 0 by startSearch.
     */
    int searchOffset;
    /**
     * True once a search page came back empty or short, which stops search paging in
     * ScrollListener.
     */
    boolean searchExhausted;

    public SignListFragment() {
        this.scrollingDown = false;
        this.firstVisibleItem = 0;
        this.loading = false;
        this.pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
        this.noMoreItems = false;
        this.searchText = "";
        this.loadedCount = 0;
        this.itemOffset = 0;
        this.viewCreated = false;
        this.refreshing = false;
        this.requesting = false;
        this.visibleToUser = false;
        this.searching = false;
        this.selectedDocId = "";
        this.searchPosition = 0;
        this.nextPageCursor = ",";
        this.nextSearchCursor = ",";
        this.pendingText = "";
        this.searchPageIndex = 0;
        this.searchOffset = 0;
        this.searchExhausted = false;
    }

    /**
     * Dispatches a parsed reply by its state code. Code 10 merges a page into the list for the
     * current mode, 11 applies a count through applySearchIndex, and 18995830 requests the page at
     * the unchanged offset again. Other codes are ignored, exceptions are only logged, and the
     * method always returns null.
     */
    private ListItem handleItem(final ListItem listItem) {
        switch (listItem.getState().code) {
            case 10: {
                try {
                    if (this.searchText != null && this.searchText.length() > 0) {
                        this.onSearchResult(listItem);
                    } else {
                        this.onListResult(listItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            }
            case 18995830: {
                try {
                    if (this.searchText != null && this.searchText.length() > 0) {
                        loadPage(searchOffset);
                    } else {
                        loadPage(itemOffset);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 11: {
                try {
                    this.applySearchIndex(listItem);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            }
        }
        return null;
    }

    public static SignListFragment newInstance() {
        return new SignListFragment();
    }

    /**
     * Binds the layout views and the refresh and scroll listeners. activity must already be set by
     * onAttach, because the adapter is built with it. An existing adapter is reused over the rows
     * it already holds.
     */
    private void initViews(final View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) view.findViewById(R.id.prBar);
        emptyView = (TextView) view.findViewById(R.id.tvNodata);
        listView.setOnRefreshListener(new PullRefreshListener2(this));
        listView.setOnScrollListener(new ScrollListener(this));

        if (items == null)
            items = new ArrayList();
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, items, this, false, false);
        }
        listView.setAdapter(adapter);
    }


    /**
     * Handles a raw page response for the plain list. When refreshing, the list is cleared before
     * the new page is appended, so a refresh replaces the data instead of duplicating it. An
     * in-place reload (searching) splices the page in around the selected document instead.
     */
    private void onListResponse(final ServiceResult serviceResult) {
        loadingLayout.setVisibility(View.GONE);
        requesting = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        // A refresh clears the old rows only when a successful reply arrives and no splice is in
        // progress, so a failed refresh leaves them on screen.
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (items != null && !searching && serviceResult.getCode() == 200)
                items.clear();
        }
        // On failure the offset, cursor and noMoreItems keep their values, so a later scroll can
        // ask for the same page again.
        if (serviceResult.getCode() != 200) {
            DialogUtils.showError(100, serviceResult.getMessage(), activity);
            loading = false;
        } else {
            JSONArray jsonArray = null;
            try {
                // If parsing fails, jsonArray stays null and is still passed on; any exception
                // from parseItemsFiltered is caught below and pageItems stays empty, which then
                // counts as "no more items".
                jsonArray = new JSONArray(serviceResult.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List pageItems = new ArrayList();
            try {
                final WorkItem workItem = new WorkItem();
                pageItems = workItem.parseItemsFiltered(jsonArray, this.nextPageCursor);
                // The cursor moves forward only when parsing succeeds; after an exception the old
                // cursor is kept.
                this.nextPageCursor = workItem.getNextCursor();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (searching) {
                if (items != null && pageItems != null)
                    replaceDocument(items, pageItems);
            } else if (pageItems != null) {
                if (items == null)
                    this.items = new ArrayList();
                this.items.addAll(pageItems);
            }
            // A splice keeps the previous noMoreItems. Otherwise any non-empty page advances
            // itemOffset by its own size (offset 20 plus a 7-row page gives 27) and keeps paging,
            // and only an empty page ends it.
            Boolean noMoreItems;
            if (searching) {
                noMoreItems = this.noMoreItems;
            } else if (pageItems != null && pageItems.size() != 0) {
                this.itemOffset += pageItems.size();
                noMoreItems = false;
            } else {
                noMoreItems = true;
            }
            this.noMoreItems = noMoreItems;

            adapter.notifyDataSetChanged();
            if (items != null && items.size() == 0)
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);

            requesting = false;
            searching = false;
            loading = false;
            progressBar.setVisibility(View.GONE);
            // When paging has ended, the row total replaces loadedCount if the two differ: 37 rows
            // with loadedCount 40 set it to 37 and call onMoved(37, 1). noMoreItems here is the
            // local value just computed.
            if (items != null && noMoreItems && loadedCount != items.size()) {
                this.loadedCount = this.items.size();
                this.pager.onMoved(this.loadedCount, 1);
            }
        }
    }

    /**
     * Splices a reloaded page into list at the first row whose getDepartment equals selectedDocId,
     * then broadcasts whether the detail screen should close. Example: with the selected row at 5,
     * a 3-row page that still contains it removes rows 5 to 7 and inserts 3 rows at 5. If the page
     * no longer contains it, rows 5 to 8 go and the list shrinks by one. An empty page removes
     * only the selected row. If no row matches, list is unchanged but the broadcast is still sent.
     */
    private void replaceDocument(final List list, final List pageItems) {
        int n = 0;
        int i;
        while (true) {
            if (n >= list.size()) {
                i = 0;
                break;
            }
            if (((WorkItem) list.get(n)).getDepartment().equals(this.selectedDocId)) {
                i = 1;
                break;
            }
            ++n;
        }
        if (i != 0) {

            int n2 = n;
            if (pageItems != null && pageItems.size() != 0) {
                // The reloaded rows start at the selected row while it is still listed. Once it
                // has left the list they start at the row after it, so one more row goes.
                n2 = n + pageItems.size();
                for (Object row : pageItems) {
                    if (this.selectedDocId.equals(((WorkItem) row).getDepartment())) {
                        n2--;
                        break;
                    }
                }
            }
            // Removes indices n through n2 inclusive, counting down so earlier indices stay
            // valid. Indices past the end throw and are only logged.
            for (int j = n2; j >= n; --j) {
                try {
                    list.remove(j);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            list.addAll(n, pageItems);
        }
        int k = 0;
        final Intent intent = new Intent("broadCastUpdateDocSignDetail");
        // k becomes 1 only when the page and list are both non-empty and some page row matches
        // selectedDocId; in every other case it stays 0.
        findSelected:
        {
            if (pageItems != null) {
                if (pageItems.size() != 0) {
                    if (list != null && list.size() != 0) {
                        for (int l = 0; ; ++l) {
                            if (l >= pageItems.size()) {
                                break findSelected;
                            }

                            if (((WorkItem) pageItems.get(l)).getDepartment().equals(this.selectedDocId)) {
                                k = 1;
                                break findSelected;
                            }
                        }
                    }
                }
            }
        }
        // the detail screen stays open only while the selected document is still in the new page
        final boolean closeMethod = k == 0;
        intent.putExtra("isCloseMethod", closeMethod);
        this.activity.sendBroadcast(intent);
    }

    /**
     * Picks the parser from httpMessage.getTimeout(), compared with the codes 10 and 11 that
     * loadPage and loadNormal set on their requests. A failed parse keeps the new empty ListItem,
     * and a failed page parse also clears searching, so a later reply is appended instead of
     * spliced.
     */
    private ListItem parseResponse(final HttpMessage httpMessage) {
        final ReviewApi reviewApi = new ReviewApi();
        ListItem listItem = new ListItem();
        switch (httpMessage.getTimeout()) {
            case 10: {
                try {
                    listItem = reviewApi.parseList(httpMessage, this.activity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    this.searching = false;
                }
                break;
            }
            case 11: {
                try {
                    listItem = reviewApi.parseIntResult(httpMessage, this.activity, RequestKeys.countTextSecretaryReject);
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                break;
            }
        }
        return listItem;
    }


    /**
     * Search counterpart of onListResponse, working on searchItems. A refresh clears the rows only
     * on success and when not splicing, a non-empty page sets searchOffset to the new list size,
     * and an empty page sets searchExhausted. Unlike the plain list, it reports no count to the
     * pager.
     */
    private void onSearchResponse(ServiceResult serviceResult) {
        loadingLayout.setVisibility(View.GONE);
        requesting = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);

        if (refreshing) {

            refreshing = false;
            listView.onRefreshComplete();
            if (searchItems != null && !searching && serviceResult.getCode() == 200) {
                searchItems.clear();
            }
        }
        if (serviceResult.getCode() != 200) {
            DialogUtils.showError(100, serviceResult.getMessage(), activity);
            loading = false;
        } else {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(serviceResult.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List pageItems = new ArrayList();
            try {
                final WorkItem workItem = new WorkItem();
                pageItems = workItem.parseItemsFiltered(jsonArray, this.nextSearchCursor);
                this.nextSearchCursor = workItem.getNextCursor();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (searching) {
                if (pageItems != null)
                    replaceDocument(this.searchItems, pageItems);
            } else if (pageItems != null) {
                this.searchItems.addAll(pageItems);
            }

            // searchOffset is the list size rather than a running sum: 20 rows plus a 5-row page
            // give 25.
            if (pageItems != null && pageItems.size() != 0) {
                this.searchOffset = this.searchItems.size();
                this.searchExhausted = false;
            } else {
                this.searchExhausted = true;
            }
            adapter.notifyDataSetChanged();
            if (this.searchItems != null && this.searchItems.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            requesting = false;
            searching = false;
            loading = false;
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The hint holds a count as text. After trimming, it is parsed and stored in searchPageIndex
     * in search mode, or in loadedCount otherwise, then reported through pager.onMoved(value, 1).
     * A non-numeric hint makes Integer.valueOf throw, which handleItem logs; the old value is kept
     * and the pager is not called.
     */
    private void applySearchIndex(final ListItem listItem) {
        String string = listItem.getHint().toString();
        string = string.trim();
        if (listItem.getHint() != null && string.length() > 0) {
            if (this.searchText != null && this.searchText.length() > 0) {
                this.searchPageIndex = Integer.valueOf(string);
                this.pager.onMoved(this.searchPageIndex, 1);
            } else {
                this.loadedCount = Integer.valueOf(string);
                this.pager.onMoved(this.loadedCount, 1);
            }
        }
    }

    /**
     * Merges an already parsed payload list into items. Unlike onListResponse, it ends paging on
     * any page shorter than pageSize and sets itemOffset to the list size. With pageSize 20 and 20
     * rows loaded, a 20-row page gives offset 40 and paging continues, while a 7-row page gives 27
     * and sets noMoreItems. A null payload ends paging and leaves the offset as it was.
     */
    private void onListResult(ListItem listItem) {
        this.loadingLayout.setVisibility(View.GONE);
        if (this.refreshing) {
            this.refreshing = false;
            this.listView.onRefreshComplete();
            // Rows are cleared only when the reply arrives, because loadDefaultList skips clearing
            // during a refresh; a splice keeps them.
            if (this.items != null && !this.searching) {
                this.items.clear();
            }
        }
        List payload = (List) listItem.getPayload();
        if (!this.searching) {
            if (payload != null) {
                if (this.items == null) {
                    this.items = new ArrayList();
                }
                this.items.addAll(payload);
            }
            Boolean noMoreItems;
            if (payload != null) {
                if (payload.size() >= this.pageSize) {
                    this.itemOffset = this.items.size();
                    noMoreItems = false;
                } else {
                    this.itemOffset = this.items.size();
                    noMoreItems = true;
                }
            } else {
                noMoreItems = true;
            }
            this.noMoreItems = noMoreItems;
        } else if (this.items != null && payload != null) {
            this.replaceDocument(this.items, payload);
        }
        this.adapter.notifyDataSetChanged();
        if (this.items != null && this.items.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        this.requesting = false;
        this.searching = false;
        this.loading = false;
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Same merge as onListResult but on searchItems, using searchOffset and searchExhausted; a
     * null payload marks the search exhausted.
     */
    private void onSearchResult(ListItem listItem) {
        this.loadingLayout.setVisibility(View.GONE);
        if (this.refreshing) {
            this.refreshing = false;
            this.listView.onRefreshComplete();
            if (this.searchItems != null && !this.searching) {
                this.searchItems.clear();
            }
        }
        List payload = (List) listItem.getPayload();
        if (!this.searching) {

            if (payload != null) {
                if (this.searchItems == null) {
                    this.searchItems = new ArrayList();
                }
                this.searchItems.addAll(payload);
            }
            if (payload != null) {
                if (payload.size() >= this.pageSize) {
                    this.searchOffset = this.searchItems.size();
                    this.searchExhausted = false;
                } else {
                    this.searchOffset = this.searchItems.size();
                    this.searchExhausted = true;
                }
            } else {
                this.searchExhausted = true;
            }
        } else if (this.searchItems != null && payload != null) {
            this.replaceDocument(this.searchItems, payload);
        }

        this.adapter.notifyDataSetChanged();
        if (this.searchItems != null && this.searchItems.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }

        this.requesting = false;
        this.loading = false;
        this.searching = false;
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Entry point for every reload. The mode comes from ElectronicSignFragment.searchText, which
     * startSearch copies into this fragment's searchText; the plain-list branch clears searchText
     * here. The progress bar is shown only when refreshing is not set.
     */
    final void refreshList() {
        this.loading = false;
        if (!this.refreshing) {
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.progressBar.setVisibility(View.GONE);
        }
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            this.startSearch();
        } else {
            this.searchText = "";
            this.loadDefaultList();
        }
    }

    /**
     * Starts a search from its first page. A changed text resets searchExhausted and drops the old
     * results, and the offset returns to 0 and the cursor to "," before the first page is
     * requested.
     */
    private void startSearch() {
        if (this.searchItems == null) {
            this.searchItems = new ArrayList();
        }
        if (!this.searchText.equals(ElectronicSignFragment.searchText)) {
            this.searchText = ElectronicSignFragment.searchText;
            this.searchExhausted = false;
            this.searchItems.clear();
        }
        if (!this.refreshing) {
            this.searchItems.clear();
        }
        this.emptyView.setVisibility(View.GONE);
        if (!this.refreshing && this.searchItems != null && this.searchItems.size() > 0) {
            this.progressBar.setVisibility(View.GONE);
            if (this.loadedCount == 0) {
                this.loadNormal();
            } else {
                this.pager.onMoved(this.loadedCount, 1);
            }
            this.requesting = false;
            return;
        }
        this.searchOffset = 0;
        // Only an ordinary load rebuilds the adapter over searchItems. During a pull refresh or a
        // splice, the adapter keeps the list it currently shows.
        if (!this.searching && !this.refreshing) {
            this.searchItems.clear();
            this.adapter = new DocumentSignAdapter(this.activity, this.searchItems, this, false, false);
            this.listView.setAdapter(this.adapter);
        }
        this.nextSearchCursor = ",";
        this.loadPage(this.searchOffset);
    }

    /**
     * Starts the plain list over: the offset and cursor are reset, a count request goes out
     * through loadNormal and the first page through loadPage(0). Rows are cleared and the adapter
     * pointed back at items only for an ordinary load, and items must already exist, as initViews
     * ensures.
     */
    private void loadDefaultList() {
        if (!this.searching && !this.refreshing) {
            this.items.clear();
            if (this.adapter == null) {
                this.adapter = new DocumentSignAdapter(this.activity, this.items, this, false, false);
                this.listView.setAdapter(this.adapter);
            } else {
                this.adapter.updateItems(this.items);
                this.adapter.notifyDataSetChanged();
            }
        }
        this.emptyView.setVisibility(View.GONE);
        this.itemOffset = 0;
        this.loadNormal();
        this.nextPageCursor = ",";
        this.loadPage(this.itemOffset);
    }

    /**
     * Requests the total count for the current searchText with request code 11; the reply arrives
     * in onItemChanged or handleItem and is passed to the pager. When offline, it shows the
     * network error and hides the indicators, and during a refresh it clears refreshing and ends
     * the pull animation 500 ms later through DelayedStopRefreshSecond.
     */
    final void loadNormal() {
        if (!AppUtils2.isNetworkAvailable(this.activity)) {
            DialogUtils.showError(-1, "", this.activity);
            this.progressBar.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.GONE);
            if (this.refreshing) {
                this.refreshing = false;
                new Handler().postDelayed(new DelayedStopRefreshSecond(this), 500L);
            }
        } else {
            final ReviewApi reviewApi = new ReviewApi();
            final ServerRequest serverRequest = new ServerRequest();
            serverRequest.setRequestCode(11);
            // Size and offset are empty here, and the last argument is "1" where page requests
            // pass "0".
            final Map<String, String> buildSearchParams = reviewApi.buildSearchParams("1", this.searchText, "", "", "1");
            serverRequest.executeRequest(this.activity, buildSearchParams, "textAction.searchText", this);
        }
    }


    /**
     * Sends one page request with code 10. A splice reloads from searchPosition instead of
     * offsetIndex; any other load asks for pageSize rows from offsetIndex with the current
     * searchText, which is empty for the plain list.
     */
    void loadPage(int offsetIndex) {
        // Only the newest page request is tracked: the previous one is marked cancelled and
        // dropped before a new one is made.
        if (request != null) {
            request.setCancelled(true);
            request = null;
        }
        if (!AppUtils2.isNetworkAvailable(this.activity)) {
            DialogUtils.showError(-1, "", this.activity);
            this.progressBar.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.GONE);
            // When offline during a refresh, refreshing is cleared at once and the pull animation
            // ends 500 ms later through DelayedStopRefresh. requesting is cleared so that
            // scrolling can retry.
            if (this.refreshing) {
                this.refreshing = false;
                new Handler().postDelayed(new DelayedStopRefresh(this), 500L);
            }
            this.requesting = false;
        } else {
            // clientId records when the request started; onItemChanged logs it with the finish
            // time for listed users.
            this.clientId = AppUtils2.getCurrentTimestamp();
            final ReviewApi reviewApi = new ReviewApi();
            this.request = new ServerRequest();
            this.request.setRequestCode(10);
            if (this.searching) {
                offsetIndex = this.searchPosition;
                // n marks the end of the reloaded window. When the list holds no more than n rows,
                // only the rows from searchPosition to the end are requested. With a page size of
                // 20, searchPosition 30 and 45 rows, 45 <= 50, so 15 rows are asked for from
                // offset 30.
                final int n = this.searchPosition + GlobalInfo.DEFAULT_PAGE_SIZE;
                if (this.searchText != null && this.searchText.length() != 0) {
                    int requestSize = GlobalInfo.DEFAULT_PAGE_SIZE;
                    if (this.searchItems.size() <= n) {
                        requestSize = this.searchItems.size() - this.searchPosition;
                    }
                    final StringBuilder sb = new StringBuilder("");
                    sb.append(requestSize);
                    final StringBuilder sb2 = new StringBuilder("");
                    sb2.append(offsetIndex);
                    final Map<String, String> buildSearchParams = reviewApi.buildSearchParams("1", this.searchText, sb.toString(), sb2.toString(), "0");
                    this.request.executeRequest(this.activity, buildSearchParams, "textAction.searchText", this);
                    return;
                }
                // Same window calculation for the plain list, measured against items.
                int requestSize = GlobalInfo.DEFAULT_PAGE_SIZE;
                if (this.items.size() <= n) {
                    requestSize = this.items.size() - this.searchPosition;
                }
                final StringBuilder sb3 = new StringBuilder("");
                sb3.append(requestSize);
                final StringBuilder sb4 = new StringBuilder("");
                sb4.append(offsetIndex);
                final Map<String, String> buildSearchParams = reviewApi.buildSearchParams("1", this.searchText, sb3.toString(), sb4.toString(), "0");
                this.request.executeRequest(this.activity, buildSearchParams, "textAction.searchText", this);
            } else {
                // pageSize returns to the default before every non-splice request; onListResult
                // and onSearchResult also use it as the threshold for ending paging.
                this.pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
                // Both arms build the same parameters, and the mode is carried in searchText.
                if (this.searchText == null || this.searchText.length() == 0) {
                    final StringBuilder sb5 = new StringBuilder("");
                    sb5.append(this.pageSize);
                    final StringBuilder sb6 = new StringBuilder("");
                    sb6.append(offsetIndex);
                    final Map<String, String> buildSearchParams = reviewApi.buildSearchParams("1", this.searchText, sb5.toString(), sb6.toString(), "0");
                    this.request.executeRequest(this.activity, buildSearchParams, "textAction.searchText", this);
                } else {
                    final StringBuilder sb7 = new StringBuilder("");
                    sb7.append(this.pageSize);
                    final StringBuilder sb8 = new StringBuilder("");
                    sb8.append(offsetIndex);
                    final Map<String, String> buildSearchParams = reviewApi.buildSearchParams("1", this.searchText, sb7.toString(), sb8.toString(), "0");
                    this.request.executeRequest(this.activity, buildSearchParams, "textAction.searchText", this);
                }
            }
        }
    }

    /**
     * Stores a count supplied by the caller in the counter for the current mode, without notifying
     * the pager.
     */
    public void setIndex(int searchPageIndex) {
        if (this.searchText != null && this.searchText.length() > 0) {
            this.searchPageIndex = searchPageIndex;
        } else {
            this.loadedCount = searchPageIndex;
        }
    }

    /**
     * Receives ServiceResult replies. Status 10 is a page and is routed by mode; status 11 is a
     * count, which is trimmed, parsed and passed to pager.onMoved.
     */
    @Override
    public void onItemChanged(int status, ServiceResult x) {
        switch (status) {
            case 10:
                if (this.searchText != null && this.searchText.length() > 0) {
                    this.onSearchResponse(x);
                } else {
                    this.onListResponse(x);
                }
                // user_vip is a comma-separated list wrapped in commas, so ",12," matches whole
                // entries only and not the inside of ",123,". Matching users get a logged event
                // with the request's start time, end time and result code.
                if (this.activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.logActionEvent(this.activity, "textAction.searchText", clientId, AppUtils2.getCurrentTimestamp(), "", x.getCode() + "");
                }
                break;
            case 11:
                String string = x.getData().toString();
                string = string.trim();
                if (string != null && string.length() > 0) {
                    if (this.searchText != null && this.searchText.length() > 0) {
                        // A non-numeric count is logged and the old value is kept, but that value
                        // is still sent to the pager.
                        try {
                            this.searchPageIndex = Integer.valueOf(string);
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                        this.pager.onMoved(this.searchPageIndex, 1);
                    } else {
                        try {
                            this.loadedCount = Integer.valueOf(string);
                        } catch (Exception ex3) {
                            ex3.printStackTrace();
                        }
                        this.pager.onMoved(this.loadedCount, 1);
                    }
                }
                break;
        }
    }

    @Override
    public void onStart2(int n, String message, boolean show2Button, boolean autoHide) {
    }

    /**
     * Runs after an action on an item. autoHide shows message, and show2Button removes the handled
     * row and lowers the count by one.
     */
    @Override
    public void onStartWithFlag(int n, String message, boolean show2Button, boolean autoHide, int removePosition) {
        if (autoHide) {
            DialogHelper.showMessageDelayed(this.activity, message);
        }

        if (show2Button) {
            // remove the handled item
            if (removePosition >= this.adapter.getItems().size()) {
                removePosition = this.adapter.getItems().size() - 1;
            }
            for (int i = removePosition; i >= 0; i--) {
                if (((WorkItem) this.adapter.getItems().get(i)).getDepartment().equals(AppUtils2.getSignId())) {
                    this.adapter.getItems().remove(i);
                    break;
                }
            }
            this.adapter.notifyDataSetChanged();

            // searchPageIndex is decremented in search mode while it is non-zero; otherwise
            // loadedCount is decremented if non-zero, so neither counter goes below 0.
            if (this.searchText != null && this.searchText.length() > 0 && this.searchPageIndex != 0) {
                --this.searchPageIndex;
                this.pager.onMoved(this.searchPageIndex, 1);
            } else if (this.loadedCount != 0) {
                --this.loadedCount;
                this.pager.onMoved(this.loadedCount, 1);
            }
        }
    }

    /**
     * pager must be set before any count reply or item removal, because those call pager.onMoved
     * directly.
     */
    public void setPager(final ValueListener pager) {
        this.pager = pager;
    }

    /**
     * Receives HttpMessage replies. A parsed position of 200 goes to handleItem. Any other
     * position shows an error and resets flags and indicators, but only while attached and not for
     * count replies (11), which fail silently.
     */
    @Override
    public void onRequest(HttpMessage httpMessage) {
        final ListItem parseResponse = this.parseResponse(httpMessage);
        if (parseResponse.getPosition() != 200) {
            if (this.getActivity() != null && httpMessage.getTimeout() != 11) {
                DialogUtils.showError(parseResponse.getPosition(), parseResponse.getLabel(), this.activity);
                this.requesting = false;
                this.refreshing = false;
                this.searching = false;
                this.listView.onRefreshComplete();
                this.progressBar.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.GONE);
            }
        } else {
            this.handleItem(parseResponse);
        }
    }

    /**
     * Handles transport failures for page requests and ignores count requests (11). The status
     * maps to -1, 500 or, for any other value, 404 for the dialog, which is shown only while
     * attached and visible. Flags and indicators are reset even when no dialog is shown.
     */
    @Override
    public void onResponse(HttpResponse httpResponse) {
        if (httpResponse.getRequestCode() != 11) {
            this.requesting = false;
            this.refreshing = false;
            this.searching = false;
            int n;
            if (httpResponse.getStatusCode() == -1) {
                n = -1;
            } else if (httpResponse.getStatusCode() == 500) {
                n = 500;
            } else {
                n = 404;
            }
            if (this.getActivity() != null && this.visibleToUser) {
                DialogUtils.showError(n, "", this.activity);
            }
            this.progressBar.setVisibility(View.GONE);
            this.listView.onRefreshComplete();
            this.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
    }

    /**
     * Public equivalent of the pull-down gesture: the load is marked busy and as a refresh, so its
     * reply replaces the rows.
     */
    public void pullRefresh() {
        this.refreshing = true;
        this.requesting = true;
        this.loadingLayout.setVisibility(View.GONE);
        this.refreshList();
    }

    /**
     * Reloads from scratch with the progress bar visible. For the plain list it first drops any
     * search rows and cancels the in-flight page request, and then loadDefaultList rebuilds from
     * offset 0.
     */
    public void resetAndLoad() {
        this.progressBar.setVisibility(View.VISIBLE);
        this.requesting = true;
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() != 0) {
            this.startSearch();
        } else {
            this.searchText = "";
            if (this.searchItems != null) {
                this.searchItems.clear();
            }
            if (this.request != null) {
                this.request.setCancelled(true);
                this.request = null;
            }
            this.loadDefaultList();
        }
    }

    /**
     * Reloads the window around the row the adapter points at and keeps the rest of the list. The
     * adapter's offset and keyword become searchPosition and selectedDocId. With refreshing and
     * searching both set, the reply goes through replaceDocument instead of clearing the list.
     */
    public void searchAndLoad() {
        this.refreshing = true;
        this.searching = true;
        this.searchPosition = this.adapter.getOffset();
        this.selectedDocId = this.adapter.getKeyword();
        this.refreshList();
    }

    /**
     * The host must be a VOfficeActivity or the cast throws; activity is needed by initViews and
     * by every request.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (VOfficeActivity) activity;
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AppUtils2.applyLocale(this.activity);
    }

    /**
     * viewCreated is set only after initViews, so setUserVisibleHint never touches views that are
     * not yet bound.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.document_sign_list, viewGroup, false);
        this.initViews(inflate);
        this.viewCreated = true;
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Acts each time the fragment becomes visible with its view built. With no request in flight,
     * it marks one busy and reloads through refreshList. If a request is running and no pull
     * refresh is, it only shows the progress bar, and only when the network is available.
     */
    @Override
    public void setUserVisibleHint(final boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        this.visibleToUser = visibleToUser;
        if (this.visibleToUser && this.viewCreated) {
            if (!this.requesting) {
                this.requesting = true;
                this.refreshList();
            } else if (!this.refreshing && AppUtils2.isNetworkAvailable(this.activity)) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
