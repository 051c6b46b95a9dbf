/*
 * Shows a pull-to-refresh list of documents fetched from the server, filtered by settings kept in
 * preferences. applyFilter turns those preferences into filterType, selectedFilterIds and the
 * label text, and clears the held documents when the filter changes so that the next refreshList
 * does a full reload. searchDocuments and loadDocumentCount send "DocumentAction.search" and
 * "DocumentAction.countDocument" with this fragment as callback, and onItemChanged routes each
 * reply by request code. requestInFlight allows one search at a time, and reloadPending marks a
 * reload that keeps the current rows on screen.
 */
package com.jalrolix.voffice.document;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.doc.fillter.FillterItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class DocumentListFragment extends Fragment implements View.OnClickListener, com.jalrolix.voffice.callback.ItemChangeListener, com.jalrolix.voffice.callback.DocumentActionListener {



    /**
     * Passed to the first DocumentAdapter as its list type.
     */
    public static final int listType = 3;
    public static int lastFilterType = 0;
    /**
     * docTypeKey is the search key given to every search call; savedDocKey goes to most count
     * calls.
     */
    public static String docTypeKey = "6";
    public static String savedDocKey = "docSaved";
    static Activity hostActivity;
    static Context appContext;
    /**
     * Set in onAttach and read statically by applyFilter, so onAttach has to run before
     * onCreateView, which is the normal fragment order.
     */
    public static VOfficeActivity activity;
    DocumentDetail currentItem;
    PullToRefreshListView refreshList;
    LinearLayout filterLayout;
    LinearLayout loadingLayout;
    String sessionToken;
    ImageView filterImage;
    TextView filterText;
    int startIndex = 0;
    boolean loading = false;
    /**
     * True when the "fillterDoc" preference is on; searches then send haveOpened as "" instead of
     * "1", and applyFilter may build the label from selected names.
     */
    boolean filterEnabled;
    protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    protected int pageIndex = 0;
    /**
     * Set by parseDocuments from comparing the size of each reply with pageSize.
     */
    Boolean hasMore = false;
    /**
     * When false, parseDocuments replaces the held rows; when true it appends to them.
     */
    protected Boolean refreshing = false;
    private TextView noDataView;
    private ProgressBar progressBar;
    private DocumentAdapter listAdapter;
    /**
     * Running row number written into each document's level; refresh paths reset it to 0,
     * load-more paths keep counting from where it stands.
     */
    int itemCount = 0;
    /**
     * Total reported to filterListener; set from an unfiltered reply and lowered by one when a row
     * is removed.
     */
    int totalCount = 0;
    private ValueListener filterListener;
    private boolean visibleToUser = false;
    private boolean viewCreated = false;
    /**
     * Marks a reload started by pull-down or by a list reset; refreshList then keeps the progress
     * bar hidden, and the no-network paths use it to schedule one retry.
     */
    boolean reloadPending = false;
    private String searchKey = "";
    /**
     * Comma-separated ids of the selected filter items, or empty when no ids restrict the search.
     */
    String selectedFilterIds = "";
    /**
     * Request codes given to ServerRequest and matched in onItemChanged to tell search replies
     * from count replies.
     */
    private final int requestSearch = 10;
    private final int requestCount = 11;
    /**
     * 0 selects the all label, 1 the To label and any other value the CC label; it is also sent
     * with each search.
     */
    private int filterType = 0;
    /**
     * Holds the shown documents; its list is the adapter's backing list, so clearing it and
     * calling notifyDataSetChanged empties the screen.
     */
    DocumentList docResult;
    /**
     * Blocks a second search until onItemChanged has handled the reply or a no-network path has
     * cleared it.
     */
    private boolean requestInFlight = false;
    String filterLabel = "";
    /**
     * Count shown in brackets after filterLabel.
     */
    int filterCount = 0;
    Boolean resetPending = false;
    String lastSearchText = "";
    int pendingCount =0;
    int lastCount = 0;
    boolean initialized = false;
    /**
     * While set, refreshDocs returns at once.
     */
    boolean countRequested = false;

    public DocumentListFragment() {
    }

    public static DocumentListFragment newInstance(int index) {
        DocumentListFragment detail = new DocumentListFragment();
        return detail;
    }



    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        activity = (VOfficeActivity) act;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        AppUtils2.applyLocale(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.document_doc_list, container, false);
        // applyFilter runs before initViews so filterLabel and selectedFilterIds are ready when
        // initViews writes the label; filterText is still null here, which applyFilter checks.
        applyFilter();
        initViews(view);
        // The first load happens here only if the page is already visible; otherwise
        // setUserVisibleHint starts it once viewCreated is true.
        if(visibleToUser) {
            refreshList();
        }
        // Set after the optional refresh so setUserVisibleHint never refreshes before the views
        // exist.
        viewCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initViews(View v) {
        noDataView = (TextView) v.findViewById(R.id.tvNodata);
        loadingLayout = (LinearLayout) v.findViewById(R.id.ll_loading);
        refreshList = (PullToRefreshListView) v.findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) v.findViewById(R.id.prBar);
        refreshList.setOnRefreshListener(new DocumentRefreshListener(this));
        refreshList.setOnScrollListener(new DocScrollListener(this));
        // docResult and listAdapter survive view recreation, so rows loaded earlier show again on
        // the new list view.
        if (docResult == null) {
            docResult = new DocumentList();
        }
        if (listAdapter == null) {
            listAdapter = new DocumentAdapter(getActivity(), docResult.getDocuments(), this, listType, false);
        }
        boolean isFirst = true;
        // The preference key is prefixed with fileSubDir when that is non-empty, else with
        // attachmentSubDir; every per-user preference in this class uses the same choice.
        if(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0) {
            isFirst = AppUtils2.getBooleanPref(activity, GlobalInfo.fileSubDir+"fillterDoc", false);
        }else {
            isFirst = AppUtils2.getBooleanPref(activity, GlobalInfo.attachmentSubDir +"fillterDoc", false);
        }
        // With the filter preference off, the label names the filter type; with it on, the label
        // applyFilter built stays.
        if (!isFirst) {
            if (filterType == 0) {
                filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
            } else if (filterType == 1) {
                filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
            } else {
                filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
            }

        }

        refreshList.setAdapter(listAdapter);
        filterLayout = (LinearLayout) v.findViewById(R.id.lnFillter);
        filterText = (TextView) v.findViewById(R.id.tvFillter);
        filterText.setText(filterLabel + " (" + filterCount + ")");
        filterLayout.setVisibility(View.VISIBLE);
        filterImage = (ImageView) v.findViewById(R.id.imgFillter);
        filterImage.setOnClickListener(new FillterClickListener(this));
    }

    void loadDocumentCount(String key) {
        // Without a network it shows the error, hides both spinners and, for a pending reload,
        // posts RefreshListRetryTask once after 500 ms; clearing reloadPending first keeps a later
        // no-network call from posting another.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showError(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (reloadPending) {
                reloadPending = false;
                Handler h = new Handler();
                h.postDelayed(new RefreshListRetryTask(this), 500);
            }
            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestCount);
        DocumentRequests doc = new DocumentRequests();
        // Stays null if building the params throws; the request is still sent.
        Map<String, String> params = null;
        try {
            params = doc.countTypeParams();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        request.executeRequest(activity, params,
                "DocumentAction.countDocument", this);
    }

    /**
     * requestInFlight is set before the network check, so a second call made during this one
     * returns without sending anything.
     */
    final void searchDocuments(int pageIndex, String searchKey) {
        if (requestInFlight) {
            return;
        }
        requestInFlight=true;
        noDataView.setVisibility(View.GONE);
        if (!AppUtils2.isNetworkAvailable(activity)) {
            requestInFlight = false;
            DialogUtils.showError(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (reloadPending) {
                reloadPending = false;
                Handler h = new Handler();
                h.postDelayed(new RefreshListTask(this), 500);
            }
            return;
        }
        // Start time of this request, logged later in onItemChanged for listed users.
        sessionToken = AppUtils2.getCurrentTimestamp();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestSearch);
        DocumentRequests doc = new DocumentRequests();
        Map<String, String> params = null;

        String haveOpened;
        if (filterEnabled) {
            haveOpened = "";
        } else {
            haveOpened = "1";
        }
        try {
            // The searchKey parameter (docTypeKey at the call sites) goes into the 1st slot and
            // the shared search text (DocumentFragment.searchText) into the 2nd. pageIndex is the offset and pageSize the page length.
            params = doc.searchParams(searchKey, DocumentFragment.searchText, String.valueOf(pageIndex), String.valueOf(pageSize), selectedFilterIds, haveOpened, filterType);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        request.executeRequest(activity, params,
                "DocumentAction.search", this);
    }

    /**
     * Sends the same search as searchDocuments but with the two paging slots set to "0" and the
     * caller's value; onItemAction passes the current row count, so with 20 rows loaded they are
     * "0" and "20".
     */
    private void loadMoreDocuments(int pageIndex, String searchKey) {
        if (requestInFlight) {
            return;
        }
        requestInFlight=true;
        noDataView.setVisibility(View.GONE);
        if (!AppUtils2.isNetworkAvailable(activity)) {
            requestInFlight = false;
            DialogUtils.showError(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (reloadPending) {
                reloadPending = false;
                Handler h = new Handler();
                h.postDelayed(new RefreshListDelayTask(this), 500);
            }
            return;
        }

        sessionToken = AppUtils2.getCurrentTimestamp();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestSearch);
        DocumentRequests doc = new DocumentRequests();
        Map<String, String> params = null;
        String haveOpened;
        if (filterEnabled) {
            haveOpened = "";
        } else {
            haveOpened = "1";
        }
        try {
            params = doc.searchParams(searchKey, DocumentFragment.searchText, "0", String.valueOf(pageIndex), selectedFilterIds, haveOpened, filterType);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        request.executeRequest(activity, params,
                "DocumentAction.search", this);
    }


    /**
     * Reloads the first page. If rows are held and no reload is pending it only redraws, unless
     * the shared search text changed, in which case it clears the rows and searches again.
     * Otherwise it clears the rows (or, with reloadPending, keeps them and hides the progress
     * bar), resets paging and numbering, and requests page 0 and the counts.
     */
    final void refreshList() {
        // Makes parseDocuments replace rows instead of appending them.
        refreshing = false;
        if (!reloadPending&&docResult!=null&&docResult.getDocuments().size()>0) {
            progressBar.setVisibility(View.GONE);
            if (!searchKey.equals(DocumentFragment.searchText)) {
                searchKey = DocumentFragment.searchText;
                progressBar.setVisibility(View.VISIBLE);
                itemCount = 0;
                docResult.getDocuments().clear();
                listAdapter.notifyDataSetChanged();
                loadDocumentCount(savedDocKey);
                pageIndex = 0;
                searchDocuments(pageIndex, docTypeKey);
                reloadPending = false;

            } else {
                listAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (!reloadPending) {
            progressBar.setVisibility(View.VISIBLE);
            refreshList.onRefreshComplete();
            if (docResult != null && docResult.getDocuments() != null) {
                docResult.getDocuments().clear();
            }
            listAdapter.notifyDataSetChanged();
        }else {
            progressBar.setVisibility(View.GONE);
        }
        itemCount = 0;
        searchKey = DocumentFragment.searchText;
        pageIndex = 0;
        // searchDocuments runs before loadDocumentCount: with no network it clears reloadPending
        // and posts the retry, so the count call then sees false and posts no second retry.
        searchDocuments(pageIndex, docTypeKey);
        loadDocumentCount(savedDocKey);
        // Cleared last so the no-network paths above still see a pending reload.
        reloadPending = false;
    }

    /**
     * Reloads filter state from preferences. Clearing docResult when the ids or filterType change
     * matters because refreshList takes its redraw-only branch whenever rows are held, so only an
     * empty list forces a new search.
     */
    private void applyFilter() {
        int oldfilterType = filterType;
        String oldSelectedFilterIds = selectedFilterIds;
        if(GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length()>0){
            filterEnabled = AppUtils2.getBooleanPref(DocumentListFragment.activity, GlobalInfo.fileSubDir + "fillterDoc", false);
            filterType = AppUtils2.loadInt(DocumentListFragment.activity, "type_fillter_document" + GlobalInfo.fileSubDir, 0);
        }else {
            filterEnabled = AppUtils2.getBooleanPref(DocumentListFragment.activity, GlobalInfo.attachmentSubDir + "fillterDoc", false);
            filterType = AppUtils2.loadInt(DocumentListFragment.activity, "type_fillter_document" + GlobalInfo.attachmentSubDir, 0);
        }

        if (!filterEnabled) {
            selectedFilterIds = "";
            if(docResult!=null){
                docResult.getDocuments().clear();
            }
            // Reads the same preference as filterEnabled, which is false in this branch, so the
            // label here is chosen from filterType.
            boolean isFirst = true;
            if(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0) {
                 isFirst = AppUtils2.getBooleanPref(activity, GlobalInfo.fileSubDir+"fillterDoc", false);
             }else {
                 isFirst = AppUtils2.getBooleanPref(activity, GlobalInfo.attachmentSubDir +"fillterDoc", false);
             }
            if (!isFirst) {
                if (filterType == 0) {
                    filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                } else if (filterType == 1) {
                    filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
                } else {
                    filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
                }

            }
            // filterText is null during the first call from onCreateView.
            if(filterText!=null)
                filterText.setText(filterLabel + " (" + filterCount + ")");
        } else {
            boolean isFilterDoc = false;
            if(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0) {
                isFilterDoc = AppUtils2.getBooleanPref(activity, "fillter_all_doc"+GlobalInfo.fileSubDir, false);
             }else {
                isFilterDoc = AppUtils2.getBooleanPref(activity, "fillter_all_doc"+GlobalInfo.attachmentSubDir, false);
            }
            // onFilterSaved sets fillter_all_doc when no ids were picked; the filter then covers
            // all documents and the label names the type.
            if (isFilterDoc) {
                selectedFilterIds = "";
                filterLabel = getResources().getString(R.string.documetReviewSign_nemu_all);
                if (filterType == 0) {
                    filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                } else if (filterType == 1) {
                    filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
                } else {
                    filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
                }

            } else {
                // Builds the id list and the label from the saved items that are selected.
                // Example: (12,"A",selected), (34,"B",selected), (56,"C",not) give "12,34," and
                // "A; B; ", trimmed to "12,34" and "A; B".
                List<FillterItem> lst = AppUtils2.loadSendDocs(activity);
                StringBuffer sbId = new StringBuffer();
                StringBuffer sbName = new StringBuffer();
                if (lst != null && lst.size() > 0) {
                    for (int i = 0; i < lst.size(); i++) {
                        FillterItem ft = lst.get(i);
                        if (ft.isSelected()) {
                            sbId.append(ft.getId());
                            sbId.append(',');
                            sbName.append(ft.getName());
                            sbName.append("; ");
                        }
                    }

                }
                if (sbId.length() > 0) {
                    selectedFilterIds = sbId.substring(0, sbId.length() - 1);
                } else {
                    selectedFilterIds = "";
                }
                if (sbName.length() > 0) {
                    filterLabel = sbName.substring(0, sbName.length() - 2);
                } else {
                    filterLabel = getResources().getString(R.string.documetReviewSign_nemu_all);
                    if (filterType == 0) {
                        filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                    } else if (filterType == 1) {
                        filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
                    } else {
                        filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
                    }
                }
                // Labels longer than 40 characters are cut to 40 and followed by "...".
                if (filterLabel.length() > 40) {
                    filterLabel = filterLabel.substring(0, 40) + "...";
                }
            }


            // Clears the rows so the next refreshList reloads; in the not-enabled branch above the
            // rows are cleared regardless.
            if (!oldSelectedFilterIds.equals(selectedFilterIds)) {
                if(docResult!=null) {
                    docResult.getDocuments().clear();
                }
            }
        }
        if(oldfilterType != filterType) {
            if(docResult!=null) {
                docResult.getDocuments().clear();
            }
        }
    }


    /**
     * Full reload of page 0 guarded by countRequested; it posts ResetLoadingFlagTask after 300 ms,
     * and until countRequested is cleared again repeated calls do nothing. Unlike the other paths
     * it passes docTypeKey to loadDocumentCount.
     */
    public void refreshDocs() {
        if(countRequested){
            return;
        }
        Handler h = new Handler();
        h.postDelayed(new ResetLoadingFlagTask(this), 300);
        searchKey = DocumentFragment.searchText;
        refreshing = false;
        pageIndex = 0;
        countRequested = true;
        progressBar.setVisibility(View.VISIBLE);
        docResult.getDocuments().clear();
        listAdapter.notifyDataSetChanged();
        loadDocumentCount(docTypeKey);
        searchDocuments(pageIndex, docTypeKey);

    }


    @Override
    public void onItemChanged(int requestCode, com.jalrolix.voffice.network.ServiceResult data) {
        // Count replies go to DocumentRequests.applyCounts with filterListener; search replies
        // fill the list.
        switch (requestCode) {
            case requestCount:
                DocumentRequests requests = new DocumentRequests();
                requests.applyCounts(data, filterListener, activity);
                break;
            case requestSearch:
                handleResult(data);
                // Matching ",id," against the resource string keeps id 12 from matching 123; for
                // listed users the search is logged with its start and end timestamps and the
                // reply code.
                boolean isUserVip = DocumentListFragment.activity.getResources().getString(R.string.user_vip)
                        .contains("," + GlobalInfo.userId + ",");
                if(isUserVip) {
                    AppUtils2.logActionEvent(activity, "DocumentAction.search",  sessionToken, AppUtils2.getCurrentTimestamp(),  "", data.getCode()+"");
                }
                // Cleared only after the reply is handled, so no new search can start while rows
                // are being replaced.
                requestInFlight=false;

                break;
        }
    }

    /**
     * Any code but 200 stops both spinners and shows an error: the server message with code -100
     * when present, otherwise error 404.
     */
    void handleResult(com.jalrolix.voffice.network.ServiceResult data) {
        loadingLayout.setVisibility(View.GONE);
        if (data.getCode() != 200) {
            progressBar.setVisibility(View.GONE);
            if(refreshList.isRefreshing()) {
                refreshList.onRefreshComplete();
            }
            if (data.getMessage() != null && data.getMessage().length() > 0) {
                DialogUtils.showError(-100, data.getMessage(), activity);
            }else {
                DialogUtils.showError(404, "", activity);
            }

        } else {
            parseDocuments(data);
        }
    }


    public void setFilterListener(ValueListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Actions 20451801, 20451802 and 20451803 all load more from the current row count and request
     * the counts again.
     */
    public void onItemAction(int action, String data) {
        switch (action) {
            case 20451801: {
                refreshing = false;
                loadMoreDocuments(docResult.getDocuments().size(), docTypeKey);
                loadDocumentCount(savedDocKey);
                break;
            }
            case 20451802:
            case 20451803: {
                refreshing = false;
                loadMoreDocuments(docResult.getDocuments().size(), docTypeKey);
                loadDocumentCount(savedDocKey);
                break;
            }
            // With data, every row whose docId text matches it ignoring case is marked active;
            // else, with a selected position, that row and all rows sharing its docId; otherwise,
            // including whenever the page is hidden, the list gets a new adapter of type 0 and is
            // reloaded. data must not be null.
            case 20451804: {
                int pos = listAdapter.getSelectedPosition();
                if (visibleToUser && data.length() > 0 && listAdapter.getItems().size() > 0) {
                    for (int i = 0; i < listAdapter.getItems().size(); i++) {
                        if (data.equalsIgnoreCase(listAdapter.getItems().get(i).getDocId() + "")) {
                            listAdapter.getItems().get(i).setActive(true);
                        }
                    }
                } else if (visibleToUser && pos >= 0 && listAdapter.getItems().size() > 0) {
                    listAdapter.getItems().get(pos).setActive(true);
                    for (int i = 0; i < listAdapter.getItems().size(); i++) {
                        if (listAdapter.getItems().get(i).getDocId() == listAdapter.getItems().get(pos).getDocId()) {
                            listAdapter.getItems().get(i).setActive(true);
                        }
                    }
                } else {
                    if (docResult != null) {
                        pageIndex = 0;
                        // reloadPending makes refreshList keep the progress bar hidden and skip
                        // its own clearing, which is done here instead.
                        reloadPending = true;
                        resetPending = true;
                        docResult.getDocuments().clear();
                        listAdapter = new DocumentAdapter(activity, docResult.getDocuments(), this, 0, false);
                        refreshList.setAdapter(listAdapter);
                        refreshList();
                    }
                    return;
                }
                listAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Turns a search reply into rows. A parse failure leaves the result empty and is handled like
     * an empty page.
     */
    void parseDocuments(com.jalrolix.voffice.network.ServiceResult data) {
        DocumentList result = new DocumentList();
        try {
            JSONArray jsonArr = new JSONArray(data.getData());
            result.parseDocumentArray(jsonArr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int pendingCount = 0;
        if (result.getDocuments().size() > 0) {
            // The bracketed count is read from the first document's mode. It becomes the total
            // sent to filterListener with 3 only for an unfiltered, enabled, unsearched, type-0
            // list.
            pendingCount = result.getDocuments().get(0).getMode();
            this.filterCount = pendingCount;
            filterText.setText(filterLabel + " (" + filterCount + ")");
            if (selectedFilterIds.length() == 0 && filterEnabled && searchKey.length() == 0 && filterType == 0) {
                totalCount = pendingCount;
                filterListener.onMoved(totalCount, 3);
            }
        }else if(docResult.getDocuments().size()==0){
            // An empty reply with no held rows shows a count of 0; an empty reply while rows are
            // held keeps the old count.
            this.filterCount = 0;
            filterText.setText(filterLabel + " (" + filterCount + ")");
        }


        // Replace branch: clears the held rows, copies the new ones and numbers them on from
        // itemCount. Example: itemCount 0 and three documents give levels 1, 2 and 3; with
        // itemCount 20 they get 21 to 23.
        if (!refreshing) {
            if (result.getDocuments().size() > 0) {
                noDataView.setVisibility(View.GONE);
                docResult.getDocuments().clear();
                for (int i = 0; i < result.getDocuments().size(); i++) {
                    itemCount++;
                    docResult.getDocuments().add(result.getDocuments().get(i));
                    docResult.getDocuments().get(i).setLevel(itemCount);
                }
            } else {
                // An empty page clears the list and shows the no-data text.
                noDataView.setVisibility(View.VISIBLE);
                docResult.getDocuments().clear();
            }


        } else {
            // Append branch, taken when refreshing is true.
            for (int i = 0; i < result.getDocuments().size(); i++) {
                itemCount++;
                docResult.getDocuments().add(result.getDocuments().get(i));
                result.getDocuments().get(i).setLevel(itemCount);
            }
        }
        hasMore = result.getDocuments().size() < pageSize ? true : false;
        // pageIndex becomes the number of rows held.
        pageIndex = docResult.getDocuments().size();
        resetPending = false;
        listAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        if(refreshList.isRefreshing()) {
            refreshList.onRefreshComplete();
        }
    }

    /**
     * Removes the adapter's selected row, so the selected position must be a valid index; the
     * total reported to filterListener drops by one.
     */
    @Override
    public void onDocumentChanged(DocumentDetail detail) {
        int itemIndex = listAdapter.getSelectedPosition();
        listAdapter.getItems().remove(itemIndex);
        totalCount--;
        filterListener.onMoved(totalCount, 3);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActionStarted() {
    }

    public void onFilterSaved(int resultcode) {
        listAdapter.loadFilters();
        boolean isEdit = false;
        if(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0) {
             isEdit = AppUtils2.getBooleanPref(activity, "is_edit"+GlobalInfo.fileSubDir, false);
        }else {
             isEdit = AppUtils2.getBooleanPref(activity, "is_edit"+GlobalInfo.attachmentSubDir, false);
            }
        Activity mainAct = activity;
        // A result other than RESULT_OK only redraws, unless the edit preference is set.
        if (resultcode != mainAct.RESULT_OK && !isEdit) {
            listAdapter.notifyDataSetChanged();
            return;
        }
        applyFilter();
        // Stores whether the saved filter picked no ids, so the next applyFilter takes the
        // all-documents path without reading the saved items.
        if (selectedFilterIds.length() == 0) {
             if(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0) {
                   AppUtils2.saveBoolean(activity, "fillter_all_doc"+GlobalInfo.fileSubDir, true);
                }else {
                   AppUtils2.saveBoolean(activity, "fillter_all_doc"+GlobalInfo.attachmentSubDir, true);
                }
        } else {
            if(GlobalInfo.fileSubDir!=null&&GlobalInfo.fileSubDir.length()>0) {
               AppUtils2.saveBoolean(activity, "fillter_all_doc"+GlobalInfo.fileSubDir, false);
               }else {
               AppUtils2.saveBoolean(activity, "fillter_all_doc"+GlobalInfo.attachmentSubDir, false);
            }
        }

        loadDocumentCount(savedDocKey);
        pageIndex = 0;
        searchDocuments(pageIndex, docTypeKey);
        reloadPending = false;
        // The rows are cleared after the requests are sent; the search reply then refills the
        // list.
        docResult.getDocuments().clear();
        listAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int progress, String mes) {
        // Progress text from document actions is passed on to filterListener.onText.
        filterListener.onText(progress, mes);
    }

    @Override
    public void onActionFinished() {
    }

    @Override
    public void onActionCancelled() {
    }

    @Override
    public void onActionReset() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // applyFilter runs first so filter changes saved while the page was hidden apply to this
        // reload.
        if (visibleToUser && viewCreated) {
            applyFilter();
            refreshList();
        }
    }


}
