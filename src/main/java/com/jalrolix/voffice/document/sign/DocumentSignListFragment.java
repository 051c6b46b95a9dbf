package com.jalrolix.voffice.document.sign;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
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
import org.mobiledeeplinking.android.LoginActivity;

public class DocumentSignListFragment extends Fragment implements ItemChangeListener, TaskListener, HttpCallback
{
    String                 trackId;
    ServerRequest          currentRequest;
    List                   searchResults;
    List                   documents;
    DocumentSignAdapter    adapter;
    PullToRefreshListView  listView;
    LinearLayout           loadingLayout;
    private ProgressBar    progressBar;
    private TextView       emptyView;
    VOfficeActivity        activity;

    int     firstVisibleItem = 0;
    boolean scrolledDown     = false;

    protected int pageSize            = GlobalInfo.DEFAULT_PAGE_SIZE;
    protected int loadedOffset        = 0;
    Boolean       noMoreData          = false;
    protected Boolean       isLoading           = false;
    String  searchKeyword     = "";
    int     unreadCount       = 0;
    Boolean    countLoaded      = false;
    private boolean  viewCreated       = false;
    boolean  isRefreshing      = false;
    boolean  isBusy            = false;
    private boolean  visibleToUser     = false;
    private boolean  isUpdatingItem   = false;
    private String  updatedDocId      = "";
    private int     updatedIndex      = 0;
    private ValueListener  tabCounter;
    private final int      listRequestCode   = 10;
    private final int      searchRequestCode = 11;
    private String         pagingCursor      = ",";
    private String         searchPagingCursor = ",";
    BroadcastReceiver      reviewReceiver;

    String    pendingText        = "";
    int       searchUnreadCount  = 0;
    int       searchOffset       = 0;
    boolean   searchEndReached   = false;

    public DocumentSignListFragment() {
        reviewReceiver = new ReviewResultReceiver(this);
    }

    public static DocumentSignListFragment newInstance() {
        return new DocumentSignListFragment();
    }

    private void bindViews(View root) {
        loadingLayout = (LinearLayout) root.findViewById(R.id.ll_loading);
        listView = (PullToRefreshListView) root.findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) root.findViewById(R.id.prBar);
        emptyView = (TextView) root.findViewById(R.id.tvNodata);

        listView.setOnRefreshListener(new DocumentSignPullListener(this));

        listView.setOnScrollListener(new DocumentSignScrollListener(this));

        if (documents == null)
        {
            documents = new ArrayList();
        }

        if (adapter == null)
        {
            adapter = new DocumentSignAdapter(activity, documents, this, false, false);
        }

        listView.setAdapter(adapter);
    }

    private void handleListResponse(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        isBusy = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);

        if (isRefreshing)
        {
            isRefreshing = false;
            listView.onRefreshComplete();

            if (documents != null && !isUpdatingItem && result.getCode() == 200)
            {
                documents.clear();
            }
        }

        if (result.getCode() != 200) {
            DialogUtils.showError(100, result.getMessage(), activity);
            isLoading = false;
            return;
        }

        JSONArray payload = null;
        try {
            payload = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List incoming = new ArrayList();
        try {
            WorkItem item = new WorkItem();
            incoming = item.parseItemsFiltered(payload, pagingCursor);
            pagingCursor = item.getPagingCursor();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isUpdatingItem)
        {
            if (incoming != null)
            {
                if (documents == null)
                {
                    documents = new ArrayList();
                }

                documents.addAll(incoming);
            }

            Boolean end = (incoming == null || incoming.size() == 0);
            noMoreData = end;
            if (end == false)
            {
                loadedOffset += incoming.size();
            }
        }
        else if (documents != null && incoming != null)
        {
            replaceDocument(documents, incoming);
        }

        adapter.notifyDataSetChanged();

        if (documents != null && documents.size() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }

        isBusy = false;
        isLoading = false;
        isUpdatingItem = false;
        progressBar.setVisibility(View.GONE);
        if (documents != null && noMoreData && unreadCount != documents.size()) {
            unreadCount = documents.size();
            tabCounter.onMoved(unreadCount, -1);
        }
    }

    // Swaps the reloaded slice in for the updated document and tells the detail screen whether it is still listed.
    private void replaceDocument(List<WorkItem> list, List<WorkItem> updatedList) {
        boolean found = false;
        int firstIndex = -1;
        int idx = 0;
        while (idx < list.size()) {
            WorkItem current = list.get(idx);
            if (current.getId().equals(updatedDocId)) {
                firstIndex = idx;
                found = true;
                break;
            }
            idx++;
        }
        if (found) {
            idx = firstIndex;
            if (updatedList != null && updatedList.size() != 0) {
                // The reloaded rows start at the updated row while it is still listed. Once it
                // has left the list they start at the row after it, so one more row goes.
                idx = firstIndex + updatedList.size();
                for (WorkItem row : updatedList) {
                    if (updatedDocId.equals(row.getId())) {
                        idx--;
                        break;
                    }
                }
            }
            while (idx >= firstIndex) {
                try {
                    list.remove(idx);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                idx--;
            }
            list.addAll(firstIndex, updatedList);
        }

        Intent update = new Intent("broadCastUpdateDocSignDetail");

        if (updatedList != null && updatedList.size() != 0 && list != null && list.size() != 0) {
            boolean matched = false;
            int k = 0;
            while (k < updatedList.size()) {
                WorkItem w = updatedList.get(k);
                if (w.getId().equals(updatedDocId)) {
                    matched = true;
                    break;
                }
                k++;
            }
            if (matched) {
                update.putExtra("isCloseMethod", false);
                activity.sendBroadcast(update);
                return;
            }
        }
        update.putExtra("isCloseMethod", true);
        activity.sendBroadcast(update);
    }

    private ListItem executeRequest(HttpMessage request) {
        ReviewApi api = new ReviewApi();
        ListItem result = new ListItem();
        switch (request.getTimeout()) {
                case 10:
                    try {
                        result = api.parseList(request, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                        isUpdatingItem = false;
                    }
                    break;
                case 11:
                    try {
                        result = api.parseIntResult(request, activity, RequestKeys.countTextSecretaryAll);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            default:
                break;
        }
        return result;
    }

    private void handleSearchResponse(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        isBusy = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);

        if (isRefreshing) {
            isRefreshing = false;
            listView.onRefreshComplete();

            if (searchResults != null && !isUpdatingItem && result.getCode() == 200) {
                searchResults.clear();
            }
        }

        if (result.getCode() != 200) {
            DialogUtils.showError(100, result.getMessage(), activity);
            isLoading = false;
            return;
        }

        JSONArray payload = null;
        try {
            payload = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List incoming = new ArrayList();
        try {
            WorkItem item = new WorkItem();
            incoming = item.parseItemsFiltered(payload, searchPagingCursor);
            searchPagingCursor = item.getPagingCursor();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isUpdatingItem) {
            if (incoming != null) {
                searchResults.addAll(incoming);
            }
            if (incoming == null || incoming.size() == 0) {
                searchEndReached = true;
            } else {
                searchOffset = searchResults.size();
                searchEndReached = false;
            }
        } else {
            replaceDocument(searchResults, incoming);
        }

        adapter.notifyDataSetChanged();

        if (searchResults.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        isBusy = false;
        isLoading = false;
        isUpdatingItem = false;
        progressBar.setVisibility(View.GONE);
    }

    private void applyCount(ListItem item) {
        String text = item.getHint().toString().trim();

        if (item.getHint() != null && text.length() > 0) {
            String kw = searchKeyword;
            boolean hasKeyword = kw != null && kw.length() > 0;
            if (hasKeyword) {
                searchUnreadCount = Integer.valueOf(text).intValue();
            } else {
                unreadCount = Integer.valueOf(text).intValue();
            }

            tabCounter.onMoved(hasKeyword ? searchUnreadCount : unreadCount, -3);
            countLoaded = true;
        }
    }

    void requestPage(int offset) {
        ServerRequest request = currentRequest;
        if (request != null) {
            request.setCancelled(true);
            currentRequest = null;
        }

        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showError(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);

            if (isRefreshing) {
                isRefreshing = false;
                new Handler().postDelayed(new StopRefreshOnNoNetwork(this), 500L);
            }

            isBusy = false;
            return;
        }

        trackId = AppUtils2.getCurrentTimestamp();
        new DisplayState().position = 10;

        ReviewApi api = new ReviewApi();
        currentRequest = new ServerRequest();
        currentRequest.setRequestCode(listRequestCode);

        String keyword;
        String count;
        if (isUpdatingItem) {
            // Reload the page holding the updated document, starting at its offset
            offset = updatedIndex;
            int requestedTotal = GlobalInfo.DEFAULT_PAGE_SIZE + offset;
            String kw = searchKeyword;
            if (kw != null && kw.length() != 0) {
                if (searchResults.size() <= requestedTotal) {
                    requestedTotal = searchResults.size() - offset;
                }
            } else if (documents.size() <= requestedTotal) {
                requestedTotal = documents.size() - offset;
            }
            keyword = searchKeyword;
            count = "" + requestedTotal;
        } else {
            pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
            keyword = searchKeyword;
            count = "" + pageSize;
        }

        StringBuilder offsetSb = new StringBuilder();
        offsetSb.append(offset);
        offsetSb.append("");

        Map<String, String> params = api.buildSearchParams(
                "-1",
                keyword,
                count,
                offsetSb.toString(),
                "0");

        currentRequest.executeRequest(activity, params, "textAction.searchText", this);
    }

    private void handleListResult(ListItem item) {
        loadingLayout.setVisibility(View.GONE);
        Boolean end;

        if (isRefreshing) {
            isRefreshing = false;

            listView.onRefreshComplete();
            if (documents != null && !isUpdatingItem) {
                documents.clear();
            }
        }

        List items = (List) item.getContent();

        if (!isUpdatingItem) {
            if (items != null) {
                if (documents == null) {
                    documents = new ArrayList();
                }
                documents.addAll(items);
            }

            if (items == null) {
                end = true;
            } else if (items.size() >= pageSize) {
                loadedOffset = documents.size();
                end = false;
            } else {
                loadedOffset = documents.size();
                end = true;
            }
            noMoreData = end;
        } else if (documents != null && items != null) {
            replaceDocument(documents, items);
        }

        adapter.notifyDataSetChanged();

        if (documents != null && documents.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        isBusy = false;
        isLoading = false;
        isUpdatingItem = false;
        progressBar.setVisibility(View.GONE);
        if (documents != null && noMoreData && unreadCount != documents.size()) {
            requestCount();
        }
    }

    private void handleSearchResult(ListItem item) {
        loadingLayout.setVisibility(View.GONE);

        if (isRefreshing) {
            isRefreshing = false;

            listView.onRefreshComplete();
            if (searchResults != null && !isUpdatingItem) {
                searchResults.clear();
            }
        }

        List items = (List) item.getContent();

        if (!isUpdatingItem) {
            if (items != null) {
                if (searchResults == null) {
                    searchResults = new ArrayList();
                }
                searchResults.addAll(items);
            }

            if (items == null) {
                searchEndReached = true;
            } else if (items.size() >= pageSize) {
                searchOffset = searchResults.size();
                searchEndReached = false;
            } else {
                searchOffset = searchResults.size();
                searchEndReached = true;
            }
        } else if (searchResults != null && items != null) {
            replaceDocument(searchResults, items);
        }

        adapter.notifyDataSetChanged();

        if (searchResults == null || searchResults.size() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        isBusy = false;
        isLoading = false;
        isUpdatingItem = false;
        progressBar.setVisibility(View.GONE);
    }

    final void reloadData() {
        isLoading = false;

        if (!isRefreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (ElectronicSignFragment.searchText == null || ElectronicSignFragment.searchText.length() <= 0) {
            searchKeyword = "";
            reloadList();
        } else {
            reloadSearch();
        }
    }

    private void reloadSearch() {
        if (searchResults == null) {
            searchResults = new ArrayList();
        }

        boolean keywordChanged = !searchKeyword.equals(ElectronicSignFragment.searchText);
        if (keywordChanged) {
            searchKeyword = ElectronicSignFragment.searchText;
            searchEndReached = false;
            searchResults.clear();
        }

        if (!isRefreshing) {
            searchResults.clear();
        }

        emptyView.setVisibility(View.GONE);

        if (!isRefreshing && searchResults != null && searchResults.size() > 0) {
            progressBar.setVisibility(View.GONE);

            if (unreadCount == 0) {
                requestCount();
            } else {
                tabCounter.onMoved(unreadCount, -1);
            }

            isBusy = false;
            return;
        }

        searchOffset = 0;

        if (!isUpdatingItem && !isRefreshing) {
            searchResults.clear();
            adapter = new DocumentSignAdapter(activity, searchResults, this, false, false);
            listView.setAdapter(adapter);
        }

        searchPagingCursor = ",";
        requestPage(searchOffset);
    }

    private void reloadList()
    {
        if (!isUpdatingItem && !isRefreshing)
        {
            documents.clear();
            if (adapter == null)
            {
                adapter = new DocumentSignAdapter(activity, documents, this, false, false);
                listView.setAdapter(adapter);
            }
            else
            {
                adapter.updateItems(documents);
                adapter.notifyDataSetChanged();
            }

        }
        emptyView.setVisibility(View.GONE);

        if (!isRefreshing)
        {
            if (documents != null && documents.size() > 0)
            {
                progressBar.setVisibility(View.GONE);
                isBusy = false;
                return;
            }
        }

        loadedOffset = 0;
        requestCount();
        pagingCursor = ",";
        requestPage(loadedOffset);
    }

    final void requestCount() {
        if (!AppUtils2.isNetworkAvailable((Context) activity)) {
            DialogUtils.showError(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);

            if (isRefreshing) {
                isRefreshing = false;
                new Handler().postDelayed(new StopRefreshOnNoNetworkRetry(this), 500L);
            }

            return;
        }

        ReviewApi api = new ReviewApi();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(11);
        Map<String, String> params = api.buildSearchParams("-1", searchKeyword, "", "", "1");
        request.executeRequest(activity, params, "textAction.searchText", this);
    }

    private void openDetailAfterLogin() {
        if (LoginActivity.linkPending) {
            String action = LoginActivity.linkType;
            if (AppUtils2.equalsIgnoreCaseText(action, "ky")) {
                LoginActivity.linkPending = false;
                boolean found = false;
                int index = 0;
                while (index < searchResults.size()) {
                    WorkItem item = (WorkItem) searchResults.get(index);
                    if (item.getId().endsWith(LoginActivity.linkId)) {
                        found = true;
                        item = (WorkItem) searchResults.get(index);
                        break;
                    }
                    index++;
                }

                if (found) {
                    WorkItem selected = (WorkItem) searchResults.get(index);
                    adapter.setOffset(index);
                    adapter.setKeyword(((WorkItem) searchResults.get(index)).getId());
                    selected.setSelected(false);

                    Intent intent = new Intent();
                    intent.setClass(activity, DocumentSignDetailItemActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle data = new Bundle();
                    data.putSerializable("data", selected);
                    intent.putExtra("index", index);
                    intent.putExtra("isWithSecretary", 0);
                    intent.putExtras(data);
                    activity.startActivity(intent);
                }

                searchKeyword = "";
                LoginActivity.linkId = "";
                LoginActivity.linkType = "";
            }
        }
    }

    public void setCurrentCount(int count) {
        String kw = searchKeyword;
        if (kw != null && kw.length() > 0) {
            searchUnreadCount = count;
        } else {
            unreadCount = count;
        }
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        switch (requestCode) {
            case 10:
                if (searchKeyword == null || searchKeyword.length() <= 0) {
                    handleListResponse(result);
                } else {
                    handleSearchResponse(result);
                    openDetailAfterLogin();
                }

                if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.logActionEvent(
                            activity,
                            "textAction.searchText",
                            trackId,
                            AppUtils2.getCurrentTimestamp(),
                            "",
                            "" + result.getCode());
                }
                break;
            case 11:
                String countText = result.getData().toString().trim();
                if (countText != null && countText.length() > 0) {
                    String kw = searchKeyword;
                    if (kw != null && kw.length() > 0) {
                        try {
                            searchUnreadCount = Integer.valueOf(countText).intValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tabCounter.onMoved(searchUnreadCount, -1);
                    } else {
                        try {
                            unreadCount = Integer.valueOf(countText).intValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tabCounter.onMoved(unreadCount, -1);
                    }
                    countLoaded = true;
                }
                break;
        }
    }

    @Override
    public void onStart2(int requestCode, String message, boolean refresh, boolean showPopup) {
    }

    @Override
    public void onStartWithFlag(int requestCode, String message, boolean refresh, boolean showPopup, int index) {
        if (showPopup) {
            DialogHelper.showMessageDelayed((Context) activity, message);
        }
        if (!refresh) {
            return;
        }
        activity.dispatchRefresh(-1, "tab_review", -3, index);
    }

    public void setTabCounter(ValueListener listener) {
        tabCounter = listener;
    }

    @Override
    public void onRequest(HttpMessage request) {
        ListItem item = executeRequest(request);
        if (item.getPosition() != 200) {
            boolean show = getActivity() != null && request.getTimeout() != 11;
            if (show) {
                DialogUtils.showError(item.getPosition(), item.getLabel(), activity);
                isBusy = false;
                isRefreshing = false;
                isUpdatingItem = false;

                listView.onRefreshComplete();
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
            }
        } else {
            routeResult(item);
        }
    }

    private ListItem routeResult(ListItem item) {
        switch (item.getState().position) {
            case 10:
                try {
                    String kw = searchKeyword;
                    if (kw != null && kw.length() > 0) {
                        handleSearchResult(item);
                    } else {
                        handleListResult(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    applyCount(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onResponse(HttpResponse response) {
        isBusy = false;
        if (response.getRequestCode() == 11) {
            return;
        }

        isRefreshing = false;
        isUpdatingItem = false;

        int statusCode = response.getStatusCode();
        int errorType;
        if (statusCode == -1) {
            errorType = -1;
        } else if (response.getStatusCode() != 500) {
            errorType = 404;
        } else {
            errorType = 500;
        }

        if (getActivity() != null && visibleToUser) {
            DialogUtils.showError(errorType, "", activity);
        }

        progressBar.setVisibility(View.GONE);
        listView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
    }

    public void setLoadingState(boolean loading) {
    }

    public void startRefresh() {
        progressBar.setVisibility(View.VISIBLE);
        isBusy = true;

        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() != 0) {
            reloadSearch();
            return;
        }

        searchKeyword = "";
        if (searchResults != null) {
            searchResults.clear();
        }

        ServerRequest request = currentRequest;
        if (request != null) {
            request.setCancelled(true);
            currentRequest = null;
        }

        reloadList();
    }

    public void removeDocumentAt(int index) {
        int position = index;
        while (position >= 0) {
            List items = adapter.getItems();
            if (items.size() > position) {
                WorkItem item = (WorkItem) adapter.getItems().get(position);
                if (item.getId().equals(AppUtils2.getSignId())) {
                    adapter.getItems().remove(position);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
            position--;
        }
    }

    public void beginItemUpdate() {
        isRefreshing = true;
        isUpdatingItem = true;
        updatedIndex = adapter.getOffset();
        updatedDocId = adapter.getKeyword();
        reloadData();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        activity = (VOfficeActivity) hostActivity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.document_sign_list, container, false);
        bindViews(root);
        try {
            IntentFilter filter = new IntentFilter("aftersign");
            activity.registerReceiver(reviewReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewCreated = true;
        return root;
    }

    @Override
    public void onDestroyView() {
        try {
            activity.unregisterReceiver(reviewReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            if (!isBusy) {
                isBusy = true;
                reloadData();
            } else if (!isRefreshing) {
                boolean hasNetwork = AppUtils2.isNetworkAvailable((Context) activity);
                if (hasNetwork) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
