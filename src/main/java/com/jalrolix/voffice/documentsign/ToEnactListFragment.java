/*
 * Shows a pull-to-refresh list of documents awaiting signature and switches between a default list
 * and keyword search results, chosen by whether ElectronicSignFragment.searchText is non-empty.
 * Every load goes through loadPage, which sends a "textAction.searchText" request tagged with a
 * request code; onItemChanged routes code 1 replies to the pending counters and code 0 or 2
 * replies to handleResponse, which parses WorkItems and appends them to documents or
 * searchResults. Counts are reported to the ValueListener through onMoved, and sign results
 * arriving in onStartWithFlag remove items and decrement those counts. isLoadingMore is shared by
 * onCreateView, setUserVisibleHint, refresh and reload as a guard against overlapping loads, and
 * refreshing decides whether old items are cleared before a request or when its reply lands.
 * onAttach must run before onCreateView, since the stored activity is used for adapters, requests
 * and receiver registration.
 */
package com.jalrolix.voffice.documentsign;

import android.app.Activity;
import android.content.BroadcastReceiver;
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
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * List fragment for documents awaiting signature, holding two result sets: the default list in
 * documents and keyword results in searchResults. The adapter is pointed at whichever set is
 * active.
 */
public class ToEnactListFragment extends Fragment implements ItemChangeListener, TaskListener {
    /**
     * Hidden whenever a load finishes, fails or finds no network.
     */
    LinearLayout loadingLayout;
    ValueListener listener;
    String timestamp;
    String requestTimestamp;

    /**
     * Latest list request (mode 0); each new list request marks the previous one cancelled before
     * replacing it.
     */
    ServerRequest loadTask;
    /**
     * Holds the count request (mode 1), which is never cancelled by later loads.
     */
    ServerRequest loadMoreTask;

    List searchResults;
    List documents;

    DocumentSignAdapter adapter;
    PullToRefreshListView pullRefreshList;
    private ProgressBar progressBar;
    private TextView noDataText;
    private VOfficeActivity activity;

    int firstVisibleItem = 0;
    boolean scrolledDown = false;

    /**
     * Sent as the page size in every request, count requests included.
     */
    protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * Offset for the next default-list page: reset to 0 in loadData and increased by the size of
     * each non-empty page, so pages of 10 and 10 give offset 20 for the third request.
     */
    protected int loadedCount = 0;
    /**
     * Becomes true as soon as a page comes back null or empty.
     */
    Boolean noMoreDocuments = false;
    protected Boolean loading = false;
    /**
     * Keyword sent with list requests; empty means the default list. searchData compares it with
     * ElectronicSignFragment.searchText to tell a new search from a repeat.
     */
    String searchKeyword = "";
    /**
     * Pending count for the default list, reported through onMoved and shown as the "tab_sign"
     * badge.
     */
    int pendingCount = 0;
    private boolean viewCreated = false;

    /**
     * True during a pull-to-refresh; then old items are dropped when the reply arrives instead of
     * before the request, and the refresh header is closed on completion or failure.
     */
    boolean refreshing = false;

    /**
     * Single-flight flag: set before a load starts and cleared when a reply is delivered or a load
     * fails.
     */
    boolean isLoadingMore = false;

    final int TAB_DOCUMENTS = 0;
    final int TAB_SEARCH = 1;
    final int TAB_ALL = 2;

    String lastKeyword = "";

    /**
     * Search-mode counterparts of pendingCount, loadedCount and noMoreDocuments.
     */
    int searchPendingCount = 0;
    int searchLoadedCount = 0;
    boolean searchNoMoreDocuments = false;


    /**
     * Sets no arguments; the fragment reads its filters from static fields of
     * ElectronicSignFragment and its context from the attached activity.
     */
    public static ToEnactListFragment newInstance() {
        ToEnactListFragment fragment = new ToEnactListFragment();
        return fragment;
    }

    public void onPageChanged(int position) {

    }

    /**
     * The documents list and adapter are created only when absent, so a recreated view is bound to
     * the same adapter and keeps the items already loaded.
     */
    private void initViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) view.findViewById(R.id.prBar);
        noDataText = (TextView) view.findViewById(R.id.tvNodata);

        pullRefreshList.setOnRefreshListener(new ToEnactRefreshListener(this));
        pullRefreshList.setOnScrollListener(new LoadMoreScrollListener(this));


        if (documents == null) {
            documents = new ArrayList();
        }
        if (adapter == null) {
            // The adapter wraps the documents list itself, so appending to documents and calling
            // notifyDataSetChanged is enough to show new rows.
            adapter = new DocumentSignAdapter(activity, documents, this, false, false);
            adapter.setSelectAll(true);
        }
        pullRefreshList.setAdapter(adapter);

    }

    /**
     * nap du lieu loai van ban truong ky len view
     *
     * @param documents
     */
    private void onDocumentsLoaded(List documents) {

        // On a refresh the old items are dropped here, just before the new page is appended, so
        // the list is not left empty while the refresh header is still showing.
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            pullRefreshList.onRefreshComplete();
            if (this.documents != null) {
                this.documents.clear();
            }

        }

        if (documents != null) {
            if (this.documents == null) {
                this.documents = new ArrayList();
            }
            this.documents.addAll(documents);
        }
        // An empty or null page marks the end of paging. A full last page therefore costs one
        // extra request that comes back empty before paging stops.
        noMoreDocuments = (documents == null || documents.size() == 0);
        if (documents != null && documents.size() != 0)
            loadedCount += documents.size();

        adapter.notifyDataSetChanged();

        // The empty message depends on the accumulated list, not on the last page: an empty second
        // page keeps the first page's rows and hides the message.
        if (this.documents != null && this.documents.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
        // Clearing the guard here lets the next refresh or tab visibility start a new load.
        isLoadingMore = false;
        loading = false;
        progressBar.setVisibility(View.GONE);

        // Once paging ends under status filter 3, the pending count is taken from the number of
        // loaded items. Example: three pages of 10, 10 and 4 give pendingCount 24.
        if (this.documents != null && noMoreDocuments && pendingCount != this.documents.size()) {
            if (ElectronicSignFragment.statusFilter == 3) {
                pendingCount = this.documents.size();
                listener.onMoved(pendingCount, 10);
            }
        }
    }

    /**
     * nap du lieu ket qua tim kiem
     *
     * @param documents
     */
    private void onSearchResultsLoaded(List documents) {
        // Mirrors onDocumentsLoaded for the search list but never changes the pending counters.
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            pullRefreshList.onRefreshComplete();
            if (this.searchResults != null) {
                this.searchResults.clear();
            }
        }

        if (documents != null) {
            if (this.searchResults == null) {
                this.searchResults = new ArrayList();
            }
            this.searchResults.addAll(documents);
        }
        if (documents != null && documents.size() != 0) {
            // Unlike loadedCount, this is set to the total size of the accumulated list, not
            // increased by the page size. Both give the same offset as long as the list starts
            // empty.
            searchLoadedCount = this.searchResults.size();
            searchNoMoreDocuments = false;
        } else {
            searchNoMoreDocuments = true;
        }

        adapter.notifyDataSetChanged();

        if (this.searchResults != null && this.searchResults.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }

        isLoadingMore = false;
        loading = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * hien thi loading man chinh khi co nhu cau tai lai du lieu
     */
    final void refreshData() {
        // The centre spinner is shown only outside a pull-to-refresh, where the header already
        // shows progress.
        loading = false;
        if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Search and default mode are chosen by the static searchText, not by searchKeyword.
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            searchData();
        } else {
            searchKeyword = "";
            loadData();
        }
    }

    /**
     * thuc hien tim kiem du lieu.
     */
    private void searchData() {
        // Created lazily because search results exist only after a first search.
        if (searchResults == null)
            searchResults = new ArrayList();

        // A different keyword restarts paging: the old results go and the end-of-list flag is
        // reset.
        if (!searchKeyword.equals(ElectronicSignFragment.searchText)) {
            searchKeyword = ElectronicSignFragment.searchText;
            searchNoMoreDocuments = false;
            searchResults.clear();
        }
        // Outside a pull-to-refresh the old results are cleared at once. During a refresh they
        // stay visible until onSearchResultsLoaded clears them when the reply arrives.
        if (!refreshing)
            searchResults.clear();
        noDataText.setVisibility(View.GONE);
        searchLoadedCount = 0;

        // A new adapter bound to searchResults replaces the current one, so from here this.adapter
        // points at the search list until loadData hands it documents again with setItems.
        adapter = new DocumentSignAdapter(activity, searchResults, this, false, false);
        adapter.setSelectAll(true);
        pullRefreshList.setAdapter(adapter);
        // Request code 2 with mode 0 routes the response through handleResponse to
        // onSearchResultsLoaded. Paging restarts at offset 0 because searchLoadedCount was reset
        // just above.
        loadPage(searchLoadedCount, 2, 0);

    }

    /**
     * Load du lieu mac dinh
     */
    private void loadData() {

        // Same rule as searchData: during a pull-to-refresh the list is kept until the new page
        // arrives.
        if (!refreshing)
            documents.clear();

        // After initViews the adapter already exists, so normally the else branch runs and
        // switches the adapter back from search results to documents.
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, documents, this, false, false);
            adapter.setSelectAll(true);
            pullRefreshList.setAdapter(adapter);
        } else {
            adapter.setItems(documents);
        }
        noDataText.setVisibility(View.GONE);

        loadedCount = 0;
        // When status filter 3 is active, a count request (code 1, mode 1) goes out first. Its
        // reply goes to the pendingCount branch of onItemChanged, not into the list.
        if (ElectronicSignFragment.statusFilter == 3) {
            // Both requests go out together; the count request uses mode 1 and so does not cancel
            // the list request that follows.
            loadPage(loadedCount, 1, 1);
        }
        loadPage(loadedCount, 0, 0);
    }

    /**
     * loadedCount is the offset to request and shadows the field of the same name, position
     * becomes the request code that comes back to onItemChanged, and mode 0 asks for a list page
     * while mode 1 asks for a count.
     */
    public void loadPage(int loadedCount, int position, int mode) {
        // With no network nothing is sent: an error is shown, spinners are hidden and the guard is
        // cleared so a later attempt can start.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showError(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                // The 500 ms delay lets the pull-to-refresh header finish before it is closed.
                // Closing it straight away could leave it stuck while it is still animating.
                new Handler().postDelayed(new StopRefreshRunnable(this), 500);
            }
            isLoadingMore = false;
            return;
        }
        timestamp = AppUtils2.getCurrentTimestamp();
        requestTimestamp = AppUtils2.getCurrentTimestamp();
        DisplayState displayState = new DisplayState();
        displayState.position = position;

        DocumentSignRequestBuilder requestBuilder = new DocumentSignRequestBuilder();

        try {

            int status = ElectronicSignFragment.statusFilter;
            String keyword = searchKeyword;
            // mode 1 asks for the count with an empty keyword and status 3
            if (mode == 1) {
                keyword = "";
                status = 3;
            }
            // Numbers travel as strings; with pageSize 10 and offset 20 the request asks for the
            // third page of ten.
            Map params = requestBuilder.buildSearchParams(keyword, "" + pageSize, "" + loadedCount, status, mode);
            // Only list requests (mode 0) cancel the previous loadTask. Count requests use
            // loadMoreTask and never cancel anything.
            if (loadTask != null && mode == 0) {
                loadTask.setCancelled(true);
            }
            if (mode == 1) {
                loadMoreTask = new ServerRequest();
                loadMoreTask.setRequestCode(position);
                loadMoreTask.executeRequest(activity, params, "textAction.searchText", this);
            } else {
                loadTask = new ServerRequest();
                loadTask.setRequestCode(position);
                loadTask.executeRequest(activity, params, "textAction.searchText", this);
            }

        } catch (JSONException e) {
            e.printStackTrace();

            // A failure building the parameters shows error 201 and sends no request.
            DialogUtils.showError(201, "", activity);
        }
    }

    /**
     * Request codes: 1 is the pending-count reply, whose data is parsed as an integer; 0 and 2 are
     * list pages for the default list and search respectively. If parsing fails, the previous
     * count is sent to the listener unchanged.
     */
    @Override
    public void onItemChanged(int resultCode, ServiceResult result) {
        // The counter filled by a code 1 reply is picked by searchText at the moment the reply
        // arrives.
        switch (resultCode) {
            case 1:
                if (result.getCode() == 200) {
                    try {
                        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
                            try {
                                searchPendingCount = Integer.parseInt(result.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onMoved(searchPendingCount, 10);

                        } else {
                            try {
                                pendingCount = Integer.parseInt(result.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            listener.onMoved(pendingCount, 10);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;

            // List replies carry the request code given in loadPage, which handleResponse uses to
            // pick the target list.
            case 0:
            case 2:
                handleResponse(result, resultCode);

                break;
        }
    }

    @Override
    public void onStart2(int taskCode, String fuction, boolean isLock, boolean isPushNotify) {
    }

    @Override
    public void onStartWithFlag(int resultCode, String function, boolean isLock, boolean isSignSuccess, int requestCode) {
        // Runs after a sign action: a success message is shown first, and only a locked result
        // goes on to change the list and the counts.
        if (isSignSuccess) {
            DialogHelper.showMessageDelayed(activity, function);
        }

        if (!isLock)
            return;

        // Clamp the position so the backward search starts inside the list. On an empty list i
        // starts at -1 and the loop does nothing.
        if (requestCode >= adapter.getItems().size())
            requestCode = adapter.getItems().size() - 1;
        // remove the handled item, searching back from the given position
        for (int i = requestCode; i >= 0; i--) {
            // Removes the nearest item at or before the given position whose department equals the
            // sign id; with requestCode 7 on five items the search covers indexes 4 down to 0. If
            // nothing matches, no item is removed but a counter is still decremented below.
            if (((WorkItem) adapter.getItems().get(i)).getDepartment().equals(AppUtils2.getSignId())) {
                adapter.getItems().remove(i);
                break;
            }
        }
        // Works on adapter.getItems(), so the removal hits whichever list, documents or
        // searchResults, the adapter currently shows.
        adapter.notifyDataSetChanged();

        // Only one counter is decremented, matching the mode that is active. If the default count
        // is already 0, the method returns early and listener.onResized is not called.
        if (searchKeyword != null && searchKeyword.length() > 0 && searchPendingCount != 0) {
            searchPendingCount--;
            listener.onMoved(searchPendingCount, 10);
        } else if (pendingCount == 0) {
            return;
        } else {
            pendingCount--;
            listener.onMoved(pendingCount, 10);
            // Only the default-mode count updates the activity badge.
            activity.updateBadge(pendingCount, "tab_sign");
        }
        // Reached after either counter is decremented; resultCode is passed on unchanged.
        listener.onResized(10, resultCode);

    }

    /**
     * position is the request code set in loadPage. Code 2 goes to the search list; any other code
     * goes to the default list.
     */
    void handleResponse(ServiceResult result, int position) {
        // A non-200 reply shows the server's code and message and resets every loading flag
        // without touching the loaded lists.
        if (result.getCode() != 200) {
            DialogUtils.showError(result.getCode(), result.getMessage(), activity);
            isLoadingMore = false;
            refreshing = false;
            pullRefreshList.onRefreshComplete();
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        try {
            // The data must be a JSON array of items; anything else goes to the catch block, which
            // resets the same flags and leaves the lists as they were.
            JSONArray jsonArray = new JSONArray(result.getData());
            WorkItem obj = new WorkItem();
            List documents = obj.parseItems(jsonArray);

            if (position == 2) {
                onSearchResultsLoaded(documents);
            } else {
                onDocumentsLoaded(documents);
            }
        } catch (Exception e) {
            e.printStackTrace();

            isLoadingMore = false;
            refreshing = false;
            pullRefreshList.onRefreshComplete();
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
    }

    /**
     * Gan listerner
     *
     * @param listener
     */
    public void setListener(ValueListener listener) {
        // The listener is called without a null check in onDocumentsLoaded, onItemChanged and
        // onStartWithFlag, so it must be set before any reply or sign result arrives.
        this.listener = listener;
    }

    /**
     * Thuc hien tai lai du lieu
     */
    public void reload() {
        // Unlike refresh, the guard is set and a load started even when one is already running;
        // the lists themselves are cleared inside loadData or searchData unless a pull-to-refresh
        // is active.
        progressBar.setVisibility(View.VISIBLE);
        isLoadingMore = true;
        if (ElectronicSignFragment.searchText == null || ElectronicSignFragment.searchText.length() == 0) {
            searchKeyword = "";
            if (searchResults != null) {
                searchResults.clear();
            }
            loadData();
        } else {
            searchData();
        }
    }

    /**
     * Thiet lap so luong van ban tghen doi ky
     *
     * @param count so luong them ky moi
     */
    public void setPendingCount(int count) {
        // The counter is chosen by the saved searchKeyword, not by the current searchText.
        if (searchKeyword != null && searchKeyword.length() > 0) {
            searchPendingCount = count;
        } else {
            pendingCount = count;
        }
    }

    /**
     * thuc hien refresh dulieu khi can tai lai
     */
    public void refresh() {
        // The active list is emptied at once, even when the guard then stops a new load from
        // starting.
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            searchResults.clear();
        } else {
            documents.clear();
        }
        // isLoadingMore works as a single-flight guard. If a load is already running, only the
        // spinner is shown unless a pull-to-refresh is in progress.
        if (!isLoadingMore) {
            isLoadingMore = true;
            refreshData();
        } else if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ghi luu keyword tim kiem
     */
    public void saveKeyword() {
        // After this, searchData sees the keyword as unchanged and does not reset
        // searchNoMoreDocuments, though it still clears results outside a refresh.
        searchKeyword = ElectronicSignFragment.searchText;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a VOfficeActivity; this reference is used for adapters,
        // requests, error dialogs and badge updates.
        this.activity = (VOfficeActivity) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplies the app locale after a configuration change so texts keep the chosen language.
        AppUtils2.applyLocale(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Building the views first matters, because refreshData below uses progressBar, noDataText
        // and pullRefreshList.
        View v = inflater.inflate(R.layout.document_sign_list, container, false);
        initViews(v);
        viewCreated = true;
        // The initial load runs only if no load is in flight. setUserVisibleHint applies the same
        // guard, so showing the tab again does not start duplicate requests.
        if (!isLoadingMore) {
            isLoadingMore = true;
            refreshData();
        } else if (!refreshing && AppUtils2.isNetworkAvailable(activity)) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Listens for the "reload_enact_sign" broadcast, which ReloadReceiver handles with a
        // reference to this fragment.
        IntentFilter filter = new IntentFilter("reload_enact_sign");
        try {
            // The receiver is unregistered unconditionally in onDestroyView, so registration here
            // must succeed for that call to balance it.
            if (reloadReceiver != null)
                activity.registerReceiver(reloadReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away, matching the registration in onCreateView.
        activity.unregisterReceiver(reloadReceiver);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a hint of becoming visible starts a load; hiding the tab changes nothing.
        super.setUserVisibleHint(isVisibleToUser);
        // viewCreated stops refreshData from touching views before onCreateView has run, since
        // visibility hints can arrive before the view exists.
        if (isVisibleToUser && viewCreated) {
            if (!isLoadingMore) {
                isLoadingMore = true;
                refreshData();
            } else if (!refreshing && AppUtils2.isNetworkAvailable(activity)) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created with the fragment itself, so it already exists when onCreateView registers it.
     */
    BroadcastReceiver reloadReceiver = new ReloadReceiver(this);
}
