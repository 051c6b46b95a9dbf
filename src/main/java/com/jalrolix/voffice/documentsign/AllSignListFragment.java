/*
 * Shows a paged, pull-to-refresh list of WorkItem entries, either the full list or search results,
 * depending on ElectronicSignFragment.searchText. refresh, refreshData, reloadAll and
 * setUserVisibleHint all route to loadAllItems or loadSearchResults. Those reset the list and
 * offset and call requestItems. Responses come back through onItemChanged, keyed by request code,
 * and pass through handleResponse to handleAllResponse or handleSearchResponse, which append the
 * parsed page and update the adapter and the empty view. A separate count request reports totals
 * through callback.onMoved. The package-private flags and lists are shared with the refresh,
 * scroll and receiver helpers. onAttach and setCallback must run before any response arrives,
 * because both activity and callback are dereferenced without null checks.
 */
package com.jalrolix.voffice.documentsign;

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
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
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
import org.mobiledeeplinking.android.LoginActivity;

/**
 * Fragment hiển thị danh sách VB Ký trong Tab "Tất cả"
 */
public class AllSignListFragment extends Fragment implements ItemChangeListener, TaskListener {
    /**
     * Set in onAttach; used for network checks, dialogs, receiver registration and starting the
     * detail screen.
     */
    VOfficeActivity activity;
    PullToRefreshListView listView;
    DocumentSignAdapter adapter;
    /**
     * Raw lists of WorkItem; the adapter is switched between them with replaceItems, so only one
     * of them is shown at a time.
     */
    List allItems, searchItems;
    private int tabIndex = 0;
    /**
     * Request codes route responses in onItemChanged: allRequestCode carries the count,
     * searchRequestCode carries a full-list page and goes to handleAllResponse, and
     * signRequestCode carries a search page and goes to handleSearchResponse.
     */
    private final int allRequestCode = 10;
    private final int searchRequestCode = 12;
    private final int signRequestCode = 15;
    LinearLayout loadingLayout;
    private ProgressBar progressBar;
    private TextView emptyView;
    /**
     * Sent as keySearch; an empty value means the full list. It is compared with searchText to
     * detect that a new search has started.
     */
    String keyword = "";
    /**
     * Timestamps taken when a page request is sent, later used as start times in logActionEvent.
     */
    String allTag, searchTag;
    private ValueListener callback;
    /**
     * Last total passed to callback.onMoved; compared before reporting again so the same total is
     * not reported twice.
     */
    int allListSize = 0;
    /**
     * Stays false until onCreateView finishes, so setUserVisibleHint never touches views that
     * don't exist yet.
     */
    private boolean viewCreated = false;
    boolean refreshing = false;
    boolean loading = false;
    private boolean visibleToUser = false;
    protected int loadedCount = 0;
    protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    int firstVisibleItem = 0;
    boolean scrolledDown = false;
    /**
     * Set to true by handleAllResponse after an empty or unparseable page.
     */
    Boolean noMoreData = false;
    protected Boolean loadingMore = false;
    /**
     * Passed into parseItemsFiltered and replaced with the parser's getSeparator result, so
     * parsing state carries from one page to the next; it is reset to "," whenever its list
     * restarts from offset 0.
     */
    private String allSeparator = ",";
    private String searchSeparator = ",";

    /**
     * Holds the latest page request so the next requestItems or refresh call can mark it
     * cancelled.
     */
    ServerRequest request = new ServerRequest();
    String lastQuery = "";
    /**
     * Search total, taken from the count response or from setSearchPage while a keyword is active.
     */
    int searchOffset = 0;
    int searchLoadedCount = 0;
    boolean searchExhausted = false;

    /**
     * Registered in onCreateView for the "aftersign" action and unregistered in onDestroyView.
     */
    BroadcastReceiver signReceiver = new AllSignResultReceiver(this);
    
    public static AllSignListFragment newInstance() {
        AllSignListFragment f = new AllSignListFragment();
        return f;
    }

    /**
     * Builds and sends one page request. Offline, it shows a dialog, hides both loaders, ends a
     * pull refresh through a runnable 500 ms later and clears loading without sending anything.
     * Online, offset and pageSize become strings; for example, offset 20 is sent as "20". The
     * response arrives in onItemChanged with the given requestCode.
     */
    void requestItems(int offset, int requestCode) {
        // Cancel previous request
        if (request != null) {
            request.setCancelled(true);
            request = null;
        }
        
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showDialog(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                new Handler().postDelayed(new AllSignStopRefreshRunnable(this), 500);
            }
            loading = false;
            return;
        }
        
        // Both tags get a fresh timestamp on every page request, whichever list it is for.
        allTag = AppUtils2.getCurrentTimestamp();
        searchTag = AppUtils2.getCurrentTimestamp();
        DisplayState displayState = new DisplayState();
        displayState.position = requestCode;
        
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        request = new ServerRequest();
        request.setRequestCode(requestCode);
        
        Map map;
        
        // Only tab 0 sends ElectronicSignFragment.filterType; every other tab sends an empty
        // filterType.
        if (tabIndex == 0) {
            map = builder.buildFilterParams(
                "-3",
                "" + tabIndex,                  // tabIndex
                keyword,                        // keySearch
                "" + GlobalInfo.userEmail,      // userEmail
                "" + pageSize,                  // pageSize
                "" + offset,                    // offset
                1 + "",
                "" + ElectronicSignFragment.filterType, // filterType
                "0"
            );
        } else {
            map = builder.buildFilterParams(
                "-3",
                "" + tabIndex,                  // tabIndex
                keyword,                        // keySearch
                "" + GlobalInfo.userEmail,      // userEmail
                "" + pageSize,                  // pageSize
                "" + offset,                    // offset
                1 + "",
                "",                             // filterType
                "0"
            );
        }
        
        request.executeRequest(activity, map, "textAction.searchText", this);
    }

    /**
     * Wires the pull-refresh and scroll helpers. The adapter starts out bound to searchItems;
     * loadAllItems and loadSearchResults later swap the shown list with replaceItems.
     */
    private void initViews(View v) {
        loadingLayout = (LinearLayout) v.findViewById(R.id.ll_loading);
        listView = (PullToRefreshListView) v.findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) v.findViewById(R.id.prBar);
        emptyView = (TextView) v.findViewById(R.id.tvNodata);

        listView.setOnRefreshListener(new AllSignRefreshListener(this));
        listView.setOnScrollListener(new AllSignScrollListener(this));

        if (allItems == null) {
            allItems = new ArrayList();
        }
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, searchItems, this, false, false);
        }

        listView.setAdapter(adapter);
    }

    /**
     * Handles one page of the full list. During a pull refresh, the old items are cleared only
     * when the code is 200, so a failed refresh keeps the current list. If the JSON does not
     * parse, jsArr stays null, the parse exception is caught, and newItems stays an empty list,
     * which counts as the end of the data.
     */
    private void handleAllResponse(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        loading = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (allItems != null && result.getCode() == 200) {
                allItems.clear();
            }
        }
        
        if (result.getCode() != 200) {
            DialogUtils.showDialog(100, result.getMessage(), activity);
            loadingMore = false;
            return;
        }
        
        JSONArray jsArr = null;
        try {
            jsArr = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        List newItems = new ArrayList();
        try {
            WorkItem item = new WorkItem();
            newItems = item.parseItemsFiltered(jsArr, allSeparator);
            allSeparator = item.getSeparator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (newItems != null) {
            if (allItems == null) {
                allItems = new ArrayList();
            }
            allItems.addAll(newItems);
        }
        
        noMoreData = newItems == null || newItems.size() == 0;
        if (!noMoreData) {
            // Gives the next offset; for example, pages of 20 and 20 take loadedCount from 0 to 20
            // to 40.
            loadedCount = loadedCount + newItems.size();
        }
        
        adapter.notifyDataSetChanged();

        if (allItems != null && allItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        loading = false;
        loadingMore = false;
        progressBar.setVisibility(View.GONE);
        
        // Reports the real total once the last page is reached, if it changed and filterType is
        // -1. For example, pages of 20, 20 and 5 followed by an empty page set allListSize to 45
        // and report it; a later pass that also ends at 45 reports nothing.
        if (allItems != null && noMoreData && allListSize != allItems.size() && 
            ElectronicSignFragment.filterType == -1) {
            allListSize = allItems.size();
            callback.onMoved(allListSize, -3);
        }
    }

    /**
     * Handles one page of search results the same way as handleAllResponse, except that the next
     * offset is the whole list size, the end of the data is recorded in searchExhausted, and no
     * total is reported.
     */
    private void handleSearchResponse(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        loading = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);

        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchItems != null && result.getCode() == 200) {
                searchItems.clear();
            }
        }
        
        if (result.getCode() != 200) {
            DialogUtils.showDialog(100, result.getMessage(), activity);
            loadingMore = false;
            return;
        }
        
        JSONArray jsArr = null;
        try {
            jsArr = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        List newItems = new ArrayList();
        try {
            WorkItem item = new WorkItem();
            newItems = item.parseItemsFiltered(jsArr, searchSeparator);
            searchSeparator = item.getSeparator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        if (newItems != null) {
            if (searchItems == null) {
                searchItems = new ArrayList();
            }
            searchItems.addAll(newItems);
        }

        if (newItems == null || newItems.size() == 0) {
            searchExhausted = true;
        } else {
            // Set to the total rather than incremented; for example, 20 after the first page and
            // 40 after the second.
            searchLoadedCount = searchItems.size();
            searchExhausted = false;
        }

        adapter.notifyDataSetChanged();

        if (searchItems != null && searchItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        loading = false;
        loadingMore = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the progress bar only for loads that are not pull-to-refresh, then picks search or
     * full-list mode from searchText.
     */
    final void refreshData() {
        loadingMore = false;
        
        if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            // Tìm kiếm
            loadSearchResults();
        } else {
            // Tải tất cả
            keyword = "";
            loadAllItems();
        }
    }

    /**
     * Restarts the search from offset 0. A changed keyword resets searchExhausted and reports a
     * total, requesting the count first when none is known yet. Outside a pull refresh the old
     * results are cleared at once; during one, they stay until handleSearchResponse clears them on
     * success.
     */
    private void loadSearchResults() {
        if (searchItems == null) {
            searchItems = new ArrayList();
        }
        
        // Kiểm tra xem có cần xóa kết quả tìm kiếm cũ không
        if (!keyword.equals(ElectronicSignFragment.searchText)) {
            keyword = ElectronicSignFragment.searchText;
            searchExhausted = false;
            if (allListSize == 0) {
                requestCount();
            } else {
                callback.onMoved(allListSize, -3);
            }
            searchItems.clear();
        }
        
        if (!refreshing) {
            searchItems.clear();
        }
        
        emptyView.setVisibility(View.GONE);
        searchLoadedCount = 0;
        
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, searchItems, this, false, false);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceItems(searchItems);
        }
        
        // Resets the separator so the first page parses from its starting state.
        searchSeparator = ",";
        // signRequestCode makes handleResponse call handleSearchResponse and then
        // openDetailAfterLogin.
        requestItems(searchLoadedCount, signRequestCode);
    }

    /**
     * Needs allItems to be non-null; initViews creates it. During a pull refresh the old items
     * stay visible until a successful response clears them.
     */
    private void loadAllItems() {
        if (!refreshing) {
            allItems.clear();
        }
        
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, allItems, this, false, false);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceItems(allItems);
        }
        
        emptyView.setVisibility(View.GONE);
        loadedCount = 0;
        
        // Lấy số lượng nếu cần
        if (ElectronicSignFragment.filterType == -1) {
            // The total is requested only when filterType is -1, which matches the condition
            // handleAllResponse uses to report it.
            requestCount();
        }
        
        allSeparator = ",";
        // searchRequestCode makes handleResponse call handleAllResponse.
        requestItems(loadedCount, searchRequestCode);
    }

    /**
     * Asks the server for a total. The ServerRequest here is local, so requestItems never cancels
     * it. It sends empty paging fields, "-1" as filterType and "1" as the last argument, where
     * page requests send "0". Offline, it leaves the loading flag untouched.
     */
    final void requestCount() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showDialog(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                new Handler().postDelayed(new StopRefreshDelayRunnable(this), 500);
            }
            return;
        }
        
        DisplayState displayState = new DisplayState();
        displayState.position = allRequestCode;
        
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(allRequestCode);
        
        Map map = builder.buildFilterParams(
            "-3",
            "" + tabIndex,                  // tabIndex
            "",                             // keySearch
            "" + GlobalInfo.userEmail,      // userEmail
            "",                             // pageSize
            "",                             // offset
            "",
            "-1",                           // filterType
            "1"
        );
        
        request.executeRequest(activity, map, "textAction.searchText", this);
    }

    /**
     * When a pending deep link of type "ky" (case-insensitive) exists, opens the first search
     * result whose doc code ends with linkId, marking it as the adapter's selection and passing
     * the item, its index and isWithSecretary 1. The link state is cleared whether or not a match
     * is found, so each link is tried against one loaded page only.
     */
    private void openDetailAfterLogin() {
        if (LoginActivity.linkPending && AppUtils2.equalsIgnoreCaseText(LoginActivity.linkType, "ky")) {
            LoginActivity.linkPending = false;
            for (int i = 0; i < searchItems.size(); i++) {
                if (((WorkItem) searchItems.get(i)).getDocCode().endsWith(LoginActivity.linkId)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, DocumentSignDetailItemActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Bundle bd = new Bundle();
                    WorkItem workItem = (WorkItem) searchItems.get(i);
                    workItem.setSelected(false);
                    adapter.setSelectedPosition(i);
                    bd.putSerializable("data", workItem);

                    intent.putExtra("index", i);
                    intent.putExtra("isWithSecretary", 1);
                    intent.putExtras(bd);
                    activity.startActivity(intent);
                    break;
                }
            }
            keyword = "";
            LoginActivity.linkId = "";
            LoginActivity.linkType = "";
        }
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        switch (requestCode) {
            case allRequestCode:
                // The count arrives as plain text; for example, "37" becomes 37. If parsing fails,
                // the earlier value is kept and still reported.
                String countJSArrString = result.getData().toString().trim();
                if (countJSArrString != null && countJSArrString.length() > 0) {
                    if (keyword != null && keyword.length() > 0) {
                        try {
                            searchOffset = Integer.valueOf(countJSArrString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onMoved(searchOffset, -3);
                    } else {
                        try {
                            allListSize = Integer.valueOf(countJSArrString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onMoved(allListSize, -3);
                    }
                }
                break;
                
            case searchRequestCode:
                handleResponse(result, requestCode);
                // Logs only when the user id appears between commas in the user_vip string; the
                // commas stop partial matches, so id 12 does not match ",123,".
                if (activity.getResources().getString(R.string.user_vip)
                        .contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.logActionEvent(activity, "textAction.searchText", allTag,
                            AppUtils2.getCurrentTimestamp(), "", "" + result.getCode());
                }
                break;
                
            case signRequestCode:
                handleResponse(result, requestCode);
                if (activity.getResources().getString(R.string.user_vip)
                        .contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.logActionEvent(activity, "textAction.searchText", searchTag,
                            AppUtils2.getCurrentTimestamp(), "", "" + result.getCode());
                }
                break;
        }
    }

    @Override
    public void onStart2(int requestCode, String message, boolean isShowPopup, boolean isReloadList) {
    }

    /**
     * Shows the message if asked to. Then, if a reload is requested and the fragment is still
     * attached, it asks the activity to refresh this tab.
     */
    @Override
    public void onStartWithFlag(int requestCode, String message, boolean isReloadList,
                                boolean isShowPopup, int msgFlag) {
        if (isShowPopup) {
            DialogHelper.showMessageDelayed(activity, message);
        }
        if (!isReloadList) {
            return;
        }
        if (AllSignListFragment.this.getActivity() == null) {
            return;
        }
        // Dispatch refresh event
        activity.dispatchRefresh(tabIndex, "tab_sign", -3, msgFlag);
    }

    /**
     * On a non-200 code, resets every loading flag and indicator and returns before any list is
     * touched, so the shown items stay as they were.
     */
    void handleResponse(ServiceResult result, int fragmentCode) {
        if (result.getCode() != 200) {
            DialogUtils.showDialog(result.getCode(), result.getMessage(), activity);
            loading = false;
            refreshing = false;
            listView.onRefreshComplete();
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        
        if (fragmentCode == signRequestCode) {
            handleSearchResponse(result);
            openDetailAfterLogin();
        } else {
            handleAllResponse(result);
        }
    }

    public void setCallback(ValueListener callback) {
        this.callback = callback;
    }

    /**
     * Sets loading before choosing a branch. In full-list mode it also empties the search results
     * and cancels the pending page request before reloading.
     */
    public void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        loading = true;
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() != 0) {
            loadSearchResults();
        } else {
            // Request lại dữ liệu
            keyword = "";
            if (searchItems != null) {
                searchItems.clear();
            }
            if (request != null) {
                request.setCancelled(true);
                request = null;
            }
            loadAllItems();
        }
    }

    /**
     * Stores the size as the search total while a keyword is active, otherwise as the full-list
     * total.
     */
    public void setSearchPage(int size) {
        if (keyword != null && keyword.length() > 0) {
            searchOffset = size;
        } else {
            allListSize = size;
        }
    }
    
    /**
     * Empties the full list at once. If a load is already running, it only shows the progress bar
     * rather than starting a second load.
     */
    public void reloadAll(int index) {
        allItems.clear();
        if (!loading) {
            loading = true;
            refreshData();
        } else if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks back from viewPosition to 0 and removes the first item whose doc code equals
     * AppUtils2.getSignId(). Indices past the current size are skipped; for example, with
     * viewPosition 5 and 3 items it checks 2, 1 and 0. Items after viewPosition are never checked.
     */
    public void removeSignedItem(int viewPosition) {
        for (int i = viewPosition; i >= 0; i--) {
            if (adapter.getItems().size() <= i) {
                continue;
            }
            if (((WorkItem) adapter.getItems().get(i)).getDocCode().equals(AppUtils2.getSignId())) {
                adapter.getItems().remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onAttach(Activity activity2) {
        super.onAttach(activity2);
        // The host must be a VOfficeActivity, or the cast throws.
        activity = (VOfficeActivity) activity2;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
    }

    /**
     * Registers the sign receiver each time the view is created. A registration failure is only
     * logged, and the view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.document_sign_list, container, false);
        initViews(v);
        
        try {
            IntentFilter filter = new IntentFilter("aftersign");
            activity.registerReceiver(signReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        viewCreated = true;
        return v;
    }

    @Override
    public void onDestroyView() {
        if (signReceiver != null) {
            activity.unregisterReceiver(signReceiver);
        }
        super.onDestroyView();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Starts a load when the tab becomes visible after the view exists. If a load is already
     * running, it only shows the progress bar, and only when the network is available.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        
        if (isVisibleToUser && viewCreated) {
            if (!loading) {
                loading = true;
                progressBar.setVisibility(View.VISIBLE);
                refreshData();
            } else if (!refreshing) {
                if (AppUtils2.isNetworkAvailable(activity)) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
