/*
 * Shows a paged, pull-to-refreshable list of WorkItem documents and keeps a running total that it
 * reports through a ValueListener. Loads begin in setUserVisibleHint, reload or resetAndRefresh
 * and pass through loadDocuments or loadSearch. Both end in requestSearch, which cancels the
 * previous page request and sends a new one under code 12. onItemChanged sends code 12 answers to
 * handleDocumentsResponse or handleSearchResponse, depending on searchText. It stores the count
 * answer, code 1749571, in searchTotal or searchPage. The loading and refreshing flags are set
 * before a request and cleared again on every response or network failure.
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

/**
 * List fragment for documents to sign, with two modes chosen by searchText: an empty text pages
 * through documents, a non-empty one pages through searchResults. Both modes share one request
 * code and one in-flight request.
 */
public class LeaderRejectedFragment extends Fragment implements ItemChangeListener, TaskListener {
    PullToRefreshListView listView;
    /**
     * Plain-mode rows, appended page by page and cleared on a fresh load; loadDocuments points the
     * adapter at this list through replaceItems.
     */
    List documents;
    /**
     * Search-mode rows; stays null until loadSearch first creates it.
     */
    List searchResults;
    private DocumentSignAdapter adapter;
    private ProgressBar progressBar;
    private TextView noDataView;
    private VOfficeActivity activity;
    /**
     * Marks page requests in onItemChanged; the count request uses a different code, so the two
     * answers are never confused.
     */
    private final int requestCode = 12;
    int firstVisibleItem = 0;
    boolean scrollingUp = false;

    /**
     * Sent as the page size of every page request; the count request sends it empty.
     */
    protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * Offset of the next plain-mode page: reset to 0 in loadDocuments and raised by the size of
     * each non-empty page.
     */
    protected int docOffset = 0;
    String sessionToken;

    /**
     * True once a documents page comes back empty; scrolling stops asking for more documents until
     * loadDocuments starts over.
     */
    Boolean searchEnded = false;
    protected Boolean loadingMore = false;
    /**
     * Set through setFilterType and read by requestSearch, where 0 selects the email-based
     * parameters.
     */
    private int filterType = 0;
    /**
     * Local copy of the shared ElectronicSignFragment.searchText. Its emptiness picks the response
     * handler in onItemChanged, so it is updated before the request goes out.
     */
    String searchText = "";
    /**
     * Total shown through callback.onMoved with 7; set from the count request, from setTotal or
     * from the final documents size, and decremented when an item is removed.
     */
    int searchTotal = 0;
    private boolean viewCreated = false;
    /**
     * True during a pull-to-refresh. While it is set, the load methods keep the old rows, the
     * handlers clear them on a 200 answer and the full-screen spinner stays hidden.
     */
    boolean refreshing = false;

    /**
     * Set before a load starts and cleared by the handlers or by a network failure;
     * setUserVisibleHint and resetAndRefresh start no new load while it is true.
     */
    boolean loading = false;
    LinearLayout loadingLayout;
    /**
     * The single outstanding page request; each requestSearch cancels and replaces it, and reload
     * cancels it and sets it to null.
     */
    ServerRequest currentRequest;
    private boolean visibleToUser = false;
    /**
     * Receives totals through onMoved; it is called without a null check, so setCallback must run
     * before any count answer or item removal.
     */
    private ValueListener callback;
    /**
     * Paging cursors passed to parseItemsFiltered and replaced by the parser's getCursor after
     * each page; reset to "," whenever a listing restarts from offset 0.
     */
    private String docsCursor = ",";
    private String searchCursor = ",";

    String filterValue = "";
    /**
     * Search-mode counterpart of searchTotal, used the same way when searchText is non-empty.
     */
    int searchPage = 0;
    /**
     * Offset of the next search page: 0 in loadSearch, then the full searchResults size after each
     * non-empty page.
     */
    int searchLoaded = 0;
    /**
     * Set by an empty search page; cleared when the query text changes in loadSearch or when a
     * page brings items.
     */
    boolean searchExhausted = false;

    public static LeaderRejectedFragment newInstance() {
        return new LeaderRejectedFragment();
    }

    /**
     * Creates documents here so loadDocuments can clear it without a null check; searchResults is
     * left for loadSearch to create.
     */
    private void initViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) view.findViewById(R.id.prBar);
        noDataView = (TextView) view.findViewById(R.id.tvNodata);
        listView.setOnRefreshListener(new DocumentSignRefreshListener(this));
        listView.setOnScrollListener(new DocumentSignScrollListener(this));

        if (documents == null) {
            documents = new ArrayList();
        }
        if (adapter == null) {
            // The adapter starts bound to searchResults, which may still be null here; loadSearch
            // and loadDocuments rebind it through replaceItems before the first request.
            adapter = new DocumentSignAdapter(activity, searchResults, this, false, false);
        }

        listView.setAdapter(adapter);
    }

    /**
     * Applies a page of documents. On a pull-to-refresh the old list is cleared only now, so it
     * stays visible until the new page arrives.
     */
    private void handleDocumentsResponse(ServiceResult result) {
        // The loaders are hidden before the result code is checked, so the spinners stop on
        // success and on failure alike.
        loadingLayout.setVisibility(View.GONE);
        loading = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (documents != null && result.getCode() == 200) {
                documents.clear();
            }
        }
        // On a non-200 code the list keeps its items and searchEnded is left unchanged, so
        // scrolling can retry the same offset.
        if (result.getCode() != 200) {
            DialogUtils.showMessage(100, result.getMessage(), activity);
            loadingMore = false;
            return;
        } else {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result.getData());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            List<WorkItem> listResults = new ArrayList();
            try {
                WorkItem workItem = new WorkItem();
                // A JSON parse failure leaves jsonArray null; whatever the parser then returns or
                // throws, listResults stays an empty list or becomes null, and both end paging.
                listResults = workItem.parseItemsFiltered(jsonArray, docsCursor);
                docsCursor = workItem.getCursor();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (listResults != null) {
                if (documents == null) {
                    documents = new ArrayList();
                }
                // Pages are appended, so the list grows until a refresh or a fresh load clears it.
                documents.addAll(listResults);
            }
            // An empty page marks the end, and the offset advances only by items actually
            // received, e.g. offsets 0, 20, 40 for pages of 20.
            searchEnded = (listResults == null || listResults.size() == 0);
            if (!searchEnded) {
                docOffset += listResults.size();
            }
            adapter.notifyDataSetChanged();
            if (documents != null) {
                if (documents != null && documents.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
            }
            loading = false;
            loadingMore = false;
            progressBar.setVisibility(View.GONE);
            // When paging ends unfiltered (filterType -1) and the count differs from the loaded
            // size, the loaded size is taken as the true total and reported.
            if (documents != null && searchEnded && searchTotal != documents.size() && ElectronicSignFragment.filterType == -1) {
                searchTotal = documents.size();
                callback.onMoved(searchTotal, 7);
            }
        }

    }

    /**
     * Search-mode twin of handleDocumentsResponse; items are appended only if searchResults
     * exists, and searchLoaded becomes the next request offset.
     */
    private void handleSearchResponse(ServiceResult result) {
        // Unlike plain mode, search never replaces its total with the loaded size once paging
        // ends, and it has no filterType check.
        loadingLayout.setVisibility(View.GONE);
        loading = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchResults != null && result.getCode() == 200) {
                searchResults.clear();
            }
        }
        if (result.getCode() != 200) {
            DialogUtils.showMessage(100, result.getMessage(), activity);
            loadingMore = false;
            return;
        } else {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result.getData());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            List<WorkItem> listResults = new ArrayList();
            try {
                WorkItem workItem = new WorkItem();
                listResults = workItem.parseItemsFiltered(jsonArray, searchCursor);
                searchCursor = workItem.getCursor();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (listResults != null) {
                if (searchResults != null) {
                    searchResults.addAll(listResults);
                }
            }
            if (listResults == null || listResults.size() == 0) {
                searchExhausted = true;
            } else {
                if (searchResults != null) {
                    searchLoaded = searchResults.size();
                    searchExhausted = false;
                }
            }
            adapter.notifyDataSetChanged();
            if (searchResults != null) {
                if (searchResults != null && searchResults.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
            }
            loading = false;
            loadingMore = false;
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the full-screen spinner only for a normal load; during pull-to-refresh the list header
     * already shows progress, so the spinner is hidden.
     */
    final void refreshData() {
        loadingMore = false;
        if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // The mode follows the shared ElectronicSignFragment.searchText, not this fragment's own
        // copy, which loadSearch and the else branch bring in line.
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            loadSearch();
        } else {
            searchText = "";
            loadDocuments();
        }
    }

    /**
     * Restarts the search at offset 0 with a fresh cursor and rebinds the adapter to
     * searchResults, so the list switches from documents to search results.
     */
    private void loadSearch() {

        if (searchResults == null) {
            searchResults = new ArrayList();
        }
        // A changed query drops old results and clears the exhausted flag before the new query
        // starts.
        if (!searchText.equals(ElectronicSignFragment.searchText)) {
            searchText = ElectronicSignFragment.searchText;
            searchExhausted = false;
            searchResults.clear();
        }
        // When refreshing, the old results are kept until the response clears them.
        if (!refreshing) {
            searchResults.clear();
        }
        noDataView.setVisibility(View.GONE);
        searchLoaded = 0;
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, searchResults, this, false, false);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceItems(searchResults);
        }
        searchCursor = ",";
        requestSearch(searchLoaded);
    }

    /**
     * Cancels any pending request first, so only the newest response for requestCode 12 is
     * handled. Without a network, a running refresh indicator is stopped after 500 ms instead.
     */
    final void requestSearch(int offset) {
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
                handler.postDelayed(new StopRefreshTaskA(this), 500);
            }
            loading = false;
            loadingMore = false;
            return;
        }
        // Kept so onItemChanged can log the start and end times of this request for listed users.
        sessionToken = AppUtils2.getCurrentTimestamp();
        DisplayState displayState = new DisplayState();
        displayState.position = requestCode;
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        currentRequest = new ServerRequest();
        currentRequest.setRequestCode(requestCode);
        Map params;
        // Filter 0 sends the user email and the shared filter type; any other filter sends the
        // server URL and an empty filter value.
        if (filterType == 0) {
            // Example: with filterType 0, a pageSize of 20 and offset 40, the arguments are "7",
            // "0", searchText, the email, "20", "40", "1", the shared filter type and "0".
            params = builder.buildFilterParams("7", "" + filterType, searchText, "" + GlobalInfo.userEmail, pageSize + "", offset + "", 1 + "", ElectronicSignFragment.filterType + "", "0");
        } else {
            params = builder.buildFilterParams("7", "" + filterType, searchText,
                    GlobalInfo.serverUrl, pageSize + "", offset + "", 1 + "", "", "0");

        }
        // The answer is expected in onItemChanged under requestCode, with this fragment as the
        // listener.
        currentRequest.executeRequest(activity, params, "textAction.searchText", this);
    }

    /**
     * Starts plain mode from offset 0: it rebinds the adapter to documents, may ask for the total,
     * and then requests the first page.
     */
    private void loadDocuments() {
        if (!refreshing) {
            documents.clear();
        }

        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, documents, this, false, false);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceItems(documents);
        }
        noDataView.setVisibility(View.GONE);
        docOffset = 0;
        // The total is fetched separately only for the unfiltered view (-1).
        if (ElectronicSignFragment.filterType == -1) {
            requestCount();
        }
        docsCursor = ",";
        requestSearch(docOffset);

    }

    // Asks for the total number of documents; the answer arrives in onItemChanged
    final void requestCount() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                Handler handler = new Handler();
                handler.postDelayed(new StopRefreshTaskB(this), 500);
            }
            loading = false;
            return;
        }
        // Code 1749571 routes the count answer to the count branch of onItemChanged; it does not
        // cancel currentRequest, so both can be in flight.
        int position = 1749571;
        DisplayState displayState = new DisplayState();
        displayState.position = position;
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(position);
        // Unlike a page request, the keyword, page size and offset are empty, the filter value is
        // "-1" and the last argument is "1". The email is sent even when filterType is not 0.
        Map params = builder.buildFilterParams("7", "" + filterType, "", "" + GlobalInfo.userEmail, "", "", "", "-1", "1");
        request.executeRequest(activity, params, "textAction.searchText", this);
    }

    /**
     * Takes effect on the next request; nothing is reloaded here.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;

    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult model) {
        // Answers are matched by code only, so a code 12 answer goes to whichever mode searchText
        // shows when it arrives.
        if (requestCode == this.requestCode) {
            if (searchText != null && searchText.length() > 0) {
                handleSearchResponse(model);
            } else {
                handleDocumentsResponse(model);
            }
            // Logging happens only if the user id appears in the comma-separated user_vip string,
            // wrapped in commas to avoid partial id matches.
            if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                AppUtils2.logActionEvent(activity, "textAction.searchText", sessionToken, AppUtils2.getCurrentTimestamp(), "", model.getCode() + "");
            }
        } else if (requestCode == 1749571) {
            // The count is parsed as an integer; on failure the previous value is kept and still
            // reported.
            String resultCount = model.getData().toString().trim();
            // Example: a body of " 42 " is trimmed to "42" and becomes the total; an empty body
            // changes nothing and reports nothing.
            if (resultCount != null && resultCount.length() > 0) {
                // The current searchText decides which total the count updates, even though
                // requestCount always sends an empty keyword.
                if (searchText != null && searchText.length() > 0) {
                    try {
                        searchPage = Integer.valueOf(resultCount);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    callback.onMoved(searchPage, 7);
                } else {
                    try {
                        searchTotal = Integer.valueOf(resultCount);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    callback.onMoved(searchTotal, 7);
                }
            }
        }
    }

    @Override
    public void onStart2(int requestCode, String message, boolean isSuccess, boolean showDialog) {

    }

    /**
     * Called after an action on an item. It shows activeName when isSuccess is true; when
     * refreshData is true, it also removes the matching row and lowers the shown total.
     */
    @Override
    public void onStartWithFlag(int docType, String activeName, boolean refreshData, boolean isSuccess, int position) {

        if (isSuccess) {

            DialogHelper.showMessageDelayed(activity, activeName);
        }
        if (!refreshData) {
            return;
        }
        // Searches backwards from the given position (clamped to the last index) for the item
        // whose code matches getSignId, removing only the first match; items after the position
        // are not checked.
        int currentPos = position;
        // Example: position 10 with 8 rows starts the scan at index 7.
        if (currentPos >= adapter.getItems().size()) {
            currentPos = adapter.getItems().size() - 1;
        }
        for (int i = currentPos; i >= 0; i--) {
            if (((WorkItem) adapter.getItems().get(i)).getDocCode().equals(AppUtils2.getSignId())) {
                adapter.getItems().remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // The shown total drops by one; the document total is never decremented below 0.
        if (searchText != null && searchText.length() > 0 && searchPage != 0) {
            callback.onMoved(--searchPage, 7);
        } else {
            if (searchTotal == 0) {
                return;
            }
            callback.onMoved(--searchTotal, 7);
        }
    }

    @Override
    public void onFinish() {

    }

    public void setCallback(ValueListener callback) {
        this.callback = callback;
    }

    /**
     * Unlike refreshData, this method sets loading itself and always shows the spinner. Switching
     * to plain mode drops the old search results and cancels the pending request before
     * loadDocuments runs.
     */
    public void reload() {
        progressBar.setVisibility(View.VISIBLE);
        loading = true;
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() != 0) {
            loadSearch();
        } else {
            searchText = "";
            if (searchResults != null) {
                searchResults.clear();
            }
            if (currentRequest != null) {
                currentRequest.setCancelled(true);
                currentRequest = null;
            }
            loadDocuments();
        }
    }

    /**
     * Stores an outside total in the field for the current mode without reporting it; the next
     * count answer or removal replaces or lowers it.
     */
    public void setTotal(int total) {
        if (searchText != null && searchText.length() > 0) {
            searchPage = total;
        } else {
            searchTotal = total;
        }
    }

    /**
     * Clears documents right away; if a load is already running only the spinner is shown and no
     * new request starts.
     */
    public void resetAndRefresh(int type) {
        documents.clear();
        if (!loading) {
            loading = true;
            refreshData();
        } else {
            if (!refreshing) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The host must be a VOfficeActivity; any other activity throws ClassCastException at this
     * cast.
     */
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

    /**
     * viewCreated is set only after initViews, so setUserVisibleHint cannot start a load before
     * the views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.document_sign_list, container, false);
        initViews(view);
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        // Loads only once the view exists and no load is running; a visible tab with a load in
        // progress just shows the spinner when online.
        if (isVisibleToUser && viewCreated == true) {
            if (!loading) {
                loading = true;
                refreshData();
            } else {
                if (!refreshing) {
                    if (AppUtils2.isNetworkAvailable(activity)) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }


}
