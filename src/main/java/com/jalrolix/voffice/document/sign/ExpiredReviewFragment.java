/*
 * Shows sign documents page by page through textAction.searchText, holding a plain list and a
 * search list and choosing between them by the static ElectronicSignFragment.searchText. startLoad
 * or refresh dispatch to loadNormal or loadSearch, which send requests through requestData. Row
 * replies return to onItemChanged and go through handleResponse to showItems or showSearchItems.
 * Count replies update pendingCount or searchCount and report them to loader.onMoved. The loading
 * and refreshing flags are shared by every path: callers set loading before a load, and row
 * replies, error replies and the offline check clear it.
 */
package com.jalrolix.voffice.document.sign;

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
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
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
 * List fragment for documents awaiting signature. It keeps two lists, items for the plain listing
 * and searchResults for keyword search, and picks between them by whether
 * ElectronicSignFragment.searchText is non-empty.
 */
public class ExpiredReviewFragment extends Fragment implements ItemChangeListener, TaskListener {


    /**
     * Set in onAttach by casting the host, so the fragment must live in a VOfficeActivity or
     * onAttach throws ClassCastException.
     */
    private VOfficeActivity activity;
    /**
     * May be rebuilt by loadSearch around searchResults; loadNormal then hands items back to it
     * through updateItems.
     */
    DocumentSignAdapter adapter;
    PullToRefreshListView listView;
    private TextView noDataView;
    private ProgressBar progressBar;
    LinearLayout loadingLayout;
    /**
     * Created on first use and kept across view recreation, so rows loaded for an earlier view are
     * still held.
     */
    List items;
    List searchResults;

    /**
     * pageRequest carries count requests and request carries row requests. Only request is
     * cancelled when a new row request starts.
     */
    ServerRequest pageRequest;
    ServerRequest request;
    String requestId;

    /**
     * Must be set through setLoader before a count reply, an end-of-list page with status 3 or a
     * sign action, since those paths call it without a null check.
     */
    ValueListener loader;

    /**
     * Last first-visible row seen by ListScrollListener, compared on each scroll to set
     * scrolledDown.
     */
    int firstVisibleItem = 0;
    boolean scrolledDown = false;
    /**
     * Page size sent with every request; offsets advance in steps of the rows actually received,
     * not by this value.
     */
    protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * Number of plain rows received since the last page-one load, used as the next offset.
     * Example: pages of 20, 20 and 5 rows give 45.
     */
    protected int loadedCount = 0;

    /**
     * Set once a plain page comes back null or empty, which stops further paging on scroll.
     */
    Boolean noMoreItems = false;
    protected Boolean loadingMore = false;
    /**
     * Keyword the search list belongs to, and empty while the plain list is shown. setOffset and
     * onStartWithFlag read it to pick a counter.
     */
    String searchKeyword = "";

    /**
     * Count reported through loader.onMoved. Zero also means the count has not been fetched yet,
     * so a count request is sent instead.
     */
    int pendingCount = 0;

    /**
     * Set by onCreateView; setUserVisibleHint waits for it before loading.
     */
    private boolean viewCreated = false;


    public static ExpiredReviewFragment newInstance() {
        ExpiredReviewFragment docDetailFragment = new ExpiredReviewFragment();
        return docDetailFragment;
    }

    private void initViews(View content) {
        loadingLayout = (LinearLayout) content.findViewById(R.id.ll_loading);
        listView = (PullToRefreshListView) content.findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) content.findViewById(R.id.prBar);
        noDataView = (TextView) content.findViewById(R.id.tvNodata);

        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        // Kept across view recreation, so rows loaded earlier survive a new view.
        if (items == null) {
            items = new ArrayList();
        }

        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, items, this, false, false);
            adapter.setEnabled(true);
        }
        // Attaching the adapter again binds the kept list to the fresh list view.
        listView.setAdapter(adapter);
    }

    /**
     * refreshing marks a pull-to-refresh or refreshList load, which replaces rows on arrival
     * instead of appending. loading blocks a second load from starting while one is in flight.
     */
    boolean refreshing = false;
    boolean loading = false;

    /**
     * Sets the receiver of count updates (onMoved) and size changes (onResized); see the field for
     * when it must be set.
     */
    public void setLoader(ValueListener loader) {
        this.loader = loader;
    }

    /**
     * Unlike startLoad, this sets loading itself and shows the progress bar even during a pull
     * refresh.
     */
    public void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        loading = true;
        // The search path keeps searchResults here; loadSearch decides whether to clear it.
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() != 0) {
            loadSearch();
        } else {
            searchKeyword = "";
            if (searchResults != null) {
                // Leaving search mode drops the search rows, so a later search starts from an
                // empty list.
                searchResults.clear();
            }
            loadNormal();
        }
    }

    public void refreshList() {
        // Set before startLoad so that the loaders keep the current rows and the progress bar
        // stays hidden under the pull indicator.
        refreshing = true;
        startLoad();
    }

    /**
     * Clears whichever list is on screen, then loads unless a load is already running. It throws
     * if that list has not been created yet.
     */
    public void resetAndLoad() {
        List list;
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            list = searchResults;
        } else {
            list = items;
        }
        // The list is cleared at once even if a load is already running; that load's reply then
        // refills the emptied list.
        list.clear();
        if (!loading) {
            loading = true;
            startLoad();
        } else {
            if (!refreshing) {
                // A pull refresh already shows its own indicator, so the bar appears only for
                // other loads.
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Request codes, echoed back to onItemChanged as its type. Initial and search return rows;
     * next-page returns a count.
     */
    final int modeInitial = 0;
    final int modeNextPage = 1;
    final int modeSearch = 2;

    public void onStop() {
        super.onStop();
    }

    /**
     * Called for each plain-list page. During a refresh the old rows are dropped only now, so the
     * list stays filled until new data comes.
     */
    void showItems(List resultList) {
        // The bottom loading row is hidden on every plain page.
        loadingLayout.setVisibility(View.GONE);
        if (items == null) {
            items = new ArrayList();
        }

        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (items != null)
                items.clear();
        }
        if (resultList != null) {
            items.addAll(resultList);
        }
        int i;
        // An empty or null page marks the end. One more request past the last full page is
        // therefore always made.
        if (resultList == null || resultList.size() == 0) {
            i = 1;
        } else {
            i = 0;
        }
        noMoreItems = Boolean.valueOf(i != 0);
        if (resultList != null && resultList.size() != 0) {
            // loadedCount grows only by the rows actually received; an empty page leaves it
            // unchanged.
            loadedCount = loadedCount + resultList.size();
        }
        adapter.notifyDataSetChanged();
        if (items != null && items.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        // Clearing both flags lets a later load start.
        loading = false;
        loadingMore = false;
        progressBar.setVisibility(View.GONE);
        // Once the end is reached with status 3, the loaded row count becomes the badge count. The
        // check against pendingCount stops it being reported again for the same size.
        if (items != null && noMoreItems && pendingCount != items.size() && ElectronicSignFragment.docStatus == 3) {
            pendingCount = items.size();
            // Example: with status 3, an empty last page, 12 rows held and pendingCount 9,
            // pendingCount becomes 12 and is reported. A next empty page with 12 rows reports
            // nothing.
            loader.onMoved(pendingCount, 10);
        }
    }

    /**
     * Counterpart of showItems for the search list. It tracks the end through searchEnd instead of
     * noMoreItems and reports no count.
     */
    void showSearchItems(List resultList) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchResults != null)
                searchResults.clear();
        }
        // A null page adds nothing and, like an empty one, marks the end below.
        if (resultList != null) {
            if (searchResults == null) {
                searchResults = new ArrayList();
            }
            searchResults.addAll(resultList);
        }
        // searchLoadedCount is the total row count, so the next search page starts after every row
        // held.
        if (resultList != null && resultList.size() != 0) {
            searchLoadedCount = searchResults.size();
            searchEnd = false;
        } else {
            // An empty page marks the end of the search, and searchLoadedCount keeps its last
            // value.
            searchEnd = true;
        }
        adapter.notifyDataSetChanged();
        if (searchResults != null && searchResults.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        loading = false;
        loadingMore = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shared entry for the first load, a refresh and becoming visible. Callers set loading
     * themselves.
     */
    final void startLoad() {
        loadingMore = false;
        // During a pull refresh the list's pull indicator shows progress, so the bar is hidden.
        if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            loadSearch();
        } else {
            searchKeyword = "";
            loadNormal();
        }
    }

    /**
     * searchCount is the hit count reported to loader in search mode; searchLoadedCount is the
     * offset of the next search page.
     */
    int searchCount = 0;
    int searchLoadedCount = 0;
    /**
     * Set when a search page comes back empty; reset by a new keyword or a non-empty page.
     */
    boolean searchEnd = false;

    private void loadSearch() {
        if (searchResults == null) {
            searchResults = new ArrayList();
        }

        // A new keyword restarts the search from the beginning. The stored keyword is what
        // ListScrollListener later checks.
        if (!searchKeyword.equals(ElectronicSignFragment.searchText)) {
            searchKeyword = ElectronicSignFragment.searchText;
            searchEnd = false;
            searchResults.clear();
        }
        // Only a pull refresh keeps the old results until the reply arrives.
        if (!refreshing)
            searchResults.clear();
        noDataView.setVisibility(View.GONE);
        // After the clear above, this branch is taken unless refreshing with results held. The
        // adapter is rebuilt around searchResults so the list shows search rows.
        if (refreshing || searchResults == null || searchResults.size() <= 0) {
            // The offset restarts at 0, so this asks for the first search page.
            searchLoadedCount = 0;
            // A new adapter is built and attached each time, replacing the plain-list adapter on
            // screen.
            adapter = new DocumentSignAdapter(activity, searchResults, this, false, false);
            adapter.setEnabled(true);
            listView.setAdapter(adapter);
            requestData(searchLoadedCount, modeSearch, 0);
        } else {
            progressBar.setVisibility(View.GONE);
            if (pendingCount == 0) {
                requestData(loadedCount, modeNextPage, 1);
            } else {
                loader.onMoved(pendingCount, 10);
            }
            loading = false;
        }
    }

    /**
     * Loads the plain listing. Outside a refresh the rows are cleared first, so the branch below
     * always requests page one.
     */
    private void loadNormal() {
        if (!refreshing) {
            items.clear();
        }
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, items, this, false, false);
            adapter.setEnabled(true);
            listView.setAdapter(adapter);
        } else {
            // The adapter may be the one loadSearch built around searchResults, so it is given
            // items again.
            adapter.updateItems(items);
        }
        noDataView.setVisibility(View.GONE);
        if (refreshing || items == null || items.size() <= 0) {
            // Page one restarts the offset count.
            loadedCount = 0;
            // For status 3 the count is requested along with the first page, and the count reply
            // arrives on its own.
            if (ElectronicSignFragment.docStatus == 3) {
                requestData(loadedCount, modeNextPage, 1);
            }
            requestData(loadedCount, modeInitial, 0);
        } else {
            progressBar.setVisibility(View.GONE);
            if (pendingCount == 0) {
                requestData(loadedCount, modeNextPage, 1);
            } else {
                loader.onMoved(pendingCount, 10);
            }
            loading = false;
        }
    }


    /**
     * Part of TaskListener; nothing happens here when a task finishes.
     */
    @Override
    public void onFinish() {
    }

    /**
     * Copies the current static search text, so that setOffset then treats later values as search
     * counts.
     */
    public void saveKeyword() {
        searchKeyword = ElectronicSignFragment.searchText;
    }

    /**
     * Sets whichever count the current mode uses. It checks the saved searchKeyword, not
     * AppConstants.
     */
    public void setOffset(int offset) {
        // Example: with searchKeyword "abc", setOffset(7) sets searchCount to 7; with an empty
        // keyword it sets pendingCount instead.
        if (searchKeyword != null && searchKeyword.length() > 0) {
            searchCount = offset;
        } else {
            pendingCount = offset;
        }
    }

    /**
     * option 1 fetches a count (status fixed at 3, no keyword) on pageRequest. option 0 fetches
     * rows on request and cancels the previous row request, so late pages from an older keyword or
     * refresh are dropped.
     */
    public void requestData(final int offset, final int type, final int option) {
        // When offline, nothing is sent: an error dialog with code -1 appears, and the loading
        // flag and indicators are reset.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showErrorDialog(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            // Ends the pull indicator after a short delay rather than immediately.
            if (refreshing) {
                refreshing = false;
                // new Handler() binds to the calling thread's looper, so requestData must run on
                // the main thread for this delayed stop.
                new Handler().postDelayed(new DelayedRefreshStopper(this), 500);
            }
            loading = false;
        } else {
            DisplayState stt = new DisplayState();
            stt.position = type;

            DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
            try {
                Map params;
                if (option == 1) {
                    // A count request always asks for status 3 with no keyword, whatever the
                    // current filter or search.
                    params = builder.buildSearchParams("", "" + pageSize, "" + offset, 3, option);
                } else {
                    // Row requests use the saved searchKeyword, which is empty in plain mode, and
                    // the current ElectronicSignFragment.docStatus.
                    params = builder.buildSearchParams(searchKeyword, "" + pageSize, "" + offset, ElectronicSignFragment.docStatus, option);
                }
                if (request != null && option == 0) {
                    request.setCancelled(true);
                }
                if (option == 1) {
                    pageRequest = new ServerRequest();
                    pageRequest.setRequestCode(type);
                    pageRequest.executeRequest(activity, params, "textAction.searchText", this);
                } else {
                    requestId = AppUtils2.getCurrentTimestamp();
                    request = new ServerRequest();
                    // The mode travels as the request code and comes back as onItemChanged's type.
                    request.setRequestCode(type);
                    request.executeRequest(activity, params, "textAction.searchText", this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException while building the parameters shows error code 201, and no
                // request is sent.
                DialogUtils.showErrorDialog(201, "", activity);
            }
        }
    }

    @Override
    public void onItemChanged(int type, ServiceResult result) {
        switch (type) {
            case modeInitial:
            case modeSearch:
                handleResponse(result, type);
                break;
            // A count reply carries the number as plain text. If it will not parse, the old count
            // is kept and still reported.
            case modeNextPage:
                // Non-200 count replies are ignored.
                if (result.getCode() == 200) {
                    try {
                        // The counter is chosen by searchText at reply time, not at send time, so
                        // a count requested in plain mode can land in searchCount.
                        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
                            try {
                                searchCount = Integer.parseInt(result.getData());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            loader.onMoved(searchCount, 10);
                        } else {
                            try {
                                pendingCount = Integer.parseInt(result.getData());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            loader.onMoved(pendingCount, 10);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Called after a sign action on row index. The index is clamped to the list end, then the
     * search goes backwards for the first row whose department equals the signer id, and that row
     * is removed.
     */
    @Override
    public void onStartWithFlag(int type, String message, boolean success, boolean interactive, int index) {
        if (interactive) {
            DialogHelper.showMessageDelayed(activity, message);
        }
        // A failed action only shows its message; rows and counts are unchanged.
        if (!success) return;
        if (index >= adapter.getItems().size()) {
            // Example: index 9 with 6 rows becomes 5. With no rows it becomes -1, and the loop
            // below does not run.
            index = adapter.getItems().size() - 1;
        }
        for (int i = index; i >= 0; i--) {
            // The cast expects WorkItem rows. At most one row is removed: the nearest match at or
            // before index.
            if (((WorkItem) adapter.getItems().get(i)).getDepartment().equals(AppUtils2.getSignId())) {
                adapter.getItems().remove(i);
                break;
            }
        }

        adapter.notifyDataSetChanged();
        // Lowers the count the user sees, never below zero. Only the plain-list path also updates
        // the tab badge, and it returns early without onResized when the count is already zero.
        if (searchKeyword != null && searchKeyword.length() > 0 && searchCount != 0) {
            searchCount--;
            loader.onMoved(searchCount, 10);
        } else {
            if (pendingCount == 0) return;
            pendingCount--;
            loader.onMoved(pendingCount, 10);
            // The "tab_sign" badge is updated only on this branch, which also runs in search mode
            // once searchCount is 0.
            activity.updateBadge(pendingCount, "tab_sign");
        }
        // Reached after a count was lowered; the early return above skips it when pendingCount was
        // already 0.
        loader.onResized(10, type);
    }

    /**
     * Part of TaskListener, and ignored here, unlike onStartWithFlag.
     */
    @Override
    public void onStart2(int type, String message, boolean success, boolean interactive) {
    }

    /**
     * Any non-200 code or parse failure clears every loading flag and indicator, so later scrolls
     * and refreshes can load again.
     */
    void handleResponse(ServiceResult result, int mode) {
        if (result.getCode() != 200) { // khong thanh cong
            DialogUtils.showErrorDialog(result.getCode(), result.getMessage(), activity);
            loading = false;
            refreshing = false;
            listView.onRefreshComplete();
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            try {
                // The data is parsed as a JSON array of rows through a fresh WorkItem's
                // parseItems.
                JSONArray itemsArr = new JSONArray(result.getData());
                WorkItem item = new WorkItem();
                List<WorkItem> list = item.parseItems(itemsArr);
                // The request mode, not the current searchText, decides which list the rows go to.
                if (mode == modeSearch) {
                    showSearchItems(list);
                } else {
                    showItems(list);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                loading = false;
                refreshing = false;
                listView.onRefreshComplete();
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Listens for "reload_enact_sign". It is registered each time the view is created.
     */
    BroadcastReceiver reloadReceiver = new ReloadReceiver(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (VOfficeActivity) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.document_sign_list, container, false);
        initViews(content);
        viewCreated = true;
        // A reply still in flight for an earlier view fills the kept list, so only the progress
        // bar is shown again here.
        if (!loading) {
            loading = true;
            startLoad();
        } else {
            if (!refreshing && AppUtils2.isNetworkAvailable(activity)) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Registered on every onCreateView and unregistered in onDestroyView, so each registration
        // is paired with a view.
        IntentFilter filter = new IntentFilter("reload_enact_sign");
        try {
            if (reloadReceiver != null) {
                activity.registerReceiver(reloadReceiver, filter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return content;
    }

    @Override
    public void onDestroyView() {
        try {
            if (reloadReceiver != null) {
                // unregisterReceiver throws for a receiver that is not registered. The catch logs
                // it and lets the view be destroyed.
                activity.unregisterReceiver(reloadReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view may not exist yet when the visible hint arrives. Loading waits until
        // onCreateView has run.
        if (isVisibleToUser && viewCreated) {
            if (!loading) {
                loading = true;
                startLoad();
            } else {
                if (!refreshing && AppUtils2.isNetworkAvailable(activity)) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }


}
