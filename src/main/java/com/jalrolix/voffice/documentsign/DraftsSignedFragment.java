/*
 * Shows documents to sign in one tab and loads them lazily, the first time the tab is visible
 * after its view exists. loadData chooses list or search mode, and loadList or loadSearch resets
 * rows and cursor before requestData sends one page request with code 12. For filter -1,
 * fetchTotalCount also sends a separate count request. Both responses return through
 * onItemChanged, which hands pages to onListLoaded or onSearchLoaded and counts to pageLoader. The
 * loading and refreshing flags, shared by refresh, reload, resetAndLoad and setUserVisibleHint,
 * keep one page load running at a time.
 */
package com.jalrolix.voffice.documentsign;

import android.app.Activity;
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
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Paged list of documents to sign, with two modes. When keyword is empty it fills documents using
 * offset, cursor and totalCount. Otherwise it fills searchResults using searchCount, searchCursor
 * and searchOffset. One adapter is shared and swapped between the two lists.
 */
public class DraftsSignedFragment extends Fragment implements ItemChangeListener, TaskListener {

    PullToRefreshListView listView;
    String userKey;
    /**
     * Holds the page request in flight so that requestData and reload can cancel it. The count
     * request is never stored here.
     */
    ServerRequest request;
    LinearLayout loadingLayout;
    /**
     * Rows for list mode. The adapter is bound to this list until a search swaps in searchResults.
     */
    List documents;
    /**
     * Rows for search mode. It is created lazily by loadSearch and is null until the first search.
     */
    List searchResults;
    private DocumentSignAdapter adapter;
    private ProgressBar progressBar;
    private TextView noDataView;
    private VOfficeActivity activity;
    /**
     * Last first-visible row seen by DraftsSignedScrollListener, which compares it on each scroll to set
     * scrollingDown.
     */
    int scrollPosition = 0;
    boolean scrollingDown = false;
    /**
     * Sent as the page size in every page request.
     */
    protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * Reset to 0 by loadList, grown by the number of rows each list page brings, and sent as the
     * paging offset by requestData.
     */
    protected int offset = 0;
    /**
     * Set by onListLoaded when a list page comes back empty or cannot be parsed.
     */
    Boolean noMoreData = false;
    /**
     * Cleared at the start of loadData and whenever a page response is handled.
     */
    protected Boolean isLoading = false;
    /**
     * Sent as the filter code in both page and count requests.
     */
    private int category = 0;
    /**
     * Empty means list mode. loadSearch copies ElectronicSignFragment.searchText into it, and
     * loadData or reload empties it again.
     */
    String keyword = "";
    /**
     * The list-mode total reported to pageLoader. It comes from the count response or setTotal and
     * drops by one on each removal.
     */
    int totalCount = 0;
    /**
     * Set once onCreateView has built the views, so that setUserVisibleHint never starts a load
     * that needs views before they exist.
     */
    private boolean viewCreated = false;
    /**
     * Receives every count as onMoved(count, 45). It is called without a null check, so it must be
     * set before a count response, a removal or an end-of-list correction arrives.
     */
    private ValueListener pageLoader;
    /**
     * True from refresh until the next page response or a failed network check. While it is set,
     * loads keep the current rows and hide the centre spinner.
     */
    private boolean refreshing = false;
    /**
     * Guards against overlapping page loads. It is set before a request starts and cleared when a
     * list response arrives or the network check fails.
     */
    boolean loading = false;
    private boolean visibleToUser = false;
    private final int limit = 12;
    /**
     * Paging cursors start at "," and are reset to "," whenever a list or search starts over.
     * After each page they take the value WorkItem returns.
     */
    private String cursor = ",";
    private String searchCursor = ",";

    public static DraftsSignedFragment newInstance() {
        return new DraftsSignedFragment();
    }

    /**
     * documents and the adapter are created only when missing, so a view built again reuses the
     * earlier rows and adapter.
     */
    private void initViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);

        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);

        progressBar = (ProgressBar) view.findViewById(R.id.prBar);
        noDataView = (TextView) view.findViewById(R.id.tvNodata);

        DraftsSignedRefreshListener refreshListener = new DraftsSignedRefreshListener(this);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnScrollListener(new DraftsSignedScrollListener(this));
        if (documents == null) {
            documents = new ArrayList();
        }
        if (adapter == null) this.adapter = new DocumentSignAdapter(activity, documents, this, false, false);
        listView.setAdapter(adapter);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a VOfficeActivity, otherwise this cast throws ClassCastException.
        this.activity = (VOfficeActivity) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.document_sign_list, container, false);
        initViews(view);
        viewCreated = true;
        // Covers the case where setUserVisibleHint(true) arrived before the view existed. That
        // call skipped loading, so it happens here.
        if (visibleToUser && !loading) {
            loading = true;
            loadData();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Request code 12 carries a page of rows, and 15811178 carries the total count as plain text.
     * Any other code is ignored.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        if (requestCode != 12) {
            // response of the total count request
            if (requestCode == 15811178) {
                // An empty count body leaves the stored totals unchanged and sends nothing to
                // pageLoader.
                String count = result.getData().toString().trim();
                if (count != null && count.length() > 0) {
                    // While a search is active, the count is stored in searchOffset rather than
                    // totalCount. The value that was already there is reported if parsing fails.
                    if (keyword != null && keyword.length() > 0) {
                        try {
                            searchOffset = Integer.valueOf(count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pageLoader.onMoved(searchOffset, 45);
                    } else {
                        try {
                            totalCount = Integer.valueOf(count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pageLoader.onMoved(totalCount, 45);
                    }
                }
            }
        } else {
            // The keyword at the moment the response arrives picks the target list, not the
            // keyword the request was sent with.
            if (keyword != null && keyword.length() > 0) {
                onSearchLoaded(result);
            } else {
                onListLoaded(result);
            }
            // The request is logged only when the user id, wrapped in commas, appears inside the
            // comma-separated user_vip resource string.
            if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                // userKey is the timestamp taken when requestData sent the request, so the log
                // entry pairs the send time with the response code.
                AppUtils2.logRequest(activity, "textAction.searchText", userKey, AppUtils2.getCurrentTimestamp(), "", "" + result.getCode());
            }
        }
    }

    @Override
    public void onStart2(int status, String errorMessage, boolean isPrivate, boolean removeConfig) {

    }

    /**
     * flag is the position of the removed row. It is clamped to the last index, and the search
     * then walks backwards to the nearest row whose department equals AppUtils2.getSignId(). Only
     * one row is removed.
     */
    @Override
    public void onStartWithFlag(int status, String errorMessage, boolean removeItem, boolean showMessage, int flag) {

        if (showMessage)
            DialogHelper.showMessageDelayed(activity, errorMessage);
        if (!removeItem) return;
        int selectedIndex = flag;
        // Example: with 5 rows and flag 7, the search starts at index 4. With no rows,
        // selectedIndex becomes -1 and the loop does not run.
        if (selectedIndex >= adapter.getItems().size())
            selectedIndex = adapter.getItems().size() - 1;
        for (int i = selectedIndex; i >= 0; i--) {
            // adapter.getItems() is whichever list the adapter currently holds, documents in list
            // mode or searchResults in search mode.
            if (((WorkItem) adapter.getItems().get(i)).getDepartment().equals(AppUtils2.getSignId())) {
                adapter.getItems().remove(i);
                break;
            }
        }
        // The refresh and the count decrement below run even when the loop removed nothing.
        adapter.notifyDataSetChanged();
        // The shown count goes down by one after a removal. The list count never drops below zero.
        // In search mode with searchOffset at 0, the list count is decremented instead.
        if (keyword != null && keyword.length() > 0 && searchOffset != 0) {
            this.searchOffset--;
            pageLoader.onMoved(searchOffset, 45);
        } else {
            if (totalCount == 0) {
                return;
            }
            totalCount--;
            pageLoader.onMoved(totalCount, 45);
        }

    }

    @Override
    public void onFinish() {
    }

    /**
     * The offset parameter is not used when building params; the offset field is used instead.
     * Search pages therefore also send the list offset.
     */
    final void requestData(int offset) {
        // A request still in flight is cancelled so that a late response cannot append to a list
        // that has already been reset.
        if (request != null) {
            request.setCancelled(true);
            request = null;
        }
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showError(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                // RefreshDoneRunnable goes to a Handler on the calling thread's looper and runs
                // 500 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new RefreshDoneRunnable(this), 500);
            }
            // loading is cleared here so that a later scroll or visibility change can retry once
            // the network is back.
            loading = false;
            return;
        }
        // A new timestamp for each request. onItemChanged later logs it with the response.
        userKey = AppUtils2.getCurrentTimestamp();
        DisplayState state = new DisplayState();
        state.position = 12;
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        Map params = null;

        request = new ServerRequest();
        // Code 12 is the one onItemChanged routes to onListLoaded or onSearchLoaded.
        request.setRequestCode(12);

        String office = "45";
        String filterCode = "";
        // Both branches send category as the filter code. Only category 0 also passes
        // ElectronicSignFragment.filterType.
        if (category == 0) {
            office += "";
            filterCode = "" + category;
            // Arguments run office, filter code, keyword, user email, page size, offset, then
            // fixed values. An empty keyword gives a list page and a non-empty one gives a search
            // page.
            params = builder.buildFilterParams(office, filterCode, keyword, "" + GlobalInfo.userEmail, "" + pageSize, "" + offset, 1 + "", "" + ElectronicSignFragment.filterType, "0");
        } else {
            office += "";
            filterCode = "" + category;
            params = builder.buildFilterParams(office, filterCode, keyword, "" + GlobalInfo.userEmail, "" + pageSize, "" + offset, 1 + "", "", "0");
        }
        // This fragment is the listener, so the response comes back through onItemChanged.
        request.executeRequest(activity, params, "textAction.searchText", this);
    }

    /**
     * This sends a separate count request. Its empty paging fields and trailing "1" differ from
     * requestData. It does not touch loading or cancel request.
     */
    final void fetchTotalCount() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showError(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                Handler handler = new Handler();
                // This is the only place OwnerStatusRunnable is posted. The 500 ms delay matches
                // the one requestData uses for RefreshDoneRunnable.
                handler.postDelayed(new OwnerStatusRunnable(this), 500);
            }
            return;
        }
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        ServerRequest countRequest = new ServerRequest();
        countRequest.setRequestCode(15811178);
        String office = "45";
        String filterCode = "";
        office += "";
        filterCode = "" + category;
        // The count request always sends an empty keyword and empty paging fields, so it counts
        // for the category alone and ignores the current search.
        Map params = builder.buildFilterParams(office, filterCode, "", "" + GlobalInfo.userEmail, "", "", "", "-1", "1");

        // The response arrives in onItemChanged with code 15811178.
        countRequest.executeRequest(activity, params, "textAction.searchText", this);
    }

    /**
     * Chooses search or list mode from the shared ElectronicSignFragment.searchText, not from
     * keyword.
     */
    private void loadData() {
        isLoading = false;
        if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            loadSearch();
        } else {
            keyword = "";
            loadList();
        }
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * Appends one list page, moves offset and cursor forward, and updates the empty view. It also
     * clears the loading flags so that the next page can be requested.
     */
    private void onListLoaded(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        loading = false;

        // Called on every response, including errors, so the pull header never stays open.
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);

        // On a pull refresh the old rows were kept until now so the list did not flash empty. They
        // are dropped here, just before the new page is added.
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (documents != null && result.getCode() == HttpURLConnection.HTTP_OK)
                documents.clear();
        }

        // On an HTTP error the refresh and loading state has already been cleared above, so the
        // list is left as it was.
        if (result.getCode() != HttpURLConnection.HTTP_OK) {
            DialogUtils.showError(100, result.getMessage(), activity);
            isLoading = false;
            return;
        }

        JSONArray workflowArray = null;
        try {
            // If the body is not a JSON array, workflowArray stays null and the parse below is
            // still attempted.
            workflowArray = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List items = new ArrayList();
        try {
            WorkItem workItem = new WorkItem();
            // The current cursor goes in and the new one is read back. If parseList throws, cursor
            // keeps its old value and items stays the empty list, which then ends paging.
            items = workItem.parseList(workflowArray, cursor);
            cursor = workItem.getCursor();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (items != null) {
            if (documents == null)
                documents = new ArrayList();
            documents.addAll(items);
        }

        // An empty or unparsable page ends paging. offset only grows by the number of rows that
        // actually arrived.
        noMoreData = (items == null || items.size() == 0);
        if (!noMoreData) {
            // Example: offset 0 plus a page of 20 rows gives 20 as the offset of the next request.
            offset += items.size();
        }

        // The adapter may be holding documents, so it is told about the rows added above.
        adapter.notifyDataSetChanged();
        if (documents != null) {
            if (documents != null && documents.size() == 0)
                noDataView.setVisibility(View.VISIBLE);
            else
                noDataView.setVisibility(View.GONE);
        }

        loading = false;
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        // When paging ends with the filter at -1, the rows actually loaded correct a server total
        // that no longer agrees. For example, a server total of 30 with 28 rows loaded reports 28.
        if (documents != null && noMoreData && totalCount != documents.size() && ElectronicSignFragment.filterType == -1) {
            totalCount = documents.size();
            pageLoader.onMoved(totalCount, 45);
        }
    }

    /**
     * Starts list mode over from the first page, dropping any search state still held by the
     * adapter.
     */
    private void loadList() {
        // A pull refresh keeps the rows on screen. onListLoaded clears them when the first page
        // comes back.
        if (!refreshing)
            documents.clear();
        if (adapter == null) {
            this.adapter = new DocumentSignAdapter(activity, documents, this, false, false);
            listView.setAdapter(adapter);
        } else
            adapter.replaceItems(documents);
        noDataView.setVisibility(View.GONE);
        offset = 0;
        // The total is fetched only for filter -1. Paging then restarts at offset 0 with a fresh
        // cursor.
        if (ElectronicSignFragment.filterType == -1)
            fetchTotalCount();
        cursor = ",";
        // offset was just set to 0, so the first page is requested.
        requestData(offset);
    }

    /**
     * Search counterpart of onListLoaded. It moves searchCursor, searchEnd and searchCount forward
     * and never touches offset, totalCount or noMoreData.
     */
    private void onSearchLoaded(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        loading = false;

        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);

        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchResults != null && result.getCode() == HttpURLConnection.HTTP_OK)
                searchResults.clear();
        }

        if (result.getCode() != HttpURLConnection.HTTP_OK) {
            DialogUtils.showError(100, result.getMessage(), activity);
            isLoading = false;
            return;
        }

        JSONArray workflowArray = null;
        try {
            workflowArray = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List items = new ArrayList();
        try {
            WorkItem workItem = new WorkItem();
            items = workItem.parseList(workflowArray, searchCursor);
            searchCursor = workItem.getCursor();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the list path, a null searchResults is not recreated here, so rows are dropped
        // silently in that case.
        if (items != null && searchResults != null) {
            searchResults.addAll(items);
        }
        // This local shadows the noMoreData field, so search results never change list-mode
        // paging.
        boolean noMoreData = (items == null || items.size() == 0);
        if (noMoreData)
            searchEnd = true;
        else {
            if (searchResults != null) {
                // searchCount becomes the next search offset and counts every row loaded so far.
                searchCount = searchResults.size();
                searchEnd = false;
            }
        }

        // Refreshes the adapter, which holds searchResults in search mode.
        adapter.notifyDataSetChanged();
        if (searchResults != null) {
            if (searchResults != null && searchResults.size() == 0)
                noDataView.setVisibility(View.VISIBLE);
            else
                noDataView.setVisibility(View.GONE);
        }

        loading = false;
        isLoading = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Starts search mode over from its first page, with searchCount at 0 and a fresh searchCursor.
     */
    private void loadSearch() {
        if (searchResults == null)
            searchResults = new ArrayList();
        // A new keyword resets the end-of-results flag and the rows. The same keyword is reloaded
        // from the start unless this is a refresh.
        if (!keyword.equals(ElectronicSignFragment.searchText)) {
            keyword = ElectronicSignFragment.searchText;

            searchEnd = false;
            searchResults.clear();

        }

        if (!refreshing)
            searchResults.clear();
        noDataView.setVisibility(View.GONE);
        // searchCount counts rows loaded by the current search and is rebuilt from searchResults
        // after each page.
        searchCount = 0;
        if (adapter == null) {
            this.adapter = new DocumentSignAdapter(activity, searchResults, this, false, false);
            listView.setAdapter(adapter);
        } else
            adapter.replaceItems(searchResults);
        // The cursor is reset before requestData so that the first search page starts from the
        // beginning.
        searchCursor = ",";
        requestData(searchCount);
    }

    /**
     * Must be called before any count reaches onItemChanged or onStartWithFlag, because neither
     * checks pageLoader for null.
     */
    public void setPageLoader(ValueListener pageLoader) {
        this.pageLoader = pageLoader;

    }

    /**
     * Called from the pull gesture. loading is set first so that scrolling cannot start a second
     * load during the refresh.
     */
    public void refresh() {
        refreshing = true;
        loading = true;
        loadingLayout.setVisibility(View.GONE);
        loadData();
    }

    /**
     * searchOffset holds the search-mode total reported to pageLoader, set by the count response
     * or setTotal and decremented on removal. searchCount is the number of search rows loaded.
     */
    int searchOffset = 0, searchCount = 0;

    /**
     * Uses the same rule as the count response: a non-empty keyword stores the total in
     * searchOffset, otherwise in totalCount.
     */
    public void setTotal(int total) {
        if (keyword != null && keyword.length() > 0)
            this.searchOffset = total;
        else
            totalCount = total;
    }

    /**
     * Restarts the current mode from its first page with the spinner shown. loading is set first
     * so that scroll and visibility changes do not start a second load.
     */
    public void reload() {
        progressBar.setVisibility(View.VISIBLE);
        loading = true;
        if (ElectronicSignFragment.searchText == null || ElectronicSignFragment.searchText.length() == 0) {
            keyword = "";
            if (searchResults != null)
                searchResults.clear();
            // In list mode the pending request is cancelled and stale search rows are dropped.
            // requestData would also cancel any pending request on its own.
            if (request != null) {
                request.setCancelled(true);
                request = null;
            }
            loadList();
        } else {
            loadSearch();
        }
    }

    /**
     * position is ignored. Rows are cleared at once, and a new load starts only if none is
     * running.
     */
    public void resetAndLoad(int position) {
        // The rows go at once. If a load is already running, its response fills the emptied list.
        documents.clear();
        if (!loading) {
            loading = true;
            loadData();
        } else if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Set when a search page comes back empty or cannot be parsed, and cleared by a new keyword or
     * by a non-empty page.
     */
    boolean searchEnd = false;
    String filter = "";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored even before the view exists, so that onCreateView can start the
        // deferred load.
        visibleToUser = isVisibleToUser;
        // Data loads lazily, on the first time the page is shown after its view exists. A running
        // load only shows the spinner, and only when online and not refreshing.
        if (visibleToUser && viewCreated) {
            if (!loading) {
                loading = true;
                loadData();
            } else if (!refreshing && AppUtils2.isNetworkAvailable(activity)) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
