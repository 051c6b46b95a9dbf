/*
 * Shows a paged, pull-to-refresh list of documents to sign, either as a plain list or as keyword
 * search results, chosen by ElectronicSignFragment.searchText. refreshList, reload and
 * resetAndReload go through loadDefaultList or loadSearchResults, which reset the offset and
 * cursor and call requestPage; the plain list also requests a total count when
 * ElectronicSignFragment.filterType is -1. Replies come back through onItemChanged, which routes
 * pages by searchKeyword to handleListResponse or handleSearchResponse and passes totals to
 * listener.onMoved. The loading, loadingMore and refreshing flags are shared with
 * ListScrollListener so a scroll does not start a page load while another load is running.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class DocumentSignListFragment extends Fragment implements ItemChangeListener, TaskListener {

    /**
     * Only the page request is kept; requestPage cancels and replaces it before sending another,
     * while count requests are never stored here.
     */
    ServerRequest currentRequest;
    PullToRefreshListView listView;
    /**
     * Search-mode items, built up page by page; null until loadSearchResults first creates it.
     */
    List searchResults;
    /**
     * Plain-list items, created in initViews if null; the adapter is pointed at this list or at
     * searchResults through replaceItems.
     */
    List documents;
    LinearLayout loadingLayout;
    /**
     * Written by ListScrollListener on every scroll; scrolledDown is true when the first visible
     * index grew since the previous event.
     */
    int firstVisibleItem = 0;
    boolean scrolledDown = false;
    public static int defaultPage = 0;
    String sessionId;
    protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * Number of plain-list items received since the last loadDefaultList reset, sent as the page
     * value of the next lazy-load request.
     */
    protected int documentsOffset = 0;
    /**
     * Set when a page arrives empty or fails to parse, which stops ListScrollListener from asking
     * for more plain-list pages.
     */
    Boolean noMoreDocuments = false;
    protected Boolean loading = false;
    private int filterId = 0;
    /**
     * Keyword of the current mode; non-empty means search mode for routing replies, lazy loading
     * and lowering counts.
     */
    String searchKeyword = "";
    /**
     * Total for the plain list, taken from the count reply or from documents.size() once pages run
     * out, and lowered by one when a document is removed.
     */
    int totalCount = 0;
    private final int limit = 12;
    private ProgressBar progressBar;
    private TextView emptyView;
    private VOfficeActivity activity;
    private DocumentSignAdapter adapter;
    private boolean viewCreated = false;
    private boolean refreshing = false;
    /**
     * Guard that blocks a second load while one runs: set before loads start, cleared by the
     * response handlers and by the offline path of requestPage.
     */
    boolean loadingMore = false;
    private boolean userVisible = false;
    /**
     * Cursor handed to WorkItem.parseItemsFiltered and replaced by its getCursor() after each
     * page; reset to "," whenever the list restarts.
     */
    private String documentsCursor = ",";
    private String searchCursor = ",";
    /**
     * Receives totals as onMoved(count, 2); it is used without a null check, so setListener must
     * run before any reply arrives.
     */
    private ValueListener listener;
    String pendingKeyword = "";
    int searchTotal = 0;
    int searchOffset = 0;
    boolean searchExhausted = false;

    public static DocumentSignListFragment newInstance() {
        DocumentSignListFragment frag = new DocumentSignListFragment();
        return frag;
    }

    /**
     * Reuses documents and adapter when they already exist, so a new view shows the items this
     * fragment instance already holds.
     */
    private void initViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) view.findViewById(R.id.prBar);
        emptyView = (TextView) view.findViewById(R.id.tvNodata);

        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));

        if (documents == null) {
            documents = new ArrayList();
        }
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, documents, this, false, false);
        }
        listView.setAdapter(adapter);

    }

    /**
     * On a pull refresh, old items are cleared only on code 200, so a failed refresh keeps the
     * previous list. Each parsed page is appended and documentsOffset grows by its size: a first
     * page of 20 makes it 20, and the next scroll load asks with 20.
     */
    private void handleListResponse(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        loadingMore = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (documents != null && result.getCode() == 200)
                documents.clear();
        }


        if (result.getCode() != 200) {
            DialogUtils.showMessage(100, result.getMessage(), activity);
            loading = false;
        } else {
            // If the data is not a JSON array, array stays null; when parsing then throws, items
            // stays the empty list and the page counts as the end of the list.
            JSONArray array = null;
            try {
                array = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<WorkItem> items = new ArrayList();

            try {
                WorkItem taskItem = new WorkItem();
                items = taskItem.parseItemsFiltered(array, documentsCursor);
                documentsCursor = taskItem.getCursor();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (items != null) {
                if (this.documents == null)
                    this.documents = new ArrayList();
                this.documents.addAll(items);
            }

            if (items == null || items.size() == 0) {
                this.noMoreDocuments = true;
            } else {
                documentsOffset += items.size();
                noMoreDocuments = false;
            }
            adapter.notifyDataSetChanged();
            if (documents != null) {
                if (documents != null && documents.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
            loadingMore = false;
            loading = false;
            progressBar.setVisibility(View.GONE);
            // Once pages run out and the loaded count differs from totalCount, the total is set to
            // the number actually loaded, only for filter type -1. Example: count said 45, pages
            // ended after 43 items, so totalCount becomes 43 and onMoved(43, 2) is sent.
            if (this.documents != null) {
                if (noMoreDocuments && totalCount != this.documents.size()) {
                    if (ElectronicSignFragment.filterType == -1) {
                        totalCount = this.documents.size();
                        listener.onMoved(totalCount, 2);
                    }
                }

            }
        }
    }

    /**
     * Same flow as handleListResponse but for searchResults: it returns early on an error and
     * never corrects searchTotal.
     */
    private void handleSearchResponse(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        loadingMore = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);

        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchResults != null && result.getCode() == 200)
                searchResults.clear();
        }

        if (result.getCode() != 200) {
            DialogUtils.showMessage(100, result.getMessage(), activity);
            loading = false;
            return;
        }

        JSONArray array = null;
        try {
            array = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<WorkItem> items = new ArrayList();

        try {
            WorkItem item = new WorkItem();
            items = item.parseItemsFiltered(array, searchCursor);
            searchCursor = item.getCursor();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If searchResults is null the parsed items are dropped.
        if (items != null && searchResults != null)
            this.searchResults.addAll(items);


        if (items == null || items.size() == 0)
            searchExhausted = true;
        else if (searchResults != null) {
            // searchOffset tracks the total loaded rather than adding, so pages of 20 and 20 give
            // 40 for the next request.
            searchOffset = searchResults.size();
            searchExhausted = false;
        }
        adapter.notifyDataSetChanged();

        if (searchResults != null) {
            if (searchResults != null && searchResults.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        loadingMore = false;
        loading = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Chooses search or plain mode from ElectronicSignFragment.searchText; the progress bar is
     * hidden during a pull refresh.
     */
    private void refreshList() {

        loading = false;

        if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            loadSearchResults();
        } else {
            // Clearing searchKeyword makes onItemChanged send the next page reply to
            // handleListResponse.
            searchKeyword = "";
            loadDefaultList();
        }
    }

    /**
     * Offline, it shows a message, hides the loading views, ends a pull refresh after 500 ms
     * through DelayedRefreshStop and clears loadingMore so a later scroll can retry. Online, it
     * sends request code 12 with searchKeyword, pageSize, currentPage and the filter type;
     * onItemChanged handles the reply.
     */
    final void requestPage(int currentPage) {
        if (currentRequest != null) {
            currentRequest.setCancelled(true);
            currentRequest = null;
        }
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                Handler handler = new Handler();
                handler.postDelayed(new DelayedRefreshStop(this), 500);
            }
            loadingMore = false;
        } else {
            // Start time kept so onItemChanged can log it with the finish time.
            sessionId = AppUtils2.getCurrentTimestamp();
            DisplayState position = new DisplayState();
            position.position = 12;

            DocumentSignRequestBuilder taskListBuilder = new DocumentSignRequestBuilder();
            Map<String, String> requestParams = null;
            currentRequest = new ServerRequest();
            currentRequest.setRequestCode(12);
            if (filterId == 0) {
                requestParams = taskListBuilder.buildFilterParams("2", filterId + "", searchKeyword, GlobalInfo.userEmail + "",
                        pageSize + "", currentPage + "", (1) + "", ElectronicSignFragment.filterType + "", "0");
            } else {
                requestParams = taskListBuilder.buildFilterParams("2", filterId + "", searchKeyword, GlobalInfo.userEmail + "",
                        pageSize + "", currentPage + "", (1) + "", ElectronicSignFragment.filterType + "", "0");
            }
            currentRequest.executeRequest(activity, requestParams, "textAction.searchText", this);

        }

    }

    /**
     * A changed keyword restarts the search; outside a pull refresh the old results are also
     * cleared now, while during a refresh they stay until handleSearchResponse gets a 200 reply.
     */
    private void loadSearchResults() {

        if (searchResults == null) searchResults = new ArrayList();
        if (!searchKeyword.equals(ElectronicSignFragment.searchText)) {
            searchKeyword = ElectronicSignFragment.searchText;
            searchExhausted = false;
            searchResults.clear();
        }

        if (!refreshing) {
            searchResults.clear();
        }
        emptyView.setVisibility(View.GONE);
        // Offset 0 and cursor "," make the request fetch the first page.
        searchOffset = 0;

        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, searchResults, this, false, false);
            listView.setAdapter(adapter);
        } else
            adapter.replaceItems(searchResults);
        searchCursor = ",";
        requestPage(searchOffset);
    }

    /**
     * Clears items unless refreshing, points the adapter at documents and restarts from offset 0;
     * for filter type -1 the count request goes out before the page request.
     */
    private void loadDefaultList() {
        if (!refreshing) {
            documents.clear();
        }
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, documents, this, false, false);
            listView.setAdapter(adapter);
        } else
            adapter.replaceItems(documents);
        emptyView.setVisibility(View.GONE);

        documentsOffset = 0;
        documentsCursor = ",";
        if(ElectronicSignFragment.filterType == -1)
            requestTotalCount();
        requestPage(documentsOffset);
    }
    /**
     * Uses its own ServerRequest that is never stored, so requestPage cannot cancel it. Its
     * parameters differ from a page request: empty keyword, size and page, filter type "-1" and a
     * final "1". The offline path mirrors requestPage but leaves loadingMore as it is.
     */
    final void requestTotalCount() {

        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", activity);

            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                Handler handler = new Handler();
                handler.postDelayed(new DelayedRefreshStopAlt(this), 500);
            }

        } else {
            DisplayState position = new DisplayState();
            position.position = 15811179;
            DocumentSignRequestBuilder taskListBuilder = new DocumentSignRequestBuilder();
            Map<String, String> requestParams = null;
            ServerRequest requestCount = new ServerRequest();
            requestCount.setRequestCode(15811179);
            requestParams = taskListBuilder.buildFilterParams("2", filterId + "", "", GlobalInfo.userEmail +
                    "", "", "", "", "-1", "1");
            requestCount.executeRequest(activity , requestParams, "textAction.searchText", this);

        }
    }

    public void setFilterId(int id) {
        this.filterId = id;
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        // 12 returns a page of documents, 15811179 returns the total count
        if (12 == requestCode) {
            // Routing uses searchKeyword when the reply arrives, not when the request was sent.
            if (searchKeyword != null && searchKeyword.length() > 0) {
                handleSearchResponse(result);
            } else
                handleListResponse(result);

            // Logs only for users whose id appears in the comma-separated user_vip string; the
            // commas on both sides match whole ids, so id 12 does not match ",123,".
            if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                AppUtils2.logActionEvent(activity, "textAction.searchText", sessionId, AppUtils2.getCurrentTimestamp(), "", result.getCode() + "");
            }
        } else if (15811179 == requestCode) {
            // If the trimmed text does not parse, the previous total stays and is still sent to
            // the listener.
            String total = result.getData().toString().trim();
            if (total != null && total.length() > 0) {
                if (searchKeyword != null && searchKeyword.length() > 0) {
                    try {
                        searchTotal = Integer.valueOf(total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listener.onMoved(searchTotal, 2);
                }
                else {
                    try {
                        totalCount = Integer.valueOf(total);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    listener.onMoved(totalCount, 2);
                }
            }
        }
    }

    @Override
    public void onStart2(int requestCode, String message, boolean showLoadingBar, boolean hideKeyboard) {
    }

    /**
     * When hideKeyboard is true a delayed message is shown; when showLoadingBar is false nothing
     * else happens.
     */
    @Override
    public void onStartWithFlag(int requestCode, String message, boolean showLoadingBar, boolean hideKeyboard, int flag) {
        if (hideKeyboard)
            DialogHelper.showMessageDelayed(activity, message);
        if (!showLoadingBar)
            return;
        // Remove the signed document from the list and lower the shown count
        if (flag >= adapter.getItems().size())
            flag = adapter.getItems().size() - 1;

        // Searches backwards for the first item whose doc code equals AppUtils2.getSignId() and
        // removes only that one.
        for (int i = flag; i >= 0; i--) {
            if (((WorkItem) adapter.getItems().get(i)).getDocCode().equals(AppUtils2.getSignId())) {
                adapter.getItems().remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();

        // Lowers the total of the current mode and never below zero.
        if (searchKeyword != null && searchKeyword.length() > 0 && searchTotal != 0) {
            searchTotal--;
            listener.onMoved(searchTotal, 2);
        }
        else {
            if(totalCount == 0)
                return;
            totalCount--;
            listener.onMoved(totalCount, 2);
        }
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }
    /**
     * refreshing makes the loaders keep the current items until a successful reply, and
     * loadingMore blocks scroll loads meanwhile.
     */
    public void refreshFromPull() {
        refreshing = true;
        loadingMore = true;
        loadingLayout.setVisibility(View.GONE);
        refreshList();
    }

    /**
     * Sets the total of the current mode, chosen by searchKeyword.
     */
    public void setSearchIndex(int index){
        if(searchKeyword != null && searchKeyword.length() > 0)
            this.searchTotal = index;
        else
            this.totalCount = index;

    }
    @Override
    public void onFinish() {
    }

    /**
     * Not a pull refresh, so the current mode's list is cleared right away; plain mode also
     * cancels the pending page request and empties searchResults.
     */
    public void reload() {
        progressBar.setVisibility(View.VISIBLE);
        loadingMore = true;
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() != 0) {
            loadSearchResults();
        } else {
            searchKeyword = "";

            if (searchResults != null) {
                searchResults.clear();
            }
            if (currentRequest != null) {
                currentRequest.setCancelled(true);
                currentRequest = null;
            }
            loadDefaultList();
        }
    }

    /**
     * documents is always cleared, but a new load starts only if none is running; otherwise only
     * the progress bar is shown.
     */
    public void resetAndReload(int type) {
        documents.clear();
        if (!loadingMore) {
            loadingMore = true;
            refreshList();
        } else if (!refreshing)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a VOfficeActivity.
        this.activity = (VOfficeActivity) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.document_sign_list, container, false);
        initViews(view);

        // Set after the views exist, so setUserVisibleHint never loads into views that are still
        // null.
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Loads when the page becomes visible after its view exists; if the hint comes before
     * onCreateView, nothing loads here. If a load is already running, only the progress bar is
     * shown, and only when online and not refreshing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && viewCreated) {
            if (!loadingMore) {
                loadingMore = true;
                refreshList();
            } else if (!refreshing && AppUtils2.isNetworkAvailable(activity)) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
