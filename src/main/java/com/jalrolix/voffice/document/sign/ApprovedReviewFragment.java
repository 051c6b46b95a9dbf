/*
 * Shows a paged list of document rows, plus a separate keyword-search list, both loaded from the
 * "textAction.searchText" server action. Loads begin in refreshData, resetAndLoad, startRefresh,
 * searchAndLoad or a visibility change. Each of these picks normal or search mode from
 * ElectronicSignFragment.searchText, then calls requestPage for rows and fetchCount for a total.
 * Replies come back either through onRequest, as a parsed ListItem, or through onItemChanged, as a
 * ServiceResult. They are routed by request code, 10 for rows and 11 for the count, into handlers
 * that either append a page or, in reload mode, splice fresh rows around the selected document.
 * The flags isBusy, loading, refreshing and searching are shared with the scroll and pull
 * listeners, and totals are reported to the ValueListener through onMoved.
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

public class ApprovedReviewFragment extends Fragment implements ItemChangeListener, TaskListener, HttpCallback {
    /**
     * Last first-visible position written by the scroll listener. Each scroll compares against it
     * to set scrolledDown.
     */
    int firstVisibleItem = 0;
    boolean scrolledDown = false;
    /**
     * Rows of the normal list, used when no keyword is set. The adapter is bound either to this
     * list or to searchItems, depending on mode.
     */
    List items;
    List searchItems;
    private ValueListener valueListener;
    /**
     * Start time of the latest row request. The action log in onItemChanged pairs it with the
     * reply time.
     */
    String lastTimestamp;
    protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * Offset for the next normal page. handleListResponse adds each page size to it, while
     * handleListResult sets it to the number of rows held.
     */
    protected int loadedCount = 0;
    /**
     * Set once a normal page ends paging; while it is true the scroll listener asks for no more
     * rows.
     */
    Boolean noMoreItems = false;
    protected Boolean loading = false;
    String keyword = "";
    /**
     * Total for the normal list. It comes from the count request, or from the held row count once
     * the end is reached, and drops by one when a row is removed.
     */
    int listCount = 0;
    private DocumentSignAdapter adapter;
    PullToRefreshListView listView;
    private TextView emptyView;
    private ProgressBar progressBar;
    private boolean viewCreated = false;
    /**
     * True during a pull refresh or a reload. The handlers clear the old rows only when the new
     * page arrives, so the list stays filled in the meantime.
     */
    boolean refreshing = false;
    /**
     * Guards against overlapping loads. It is set before a load starts and cleared by the row
     * reply handlers and the failure paths.
     */
    boolean isBusy = false;
    private boolean visibleToUser = false;
    /**
     * Reload mode, set by searchAndLoad. The next row reply is spliced into the current list
     * around selectedDocId instead of appended. It is unrelated to keyword search, which is marked
     * by a non-empty keyword.
     */
    private boolean searching = false;
    /**
     * Matched against each row's getDepartment() value to find the selected document in
     * replaceDocument.
     */
    private String selectedDocId = "";
    /**
     * Adapter offset captured by searchAndLoad; the reload request starts here.
     */
    private int searchPosition = 0;
    /**
     * Request code for row pages. It is also the value the code expects from
     * HttpMessage.getTimeout() and from ListItem.getState().code.
     */
    private final int listRequestCode = 10;
    /**
     * Request code of the count request sent by fetchCount. Count replies are handled apart from
     * row replies, and their failures are not shown.
     */
    private final int searchRequestCode = 11;
    /**
     * Cursor passed to WorkItem.parseItemsFiltered and replaced by its next cursor after each
     * normal page. It is reset to "," whenever the list reloads from the start.
     */
    private String listCursor = ",";
    private String searchCursor = ",";
    private VOfficeActivity activity;
    LinearLayout loadingLayout;
    /**
     * Latest row request, which requestPage marks cancelled before sending a new one. Count
     * requests are never kept here.
     */
    ServerRequest request;
    String pendingText = "";
    int searchCount = 0;
    /**
     * Offset for the next search page, set to the number of search rows held.
     */
    int searchLoadedCount = 0;
    /**
     * Search counterpart of noMoreItems.
     */
    boolean searchEndReached = false;

    /**
     * Routes a successfully parsed reply by request code. A row page goes to the search or normal
     * handler depending on whether a keyword is set, and a count goes to handleCountResult.
     * Handler exceptions are printed and not rethrown, and the method returns null.
     */
    private ListItem handleResult(ListItem list) {
        switch (list.getState().code) {
            case listRequestCode:
                try {
                    if (keyword != null && keyword.length() > 0) {
                        handleSearchResult(list);
                    } else {
                        handleListResult(list);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case searchRequestCode:
                try {
                    handleCountResult(list);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
        return null;
    }

    public ApprovedReviewFragment() {
    }

    public static ApprovedReviewFragment newInstance() {
        ApprovedReviewFragment fragmentFirst = new ApprovedReviewFragment();
        return fragmentFirst;
    }

    /**
     * Wires the list widget to the pull and scroll listeners. items and adapter are created only
     * when null, so rows loaded before the view was rebuilt show again in the new widget.
     */
    private void bindViews(View view) {
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) view.findViewById(R.id.prBar);
        emptyView = (TextView) view.findViewById(R.id.tvNodata);
        listView.setOnRefreshListener(new ApprovedPullListener(this));
        listView.setOnScrollListener(new ApprovedScrollListener(this));
        if (items == null) {
            items = new ArrayList();
        }
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, items, this, false, false);
        }
        listView.setAdapter(adapter);
    }

    /**
     * Handles a row page that arrives as a ServiceResult through onItemChanged. On code 200 the
     * JSON data is parsed with the current listCursor. In normal mode the rows are appended; in
     * reload mode they are spliced in by replaceDocument. Any other code shows a dialog and keeps
     * the old rows.
     */
    private void handleListResponse(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        isBusy = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            // Old rows are dropped only once a successful page has arrived, so a failed refresh
            // leaves the list on screen.
            if (items != null && !searching && result.getCode() == 200) {
                items.clear();
            }
        }
        if (result.getCode() != 200) {
            DialogUtils.showDialog(100, result.getMessage(), activity);
            loading = false;
            return;
        } else {
            JSONArray jsData = null;
            try {
                jsData = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List itemsTemp = new ArrayList();
            try {
                WorkItem item = new WorkItem();
                itemsTemp = item.parseItemsFiltered(jsData, listCursor);
                listCursor = item.getNextCursor();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (!searching) {
                if (itemsTemp != null) {
                    if (items == null) {
                        items = new ArrayList();
                    }
                    items.addAll(itemsTemp);
                }
                // Unlike handleListResult, any non-empty page keeps paging open here, and only an
                // empty page ends it. For example, a page of 3 rows adds 3 to loadedCount and
                // leaves noMoreItems false.
                if (itemsTemp == null || itemsTemp.size() == 0) {
                    noMoreItems = true;
                } else {
                    loadedCount = loadedCount + itemsTemp.size();
                    noMoreItems = false;
                }
            } else {
                if (items != null && itemsTemp != null) {
                    replaceDocument(items, itemsTemp);
                }
            }
            adapter.notifyDataSetChanged();

            if (items != null && items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            isBusy = false;
            loading = false;
            searching = false;
            progressBar.setVisibility(View.GONE);

            // Once the end is reached the held rows are the whole list. Their count replaces
            // listCount when the two differ and is reported with onMoved(…, 3).
            if (items != null && noMoreItems && listCount != items.size()) {
                {
                    listCount = items.size();
                    valueListener.onMoved(listCount, 3);
                }
            }

            return;
        }
    }

    /**
     * Sends one row request for the current mode and keyword, after marking any earlier row
     * request cancelled. With no network it sends nothing: it shows dialog code -1, hides the
     * loaders and ends a pull refresh 500 ms later.
     */
    void requestPage(int offset) {
        if (request != null){
            request.setCancelled(true);
            request = null;
        }

        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showDialog(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                new Handler().postDelayed(new ApprovedDelayedStop(this), 500);
            }
            isBusy = false;
            return;
        }

        lastTimestamp = AppUtils2.getCurrentTimestamp();

        ReviewApi api = new ReviewApi();
        Map params = null;

        request = new ServerRequest();
        request.setRequestCode(listRequestCode);

        if (!searching) {
            pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
            // Normal paging requests DEFAULT_PAGE_SIZE rows from the given offset. Callers take
            // that offset from loadedCount or searchLoadedCount.
            params = api.buildSearchParams("3", keyword, pageSize + "", offset + "", "0");
        } else {
            // reload one page starting at the adapter's saved offset, capped at the list end
            offset = searchPosition;
            // The count starts at page size plus offset and is cut to the rows left only when the
            // held list is no longer than that. For example, with page size 10, offset 25 and 30
            // rows held, count goes from 35 to 5; with 40 rows held it stays 35.
            int count = GlobalInfo.DEFAULT_PAGE_SIZE + offset;
            // The list used for the cap follows the keyword, not the searching flag, since reload
            // mode serves both lists.
            if (keyword == null || keyword.length() == 0) {
                if (items.size() <= count) {
                    count = items.size() - offset;
                }
            } else {
                if (searchItems.size() <= count) {
                    count = searchItems.size() - offset;
                }
            }
            params = api.buildSearchParams("3", keyword, count + "", offset + "", "0");
        }
        request.executeRequest(activity, params, "textAction.searchText", this);
    }

    /**
     * Search counterpart of handleListResponse, working on searchItems and searchCursor. Here
     * searchLoadedCount is set to the number of rows held rather than added to, and no total is
     * derived from the rows.
     */
    private void handleSearchResponse(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        isBusy = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchItems != null && !searching && result.getCode() == 200) {
                searchItems.clear();
            }
        }
        if (result.getCode() != 200) {
            DialogUtils.showDialog(100, result.getMessage(), activity);
            loading = false;
            return;
        } else {
            JSONArray jsData = null;
            try {
                jsData = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List itemsTemp = new ArrayList();
            try {
                WorkItem item = new WorkItem();
                itemsTemp = item.parseItemsFiltered(jsData, searchCursor);
                searchCursor = item.getNextCursor();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (!searching) {
                if (itemsTemp != null) {
                    searchItems.addAll(itemsTemp);
                }
                if (itemsTemp == null || itemsTemp.size() == 0) {
                    searchEndReached = true;
                } else {
                    searchLoadedCount = searchItems.size();
                    searchEndReached = false;
                }
            } else {
                if (searchItems != null && itemsTemp != null) {
                    replaceDocument(searchItems, itemsTemp);
                }
            }
            adapter.notifyDataSetChanged();
            if (searchItems != null && searchItems.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            isBusy = false;
            loading = false;
            searching = false;
            progressBar.setVisibility(View.GONE);
            return;
        }
    }

    // Replaces the rows starting at the selected document with the reloaded ones and
    // tells the detail screen whether the selected document is gone.
    private void replaceDocument(List listItem, List listResponseSelectedRow) {
        boolean isChange = true;
        // Only the first row matching selectedDocId is used. If none matches, the list is left
        // unchanged, but the broadcast below is still sent.
        for (int i = 0; i < listItem.size(); i++) {
            WorkItem item = (WorkItem) listItem.get(i);
            String id = item.getDepartment();
            boolean isContains = id.equals(selectedDocId);
            if (isContains) {
                int endIdx = i;
                if (listResponseSelectedRow != null && listResponseSelectedRow.size() != 0) {
                    // The reloaded rows start at the selected row while it is still listed. Once it
                    // has left the list they start at the row after it, so one more row goes.
                    endIdx = i + listResponseSelectedRow.size();
                    // Example: the selected row is at index 4 and 3 rows come back. If they
                    // include the selected id, endIdx is 6 and rows 4 to 6 are removed. If not,
                    // endIdx is 7 and rows 4 to 7 are removed. In both cases the 3 new rows are
                    // then inserted at 4.
                    for (Object row : listResponseSelectedRow) {
                        if (id.equals(((WorkItem) row).getDepartment())) {
                            endIdx--;
                            break;
                        }
                    }
                }
                // Rows are removed from the highest index down so the lower indices stay valid. An
                // index past the end throws, and the exception is printed, so a short list simply
                // loses fewer rows.
                for (int j = endIdx; j >= i; j--) {
                    try {
                        listItem.remove(j);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                listItem.addAll(i, listResponseSelectedRow);
                break;
            }

        }

        // The intent's isCloseMethod is false when the selected id is among the reloaded rows. It
        // is true otherwise, including when no rows came back or the list is empty.
        Intent intent = new Intent("broadCastUpdateDocSignDetail");
        if (listResponseSelectedRow != null && listResponseSelectedRow.size() != 0 && listItem != null && listItem.size() != 0) {
            for (int j = 0; j < listResponseSelectedRow.size(); j++) {
                WorkItem item = (WorkItem) listResponseSelectedRow.get(j);
                String id = item.getDepartment();
                String currentTemp = selectedDocId;
                boolean isContains = id.equals(currentTemp);
                if (isContains) {
                    isChange = false;
                    intent.putExtra("isCloseMethod", isChange);
                    activity.sendBroadcast(intent);
                    return;
                }
            }
        }
        intent.putExtra("isCloseMethod", isChange);
        activity.sendBroadcast(intent);
    }

    /**
     * Parses a raw reply according to the code read from message.getTimeout(). Row pages go
     * through ReviewApi.parseList, and counts go through parseIntResult with the
     * RequestKeys.countTextSecretarySigned key. For an unknown code, or when parsing throws, an
     * empty ListItem is returned. A row parse failure also leaves reload mode.
     */
    private ListItem parseRequestResult(HttpMessage message) {
        ReviewApi api = new ReviewApi();
        ListItem listItem = new ListItem();
        switch (message.getTimeout()) {
            case listRequestCode:
                try {
                    listItem = api.parseList(message, activity);

                } catch (Exception e) {
                    e.printStackTrace();
                    searching = false;
                }
                break;
            case searchRequestCode:
                try {
                    listItem = api.parseIntResult(message, activity, RequestKeys.countTextSecretarySigned);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return listItem;
    }

    /**
     * Reads the count text from the ListItem hint and stores it as searchCount or listCount,
     * depending on whether a keyword is set, then reports it with onMoved(…, 3). Non-numeric text
     * makes Integer.valueOf throw, and handleResult prints that exception.
     */
    private void handleCountResult(ListItem listItem) {
        String data = listItem.getHint().toString().trim();
        if (listItem.getHint() != null && data.length() > 0) {
            if (keyword != null && keyword.length() > 0) {
                searchCount = Integer.valueOf(data);
                valueListener.onMoved(searchCount, 3);
            } else {
                listCount = Integer.valueOf(data);
                valueListener.onMoved(listCount, 3);
            }
        }
    }

    /**
     * Handles a row page parsed into a ListItem through onRequest; the payload is the page's row
     * list.
     */
    private void handleListResult(ListItem list) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            // A pull refresh keeps the old rows until this page arrives, and reload mode keeps
            // them so replaceDocument can splice into them.
            if (items != null && !searching) {
                items.clear();
            }
        }
        List pageItems = (List) list.getPayload();
        if (!searching) {
            if (pageItems != null) {
                if (items == null) {
                    items = new ArrayList();
                }
                items.addAll(pageItems);
            }

            // Paging ends on a null payload or a page shorter than pageSize. For example, with
            // pageSize 10, a page of 10 rows keeps paging and a page of 7 stops it. In both cases
            // loadedCount becomes the number of rows held.
            if (pageItems == null) {
                noMoreItems = true;
            } else if (pageItems != null && pageItems.size() >= pageSize) {
                loadedCount = items.size();
                noMoreItems = false;
            } else {
                loadedCount = items.size();
                noMoreItems = true;
            }
        } else {
            if (items != null && pageItems != null) {
                replaceDocument(items, pageItems);
            }
        }
        adapter.notifyDataSetChanged();
        if (items != null && items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        isBusy = false;
        loading = false;
        searching = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Search counterpart of handleListResult. Like the list version, it keeps searchItems on
     * refresh in reload mode.
     */
    private void handleSearchResult(ListItem list) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchItems != null && !searching) {
                searchItems.clear();
            }
        }
        List pageItems = (List) list.getPayload();
        if (!searching) {
            if (pageItems != null) {
                if (searchItems == null) {
                    searchItems = new ArrayList();
                }
                searchItems.addAll(pageItems);
            }
            // Same end rule as the normal list, applied to searchEndReached and searchLoadedCount.
            if (pageItems == null) {
                searchEndReached = true;
            } else if (pageItems != null && pageItems.size() >= pageSize) {
                searchLoadedCount = searchItems.size();
                searchEndReached = false;
            } else {
                searchLoadedCount = searchItems.size();
                searchEndReached = true;
            }
        } else {
            if (searchItems != null && pageItems != null) {
                replaceDocument(searchItems, pageItems);
            }
        }
        adapter.notifyDataSetChanged();
        if (searchItems != null && searchItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        isBusy = false;
        loading = false;
        searching = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Entry point shared by the load triggers. Mode comes from the static
     * ElectronicSignFragment.searchText: non-empty text loads the search list, otherwise the
     * keyword is cleared and the normal list loads. The progress bar stays hidden while
     * refreshing.
     */
    final void refreshData() {
        loading = false;
        if (!refreshing)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);

        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            loadSearchList();

        } else {
            keyword = "";
            loadNormalList();
        }
    }

    /**
     * Prepares searchItems for a search and requests its first page. A changed keyword is adopted
     * and resets the end flag. Outside a refresh or reload, a new adapter bound to the search rows
     * replaces the one showing the normal list.
     */
    private void loadSearchList() {
        if (searchItems == null) {
            searchItems = new ArrayList();
        }
        if (!keyword.equals(ElectronicSignFragment.searchText)) {
            keyword = ElectronicSignFragment.searchText;
            searchEndReached = false;
            searchItems.clear();
        }

        if (!refreshing) {
            searchItems.clear();
        }
        emptyView.setVisibility(View.GONE);

        if (!refreshing && searchItems != null && searchItems.size() > 0) {
            progressBar.setVisibility(View.GONE);
            if (listCount == 0) {
                fetchCount();
            } else {
                {
                    valueListener.onMoved(listCount, 3);
                }

            }
            isBusy = false;
            return;
        }

        // Paging restarts at offset 0 with a fresh cursor.
        searchLoadedCount = 0;
        if (!searching && !refreshing) {
            searchItems.clear();
            adapter = new DocumentSignAdapter(activity, searchItems, this, false, false);
            listView.setAdapter(adapter);
        }
        searchCursor = ",";
        requestPage(searchLoadedCount);
    }

    /**
     * Normal-mode counterpart of loadSearchList. Outside a refresh or reload it empties items and
     * points the adapter back at them, since the adapter may still hold the search rows. It then
     * asks for the total through fetchCount and for the first page from offset 0 with a fresh
     * cursor.
     */
    private void loadNormalList() {
        if (!searching && !refreshing) {
            items.clear();
            if (adapter == null) {
                adapter = new DocumentSignAdapter(activity, items, this, false, false);
                listView.setAdapter(adapter);
            } else {
                adapter.updateItems(items);
                adapter.notifyDataSetChanged();
            }
        }
        emptyView.setVisibility(View.GONE);
        loadedCount = 0;
        fetchCount();
        listCursor = ",";
        requestPage(loadedCount);
    }

    /**
     * Asks the same server action for a total under searchRequestCode. Its parameters differ from
     * a page request by an empty size and offset and a last argument of "1". The request is not
     * stored in the request field, so requestPage never cancels it. With no network it shows
     * dialog code -1 and ends a pull refresh after 500 ms.
     */
    final void fetchCount() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showDialog(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                new Handler().postDelayed(new ApprovedDelayedStopSecond(this), 500);
            }
            return;
        }
        ReviewApi api = new ReviewApi();
        ServerRequest countRequest = new ServerRequest();
        countRequest.setRequestCode(searchRequestCode);
        Map params = api.buildSearchParams("3", keyword, "", "", "1");
        countRequest.executeRequest(activity, params, "textAction.searchText", this);
    }

    /**
     * Stores a total supplied from outside into the count for the current mode, without reporting
     * it.
     */
    public void setCount(int c) {
        if (keyword != null && keyword.length() > 0) {
            searchCount = c;
        } else {
            listCount = c;
        }
    }

    // region ItemChangeListener implementation
    @Override
    public void onItemChanged(int requestCode, ServiceResult serviceResult) {
        // Receives replies as a ServiceResult. Row pages go to the search or normal response
        // handler depending on the keyword, and counts are parsed here.
        switch (requestCode) {
            case listRequestCode:
                if (keyword != null && keyword.length() > 0) {
                    handleSearchResponse(serviceResult);
                } else {
                    handleListResponse(serviceResult);
                }
                //region Log xử lý API trả về - tìm kiếm
                if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                    // Logged only when the user id, wrapped in commas, appears in the
                    // comma-separated user_vip string resource. The entry records the request and
                    // reply times and the reply code.
                    AppUtils2.logActionEvent(activity, "textAction.searchText", lastTimestamp, AppUtils2.getCurrentTimestamp(), "", serviceResult.getCode() + "");
                }
                //endregion
                break;
            case searchRequestCode:
                // Null data is treated the same as empty data.
                String data = serviceResult.getData() == null ? null : serviceResult.getData().toString().trim();
                // A count that fails to parse is printed, and the previous value is reported
                // again.
                if (!(data == null || data.length() <= 0)) {
                    if (keyword != null && keyword.length() > 0) {
                        try {
                            searchCount = Integer.valueOf(data);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        valueListener.onMoved(searchCount, 3);
                    } else {
                        try {
                            listCount = Integer.valueOf(data);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        {
                            valueListener.onMoved(listCount, 3);
                        }
                    }
                }

                break;
        }
    }

    // endregion
    @Override
    public void onStart2(int requestCode, String message, boolean needShowDialog, boolean isShowMessageSuccess) {
    }

    @Override
    public void onStartWithFlag(int requestCode, String message, boolean removeItem,
                                boolean isShowMessageSuccess, int type) {
        if (isShowMessageSuccess) {
            DialogHelper.showMessageDelayed(activity, message);
        }

        if (!removeItem) {
            return;
        }

        // type serves as the row index where the scan starts, clamped to the last row; for
        // example, with 5 rows and type 9 the scan starts at 4. The scan walks backwards and
        // removes the first row whose getDepartment() equals AppUtils2.getSignId(). With no rows
        // it removes nothing.
        int position = type >= adapter.getItems().size() ? adapter.getItems().size() - 1 : type;

        for (int i = position; i >= 0; i--) {
            WorkItem item = (WorkItem) adapter.getItems().get(i);
            String id = item.getDepartment();
            if (id.equals(AppUtils2.getSignId())) {
                adapter.getItems().remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        // The search total drops only while a keyword is set and the total is above zero.
        // Otherwise the normal total is used, and when that is zero the method returns before
        // onResized.
        if (keyword != null && keyword.length() > 0 && searchCount != 0) {
            searchCount--;
            valueListener.onMoved(searchCount, 3);
        } else {
            if (listCount == 0)
                return;
            listCount--;
            {
                valueListener.onMoved(listCount, 3);
            }

        }
        valueListener.onResized(3, requestCode);
    }

    public void setValueListener(ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    @Override
    public void onRequest(HttpMessage message) {
        // getPosition() is read as the status code, with 200 meaning success, and getLabel() as
        // the error message.
        ListItem list = parseRequestResult(message);
        if (list.getPosition() != 200) {
            // Count failures are silent. Row failures show a dialog and reset the load flags and
            // indicators, but only while the fragment is attached.
            if (getActivity() != null && message.getTimeout() != searchRequestCode) {
                DialogUtils.showDialog(list.getPosition(), list.getLabel(), activity);
                isBusy = false;
                refreshing = false;
                searching = false;
                listView.onRefreshComplete();
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            }
        } else {
            handleResult(list);
        }
    }

    @Override
    public void onResponse(HttpResponse response) {
        // Transport failures of the count request are ignored. For row requests the load flags are
        // reset and the status is reduced to -1, 500 or, for any other value, 404. The dialog
        // shows only while the fragment is attached and visible.
        if (response.getRequestCode() == searchRequestCode) {
            return;
        }
        isBusy = false;
        refreshing = false;
        searching = false;
        int statusCode = 404;
        if (response.getStatusCode() == -1) {
            statusCode = -1;
        } else if (response.getStatusCode() == 500) {
            statusCode = 500;
        }
        if (getActivity() != null && visibleToUser) {
            DialogUtils.showDialog(statusCode, "", activity);
        }
        progressBar.setVisibility(View.GONE);
        listView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a VOfficeActivity; any other activity makes this cast throw
        // ClassCastException.
        this.activity = (VOfficeActivity) activity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.document_sign_list, container, false);
        bindViews(view);
        // Marks the views ready so setUserVisibleHint may start a load.
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs on a pull down. It marks a refresh, so old rows stay until the new page arrives and the
     * progress bar stays hidden, then reloads the current mode.
     */
    public void startRefresh() {
        refreshing = true;
        isBusy = true;
        loadingLayout.setVisibility(View.GONE);

        refreshData();
    }

    /**
     * Loads from the first page without refresh semantics, so the current rows are cleared up
     * front. In normal mode the search rows and any pending row request are dropped first.
     */
    public void resetAndLoad() {
        progressBar.setVisibility(View.VISIBLE);
        isBusy = true;
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() != 0) {
            loadSearchList();
        } else {
            keyword = "";
            if (searchItems != null) {
                searchItems.clear();
            }

            if (request != null) {
                request.setCancelled(true);
                request = null;
            }

            loadNormalList();
        }
    }

    /**
     * Reloads the rows around the selected document. The adapter's current offset and its
     * getKeyword() value become searchPosition and selectedDocId. Reload mode is set so the reply
     * is spliced in by replaceDocument, and refreshing is set so the rows are not cleared first.
     */
    public void searchAndLoad() {
        refreshing = true;
        searching = true;
        searchPosition = adapter.getOffset();
        selectedDocId = adapter.getKeyword();
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Loads only once the view exists, since a load touches the list widgets. If a load is
        // already running it only shows the progress bar, and not while refreshing or when there
        // is no network.
        if (visibleToUser && viewCreated) {
            if (!isBusy) {
                isBusy = true;
                refreshData();
            } else {
                if (!refreshing && AppUtils2.isNetworkAvailable(activity))
                    progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
