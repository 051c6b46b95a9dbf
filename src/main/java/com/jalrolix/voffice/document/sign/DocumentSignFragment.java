/*
 * Shows the work items waiting to be signed as a pull-to-refresh list, loaded page by page from
 * the textAction.searchText request. The full list lives in documents and search hits live in
 * searchResults; the mode is chosen by whether ElectronicSignFragment.searchText is non-empty.
 * reload, refresh and the scroll listener call loadDocuments or loadReviewCount. Replies come back
 * through onRequest (parsed by ReviewApi and routed by request code), through onItemChanged as a
 * ServiceResult, or through onResponse on HTTP failure. The flags loading, refreshing, isAppending
 * and loadingMore are shared with the listener classes and are cleared on each reply path so later
 * loads can start.
 */
package com.jalrolix.voffice.document.sign;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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

public class DocumentSignFragment extends Fragment implements
        ItemChangeListener, TaskListener, HttpCallback {

    /**
     * Receives counts for the tab through onMoved; it is set by setTabCallback and used without a
     * null check, so it must be set before any count arrives.
     */
    ValueListener tabCallback;
    BroadcastReceiver signReceiver;
    VOfficeActivity activity;
    LinearLayout loadingLayout;
    private ProgressBar progressBar;
    /**
     * Count shown on the tab and the tab_review badge in list mode; while it is 0 the scroll
     * listener fetches it from the server.
     */
    int reviewCount = 0;
    protected int pageSize = GlobalInfo.pageSize;

    protected int documentOffset = 0;
    private TextView emptyView;
    PullToRefreshListView listView;
    /**
     * Rows of the full list; the adapter holds this same list, so clearing or adding here changes
     * what it shows once notified.
     */
    List documents;
    DocumentSignAdapter adapter;
    /**
     * Set true once a page comes back empty or short; the scroll listener only asks for the next
     * page while it is false.
     */
    Boolean hasMoreDocs = false;
    protected Boolean loadingMore = false;
    String searchText = "";

    private boolean viewCreated = false;
    boolean refreshing = false;
    /**
     * True while a list request is in flight; onCreateView, setUserVisibleHint and the scroll
     * listener do not start another load while it is set.
     */
    boolean loading = false;
    List searchResults;
    /**
     * firstVisibleItem and scrollingDown are written by SignListScrollListener on every scroll.
     */
    int firstVisibleItem = 0;
    boolean scrollingDown = false;
    // Check xem dang hien thi man hinh trong pager nao
    private boolean visibleToUser = false;
    private boolean isAppending = false; // click vao item vao detail ve thi can xoa ban ghi o detail
    /**
     * selectedDocId and selectedPosition are copied from the adapter in refreshFromDetail and set
     * the append-mode request range and the row mergeItems replaces.
     */
    private String selectedDocId = "";
    private int selectedPosition = 0;

    /**
     * Request codes: docListAction tags a page of items and reviewCountAction the count;
     * handleStateResult, onItemChanged and onResponse branch on them.
     */
    private final int docListAction = 10;
    private final int reviewCountAction = 11;

    /**
     * Cursors passed to parseItemsFiltered and replaced with its next cursor after each page; each
     * is reset to "," when its list restarts from offset 0.
     */
    private String docCursor = ",";
    private String reviewCursor = ",";
    String pageOffset = "";
    /**
     * Timestamp taken when each list request starts; onItemChanged passes it to logActionEvent as
     * the start time.
     */
    String sessionId;
    /**
     * The current list request; loadDocuments and refresh mark it cancelled before another one
     * starts.
     */
    ServerRequest request;
    int searchReviewCount = 0;
    int searchDocOffset = 0;
    /**
     * True once a search page returns fewer than pageSize rows or none; it stops the scroll
     * listener from paging the search.
     */
    boolean searchExhausted = false;


    /**
     * Routes a parsed reply by request code: list pages go to handleReviewPage in search mode and
     * to handleDocPage otherwise, and counts go to handleReviewCount. Exceptions are logged and
     * not rethrown, and the return value is always null.
     */
    private ListItem handleStateResult(ListItem listItem) {
        switch (listItem.getState().requestCode) {

            case docListAction:
                try {
                    if (searchText != null && searchText.length() > 0) {
                        handleReviewPage(listItem);
                    } else {
                        handleDocPage(listItem);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case reviewCountAction:
                try {
                    handleReviewCount(listItem);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
        return null;
    }

    public static DocumentSignFragment newInstance() {
        DocumentSignFragment list = new DocumentSignFragment();
        return list;
    }

    public DocumentSignFragment() {
        // The receiver is created once per fragment, so the same instance is registered and
        // unregistered across view recreations.
        signReceiver = new ReviewRemovedReceiver(this);
    }

    /**
     * When the fragment's view is recreated, documents and adapter are kept, so rows loaded
     * earlier survive; only the new list view gets the adapter again.
     */
    private void initViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        listView = (PullToRefreshListView) view
                .findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) view.findViewById(R.id.prBar);
        emptyView = (TextView) view.findViewById(R.id.tvNodata);

        listView.setOnRefreshListener(new SignListRefreshListener(this));
        listView.setOnScrollListener(new SignListScrollListener(this));

        if (documents == null) {
            documents = new ArrayList();
        }

        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, documents, this, true,
                    true);
        }

        listView.setAdapter(adapter);
    }


    /**
     * Handles a list page delivered as a ServiceResult. It mirrors handleDocPage but parses the
     * JSON itself and compares against GlobalInfo.DEFAULT_PAGE_SIZE.
     */
    @SuppressWarnings("unchecked")
    private void handleDocList(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        loading = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);

        // On pull-to-refresh the old rows are cleared only when a 200 reply arrives, so a failed
        // refresh keeps the list on screen; append mode never clears, because mergeItems replaces
        // rows in place.
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (documents != null && !isAppending && result.getCode() == 200) {
                documents.clear();
            }
        }

        if (result.getCode() != 200) {
            DialogUtils.showError(100, result.getMessage(), activity);
            loadingMore = false;
        } else {
            // A parse failure leaves array null. Any exception parseItemsFiltered then throws is
            // logged, and data keeps its empty list.
            JSONArray array = null;
            try {
                array = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List data = new ArrayList();
            try {
                WorkItem nti = new WorkItem();
                data = nti.parseItemsFiltered(array, docCursor);
                docCursor = nti.getNextCursor();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isAppending) {
                if (data != null) {
                    if (documents == null) {
                        documents = new ArrayList();
                    }
                    documents.addAll(data);
                }
                // Paging stops (hasMoreDocs true) when the page is empty or the whole list is
                // still below DEFAULT_PAGE_SIZE. With a page size of 20, a first page of 8 rows
                // ends paging, while a full 20 advances documentOffset by 20.
                if (data == null || data.size() == 0 || documents.size() < GlobalInfo.DEFAULT_PAGE_SIZE) {
                    hasMoreDocs = true;
                } else {
                    documentOffset = documentOffset + data.size();
                    hasMoreDocs = false;
                }
            } else {
                if (documents != null && data != null) {
                    mergeItems(documents, data);
                }
            }

            adapter.notifyDataSetChanged();

            //Set empty view
            if (documents != null && documents.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            loading = false;
            loadingMore = false;
            isAppending = false;
            progressBar.setVisibility(View.GONE);
            if (documents != null) {
                // The count comes from the list length only after paging has stopped, when the
                // whole list is loaded: 8 loaded rows set reviewCount to 8 and notify the tab and
                // badge, unless it was already 8.
                if (hasMoreDocs && reviewCount != documents.size()) {
                    reviewCount = documents.size();

                    tabCallback.onMoved(reviewCount, 0);

                    activity.updateBadge(reviewCount, "tab_review");
                }
            }
        }
    }

    /**
     * Replaces the selected row and the rows after it with the re-fetched rows, then tells the
     * detail screen whether the selected document came back. Only the first row whose department
     * equals selectedDocId is replaced; if none matches, the list is left unchanged but the
     * broadcast is still sent.
     */
    private void mergeItems(List items, List newItems) {
        // Xoa nhung item update
        for (int i = 0; i < items.size(); i++) {
            WorkItem signItem = (WorkItem) items.get(i);

            if (signItem.getDepartment().equals(selectedDocId)) {
                int doDung = i;
                if (newItems != null && newItems.size() != 0) {
                    // The removal starts newItems.size() rows past the selected row and walks back
                    // to it; indexes past the end throw and are skipped. For example, with i=3 and
                    // 5 new items, removal tries 8 down to 3. The new rows start at the selected
                    // row while it is still listed, so it then starts one row nearer.
                    doDung = doDung + newItems.size();
                    for (Object row : newItems) {
                        if (selectedDocId.equals(((WorkItem) row).getDepartment())) {
                            doDung--;
                            break;
                        }
                    }
                }
                // Removal runs from the highest index down, so earlier removals do not shift rows
                // still to be removed; the loop stops right after removing the selected row.
                for (int j = doDung; j >= 0; j--) {
                    String id = "";
                    try {
                        id = ((WorkItem) items.get(j)).getDepartment();
                        items.remove(j);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (id.equals(selectedDocId)) {
                        break;
                    }
                }

                // Merge du lieu moi trong detail ve vao
                items.addAll(i, newItems);
                break;
            }
        }

        // Bao cho man hinh detail biet item dang chon con trong du lieu moi hay khong
        Intent signedIntent = new Intent("broadCastUpdateDocSignDetail");
        // isCloseMethod is false only when the selected id appears among the new rows; empty new
        // rows or an empty list also send true.
        boolean isRefresh = false;

        if (newItems != null && newItems.size() != 0 && items != null && items.size() != 0) {
            for (int i = 0; i < newItems.size(); i++) {
                WorkItem signItem = (WorkItem) newItems.get(i);
                boolean isExist = false;
                if (signItem.getDepartment().equals(selectedDocId)) {
                    isExist = true;
                }

                if (isExist == true) {
                    isRefresh = true;
                    break;
                }
            }

            if (isRefresh) {
                signedIntent.putExtra("isCloseMethod", false);
                activity.sendBroadcast(signedIntent);
            } else {
                signedIntent.putExtra("isCloseMethod", true);
                activity.sendBroadcast(signedIntent);
            }
        } else {
            signedIntent.putExtra("isCloseMethod", true);
            activity.sendBroadcast(signedIntent);
        }
    }

    /**
     * Converts a raw reply into a ListItem by request code, which the reply carries in
     * getTimeout(). A failed list parse clears isAppending, so the next load is not treated as a
     * merge; any other code returns a new, empty ListItem.
     */
    private ListItem parseRequest(HttpMessage message) {
        ReviewApi wfApi = new ReviewApi();
        ListItem result = new ListItem();
        switch (message.getTimeout()) {
            case docListAction: {
                try {
                    result = wfApi.parseList(message, activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    isAppending=false;
                };
                break;
            }
            case reviewCountAction: {
                try {
                    result = wfApi.parseIntResult(message, activity, RequestKeys.countTextSecretaryWaitSign);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return result;
    }

    /**
     * Search-mode counterpart of handleDocList for ServiceResult replies; it writes into
     * searchResults and moves searchDocOffset to the result size after each non-empty page.
     */
    @SuppressWarnings("unchecked")
    private void handleReviewList(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        loading = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);

        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchResults != null && !isAppending && result.getCode() == 200) {
                searchResults.clear();
            }
        }

        if (result.getCode() != 200) {
            DialogUtils.showError(100, result.getMessage(), activity);
            loadingMore = false;
        } else {
            JSONArray array = null;
            try {
                array = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            List data = new ArrayList();
            try {
                WorkItem nti = new WorkItem();
                data = nti.parseItemsFiltered(array, reviewCursor);
                reviewCursor = nti.getNextCursor();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isAppending) {
                if (data != null) {
                    searchResults.addAll(data);
                }
                // Any non-empty page keeps search paging open here; only an empty page marks the
                // search exhausted.
                if (data == null || data.size() == 0) {
                    searchExhausted = true;
                } else {
                    searchDocOffset = searchResults.size();
                    searchExhausted = false;
                }
            } else {
                if (searchResults != null && data != null) {
                    mergeItems(searchResults, data);
                }
            }

            adapter.notifyDataSetChanged();

            //Set empty view
            if (searchResults != null && searchResults.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            loading = false;
            loadingMore = false;
            isAppending = false;
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the count from the reply's hint text. In search mode it updates only the tab count;
     * otherwise it also sets reviewCount and the tab_review badge. A non-numeric hint throws, and
     * handleStateResult logs it.
     */
    private void handleReviewCount(ListItem result) {
        String countText = result.getHint().toString().trim();
        if (result.getHint() != null && countText.length() > 0) {
            if (searchText != null && searchText.length() > 0) {
                searchReviewCount = Integer.valueOf(countText);
                tabCallback.onMoved(searchReviewCount, 0);
            } else {
                reviewCount = Integer.valueOf(countText);
                tabCallback.onMoved(reviewCount, 0);
                activity.updateBadge(reviewCount, "tab_review");
            }
        }
    }

    /**
     * Applies a parsed page to documents: a normal load appends the page, and an append-mode load
     * after detail merges it over the selected rows. On pull-to-refresh the old rows are cleared
     * first, except in append mode.
     */
    @SuppressWarnings("unchecked")
    private void handleDocPage(ListItem listItem) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (documents != null && !isAppending) {
                documents.clear();
            }
        }

        List data = (List) listItem.getPayload();

        if (!isAppending) {
            if (data != null) {
                if (documents == null) {
                    documents = new ArrayList();
                }
                documents.addAll(data);
            }
            // A page shorter than pageSize ends paging (hasMoreDocs true). With pageSize 20, 12
            // rows on top of 20 loaded stop paging with documentOffset 32, while a full 20 leaves
            // paging open. documentOffset becomes the list size after every non-null page.
            if (data == null) {
                hasMoreDocs = true;
            } else {
                if (data.size() < pageSize) {
                    hasMoreDocs = true;
                    documentOffset = documents.size();
                } else {
                    hasMoreDocs = false;
                    documentOffset = documents.size();
                }
            }
        } else {
            if (documents != null && data != null) {
                mergeItems(documents, data);
            }
        }

        adapter.notifyDataSetChanged();

        // Set empty view
        if (documents != null && documents.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        loading = false;

        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
        }
        // The load flags are cleared at the end, so the scroll listener and visibility changes can
        // start the next load.
        isAppending = false;
        loadingMore = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Picks the mode from ElectronicSignFragment.searchText. Non-empty runs searchDocs. Empty
     * clears the local searchText, which switches every handler back to list mode, and restarts
     * the list with resetDocs. The progress bar stays hidden during pull-to-refresh, because the
     * pull-to-refresh header is already showing.
     */
    final void reload() {
        loadingMore = false;

        if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (ElectronicSignFragment.searchText != null
                && ElectronicSignFragment.searchText.length() > 0) {
            searchDocs();
        } else {
            searchText = "";
            resetDocs();
        }
    }

    /**
     * Search-mode counterpart of handleDocPage: it applies the page to searchResults, creating the
     * list if needed. It marks the search exhausted when the page is null or shorter than
     * pageSize, such as 7 rows with pageSize 20.
     */
    private void handleReviewPage(ListItem listItem) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchResults != null && !isAppending) {
                searchResults.clear();
            }
        }

        List data = (List) listItem.getPayload();

        if (!isAppending) {
            if (data != null) {
                if (searchResults == null) {
                    searchResults = new ArrayList();
                }
                searchResults.addAll(data);
            }
            if (data != null) {
                if (data.size() >= pageSize) {
                    searchDocOffset = searchResults.size();
                    searchExhausted = false;
                } else {
                    searchDocOffset = searchResults.size();
                    searchExhausted = true;
                }
            } else {
                searchExhausted = true;
            }
        } else {
            if (searchResults != null && data != null) {
                mergeItems(searchResults, data);
            }
        }

        adapter.notifyDataSetChanged();

        // Set empty view
        if (searchResults != null && searchResults.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        loading = false;
        loadingMore = false;
        isAppending = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Starts a search load from offset 0. A changed search text is adopted, and it resets the
     * exhausted flag and the results. Outside a refresh a new adapter is bound to searchResults; a
     * pull-to-refresh keeps the rows until handleReviewPage clears them.
     */
    private void searchDocs() {
        if (searchResults == null) {
            searchResults = new ArrayList();
        }

        if (!searchText.equals(ElectronicSignFragment.searchText)) {
            searchText = ElectronicSignFragment.searchText;
            searchExhausted = false;
            searchResults.clear();
        }

        if (!refreshing) {
            searchResults.clear();
        }

        emptyView.setVisibility(View.GONE);

        if (!refreshing && searchResults != null && searchResults.size() > 0) {
            progressBar.setVisibility(View.GONE);

            if (reviewCount == 0) {
                loadReviewCount();
            } else {
                tabCallback.onMoved(reviewCount, 0);
            }

            loading = false;

            return;
        }

        searchDocOffset = 0;

        // Moi dieu kien chi cho phep reset data khi khong phai append mode
        if (!isAppending && !refreshing) {
            searchResults.clear();
            adapter = new DocumentSignAdapter(activity, searchResults,
                    this, true, true);
            listView.setAdapter(adapter);
        }
        // The cursor restarts with the search, so parseItemsFiltered reads the first page fresh.
        reviewCursor = ",";

        loadDocuments(searchDocOffset);
    }

    /**
     * Restarts the full list from offset 0 with a fresh cursor. A normal reload clears documents
     * and rebinds them now. A pull-to-refresh or append-mode reload keeps the rows visible until
     * handleDocPage clears or merges them.
     */
    private void resetDocs() {

        // Moi dieu kien chi cho phep reset data khi khong phai append mode
        if (!isAppending && !refreshing) {
            documents.clear();

            if (adapter == null) {
                adapter = new DocumentSignAdapter(activity, documents,
                        this, true, true);
                listView.setAdapter(adapter);
            } else {
                adapter.updateItems(documents);
                adapter.notifyDataSetChanged();
            }
        }

        emptyView.setVisibility(View.GONE);

        documentOffset = 0;

        if (refreshing) {
            activity.dispatchHide(-1, "tab_review");
        }

        docCursor = ",";
        loadDocuments(documentOffset);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a VOfficeActivity, since the cast throws otherwise and later
        // code calls its badge and dispatch methods.
        this.activity = (VOfficeActivity) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
    }

    /**
     * Asks the same textAction.searchText service for the count of matching items, tagged
     * reviewCountAction so the reply reaches the count handlers. Without a network it shows the
     * offline error and ends any pull-to-refresh after 500 ms.
     */
    final void loadReviewCount() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showError(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                new Handler().postDelayed(new StopRefreshDelayedRunnable(this), 500);
            }
            return;
        }

        String currencyId = "0";
        ReviewApi docApi = new ReviewApi();

        ServerRequest countRequest = new ServerRequest();
        countRequest.setRequestCode(reviewCountAction);
        Map params = docApi.buildSearchParams(currencyId,
                searchText, "", "", "1");
        countRequest.executeRequest(activity, params, "textAction.searchText", this);
    }

    /**
     * Stores an externally supplied count in the field for the current mode, without updating the
     * tab or badge.
     */
    public void setReviewCount(int remain) {
        if (searchText != null && searchText.length() > 0) {
            searchReviewCount = remain;
        } else {
            reviewCount = remain;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.document_sign_list,
                container, false);
        initViews(rootView);
        viewCreated = true;

        // The first view creation starts a load. If one is already running, such as when the view
        // is recreated mid-request, only the progress bar is shown, and only when online and not
        // refreshing.
        if (!loading) {
            visibleToUser = true;
            loading = true;
            reload();
        } else {
            if (!refreshing && AppUtils2.isNetworkAvailable(activity)) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        try {
        	// The receiver is registered on every onCreateView and unregistered in onDestroyView;
        	// a failed registration is logged and ignored.
        	IntentFilter filterS = new IntentFilter("aftersign");
        	activity.registerReceiver(signReceiver, filterS);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
        
        return rootView;
    }

    /**
     * Builds and sends one list request tagged docListAction, after marking any previous list
     * request cancelled. Without a network it shows the offline error, ends a pull-to-refresh
     * after 500 ms and clears loading.
     */
    void loadDocuments(int start) {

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
                new Handler().postDelayed(new StopRefreshRunnable(this), 500);
            }
            loading = false;
            return;
        }

        sessionId = AppUtils2.getCurrentTimestamp();
        ReviewApi wfApi = new ReviewApi();
        request = new ServerRequest();
        request.setRequestCode(docListAction);


        Map params;

        if (isAppending) {// Truong hop ve tu man hinh detail sau khi update trang thai item trong list
            // Append mode ignores start and re-fetches from the selected row. The count starts as
            // start + pageSize; when the list ends within that, it becomes the rows from start to
            // the end. With pageSize 20, selectedPosition 5 and 12 rows, that is 12 - 5 = 7 rows
            // from 5, while with 100 rows the count stays 25.
            start = selectedPosition;
            int end = start + GlobalInfo.pageSize;

            if (searchText == null || searchText.length() == 0) {

                if (documents.size() >= 1 && documents.size() <= end) {
                    end = documents.size() - start;
                }

                params = wfApi.buildSearchParams("0",
                        searchText, "" + end, start + "", "0");

            } else {
                if (searchResults.size() >= 1 && searchResults.size() <= end) {
                    end = searchResults.size() - start;
                }

                params = wfApi.buildSearchParams("0",
                        searchText, end + "", start + "" + "", "0");

            }
        } else {
            // A normal page asks for pageSize rows from start, with pageSize re-read from
            // GlobalInfo each time.
            pageSize = GlobalInfo.pageSize;

            params = wfApi.buildSearchParams("0",
                    searchText, pageSize + "", start + "", "0");

        }
        request.executeRequest(activity, params, "textAction.searchText", this);
    }


    @Override
    public void onDestroyView() {
        // Android throws if the receiver is not registered, for example after a failed
        // registration in onCreateView; that is logged and the view is still destroyed.
        try {
            activity.unregisterReceiver(signReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Forces a reload with the progress bar. In list mode it drops any search results and cancels
     * the in-flight list request before resetDocs starts over; in search mode it reruns
     * searchDocs.
     */
    public void refresh() {
        progressBar.setVisibility(View.VISIBLE);

        loading = true;

        if (ElectronicSignFragment.searchText == null
                || ElectronicSignFragment.searchText.length() == 0) {
            searchText = "";
            if (searchResults != null) {
                searchResults.clear();
            }
            if (request != null) {
                request.setCancelled(true);
                request = null;
            }

            resetDocs();
        } else {
            searchDocs();
        }

    }

    /**
     * Walks from position down to 0 and removes the first row whose department equals
     * AppUtils2.getSignId(), so a row that has shifted up is still found. For example, position 4
     * with the match at 2 removes index 2. Indexes past the list end are skipped.
     */
    public void removeSignedDocument(int position) {
        // CV sign nay thi remove khoi man hinh
        for (int i = position; i >= 0; i--) {
            if (adapter.getItems().size() > i
                    && ((WorkItem) adapter.getItems().get(i))
                    .getDepartment().equals(
                            AppUtils2.getSignId())) {
                adapter.getItems().remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    // Tai lai du lieu tu vi tri item da mo trong man hinh detail
    public void refreshFromDetail() {
        // Setting refreshing and isAppending before reload does three things: resetDocs or
        // searchDocs keep the rows, loadDocuments requests from the selected position, and the
        // reply goes through mergeItems.
        refreshing = true;
        isAppending = true;
        selectedPosition = adapter.getOffset();
        selectedDocId = adapter.getKeyword();
        reload();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;

        // Loads only when the tab becomes visible after the view exists and no load is running; if
        // a load is running, it only shows the progress bar when online.
        if (isVisibleToUser && viewCreated) {
            if (!loading) {
                loading = true;
                reload();
            } else {
                if (!refreshing && AppUtils2.isNetworkAvailable(activity)) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles replies delivered as a ServiceResult. List pages go to handleReviewList or
     * handleDocList by mode; counts update the tab and, in list mode, the badge.
     */
    @SuppressWarnings("unchecked")
	@Override
    public void onItemChanged(int action, ServiceResult result) {
        switch (action) {
            case docListAction:
                if (searchText != null && searchText.length() > 0) {
                    handleReviewList(result);
                } else {
                    handleDocList(result);
                }
                // Action logging runs only when the user's id appears between commas in the
                // user_vip string resource, with sessionId as the start time and the reply code as
                // the result.
                if (activity
                        .getResources()
                        .getString(R.string.user_vip)
                        .contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.logActionEvent(activity,
                            "textAction.searchText", sessionId,
                            AppUtils2.getCurrentTimestamp(), "", result.getCode()+"");
                }
                break;
            case reviewCountAction:
                // A non-numeric count is logged and the previous count is kept, but the tab is
                // still notified with that count.
                String countText = result.getData().toString().trim();
                if (countText != null && countText.length() > 0) {
                    if (searchText != null && searchText.length() > 0) {
                        try {
                            searchReviewCount = Integer.valueOf(countText);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        tabCallback.onMoved(searchReviewCount, 0);
                    } else {
                        try {
                            reviewCount = Integer.valueOf(countText);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        tabCallback.onMoved(reviewCount, 0);

                        activity.updateBadge(reviewCount, "tab_review");
                    }
                }
        }
    }

    public void setTabCallback(ValueListener tabCallback) {
        this.tabCallback = tabCallback;
    }

    @Override
    public void onStart2(int action, String message, boolean clearAll, boolean isSuccess) {
        // Do nothing here.
    }

    @Override
    public void onStartWithFlag(int action, String message, boolean clearAll, boolean isSuccess, int offset) {
        // Tra ve trang thai sau khi sign
        if (isSuccess) {
            DialogHelper.showMessageDelayed(activity, message);
        }
        // Only a clearAll result asks the activity to refresh the tab_review tab from offset, and
        // only while the fragment is attached.
        if (!clearAll) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        activity.dispatchRefresh(-1, "tab_review", 0, offset);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRequest(HttpMessage message) {
        // A ListItem position of 200 marks success. Count failures are silent, while list failures
        // show the error and clear every load flag so loading can start again.
        ListItem result = parseRequest(message);
        if (result.getPosition() == 200) {
            handleStateResult(result);
        } else {
            if (getActivity() != null && message.getTimeout() != reviewCountAction) {
                DialogUtils.showError(result.getPosition(), result.getLabel(), activity);
                loading = false;
                refreshing = false;
                isAppending=false;
                listView.onRefreshComplete();
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Count request failures are ignored and leave the load flags as they are.
        if(response.getRequestCode()==reviewCountAction){
            return;
        }
        loading = false;
        refreshing = false;
        isAppending=false;
        // Statuses -1 and 500 pass through unchanged, and any other status is shown as 404; for
        // example, 403 becomes 404.
        int errorCode = response.getStatusCode() == -1 ? -1 : (response.getStatusCode() == 500 ? 500 : 404);

        // The error dialog appears only while this tab is visible, but the flags and indicators
        // are reset either way.
        if (getActivity() != null && visibleToUser) {
            DialogUtils.showError(errorCode, "", activity);
        }

        progressBar.setVisibility(View.GONE);
        listView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
    }
}
