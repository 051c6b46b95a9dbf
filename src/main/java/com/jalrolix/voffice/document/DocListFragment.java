/*
 * Shows a pageable, pull-to-refresh list of documents fetched from the server, with a filter bar
 * that shows the active filter label and the total count. Loads start from refreshList,
 * reloadList, onActionReset, onEditChanged, onActionMenuClick or the scroll and pull listeners,
 * and most of them send a count request (code 12) and a search request (code 10) through
 * ServerRequest, whose replies come back through onItemChanged. Search replies pass through
 * handleSearchResult to parseResult, which replaces the list or appends a page depending on
 * refreshing, then sets pageOffset and noMoreData for the next page. Filter choices live in
 * preferences whose keys carry GlobalInfo.fileSubDir, or GlobalInfo.attachmentSubDir when that is
 * empty, and updateFillterState turns them into fillterIds, docType and the label. The static
 * activity set in onAttach must exist before any load, since requests, network checks and
 * preference reads all go through it.
 */
package com.jalrolix.voffice.document;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

/**
 * Receives server replies as an ItemChangeListener and adapter actions as a
 * DocumentActionListener.
 */
public class DocListFragment extends Fragment implements View.OnClickListener, ItemChangeListener, DocumentActionListener {
    public static final int modeList = 1;
    public static final int REQUEST_FILLTER = 3030;
    /**
     * Host activity stored by onAttach; it is static, so every instance and the listener classes
     * read the same one.
     */
    public static VOfficeActivity activity;
    public static int currentFilter;
    /**
     * Passed as the search type on every searchDocuments call in this class.
     */
    public static String searchType = "1";
    public static String docListType = "docNew";
    /**
     * Holds the last total published by parseResult; DocListScrollListener asks for counts on
     * scroll only while it is 0.
     */
    public static int listType;
    static Context appContext;
    static Activity hostActivity;
    DocumentDetail selectedItem;
    DocumentList docData;
    PullToRefreshListView refreshListView;
    LinearLayout fillterLayout;
    ImageView fillterImage;
    TextView fillterText;
    /**
     * True means the next search reply is appended as a new page; false means it replaces the
     * list. Only DocListScrollListener sets it true.
     */
    protected Boolean refreshing;
    String lastSearchTime;
    int firstVisibleItem = 0;
    boolean scrollingDown = false;
    /**
     * Page length sent with each search; onActionReset can enlarge it.
     */
    protected int pageSize;
    /**
     * Offset of the next page; parseResult sets it to the number of loaded items.
     */
    protected int pageOffset;
    /**
     * Set by parseResult when a reply holds fewer items than pageSize, which stops
     * scroll-triggered paging.
     */
    Boolean noMoreData;
    Boolean pendingFlag;
    Boolean hasPending;
    /**
     * Marks a pending search so the scroll listener starts no other; cleared when a code-10 reply
     * arrives.
     */
    boolean searchInFlight;
    /**
     * Set by pull-down, onActionReset and the reload path of onActionMenuClick; it makes
     * refreshList reload fully with the centre progress bar hidden, and lets the no-network
     * branches schedule the end of the pull animation.
     */
    boolean reloadRequested;
    LinearLayout loadingLayout;
    String searchKeyword;
    String fillterIds;
    String fillterLabel;
    boolean hasFillter;
    /**
     * Total shown in brackets after the filter label, taken from the first item of a non-empty
     * search reply.
     */
    int totalCount;
    private DocumentAdapter adapter;
    private ProgressBar progressBar;
    private TextView emptyText;
    /**
     * Running number given to each loaded document through setLevel; refreshList resets it to 0.
     */
    private int itemCount;
    private ValueListener listener;
    private boolean isVisibleToUser;
    private boolean viewCreated;
    private final int defaultPageSize;
    private final int countRequestType;
    private int docType;
    private boolean isRequesting;
    String searchFilter;
    int loadState;
    int scrollState;
    boolean isAllLoaded;
    boolean isInitialLoading;

    public DocListFragment() {
        this.pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
        this.pageOffset = 0;
        this.refreshing = false;
        this.noMoreData = false;
        this.itemCount = 0;
        this.pendingFlag = false;
        this.hasPending = false;
        this.searchInFlight = false;
        this.isVisibleToUser = false;
        this.viewCreated = false;
        this.reloadRequested = false;
        this.searchKeyword = "";
        this.fillterIds = "";
        this.fillterLabel = "";
        this.totalCount = 0;
        this.defaultPageSize = 10;
        this.countRequestType = 12;
        this.docType = 0;
        this.isRequesting = false;
        this.searchFilter = "";
        this.loadState = 0;
        this.scrollState = 0;
        this.isAllLoaded = false;
        this.isInitialLoading = false;
    }

    public static DocListFragment newInstance(int position) {
        DocListFragment fragment = new DocListFragment();
        return fragment;
    }

    /**
     * Binds views and listeners, and creates the document list and adapter only when they are
     * still null, so a recreated view keeps the loaded items. When no filter preference is stored,
     * the label follows docType: 0 gives the all-documents text, 1 the To text, any other value
     * the CC text.
     */
    private void initViews(View root) {
        this.emptyText = (TextView) root.findViewById(R.id.tvNodata);
        this.loadingLayout = (LinearLayout) root.findViewById(R.id.ll_loading);
        this.refreshListView = (PullToRefreshListView) root.findViewById(R.id.pull_refresh_list);
        this.progressBar = (ProgressBar) root.findViewById(R.id.prBar);
        this.refreshListView.setOnRefreshListener(new PullRefreshListener(this));
        this.refreshListView.setOnScrollListener(new DocListScrollListener(this));
        if (this.docData == null) {
            this.docData = new DocumentList();
        }

        if (this.adapter == null) {
            this.adapter = new DocumentAdapter(this.getActivity(), this.docData.getDocuments(), this, 1, true);
        }

        // Preference keys carry fileSubDir when it is non-empty and attachmentSubDir otherwise;
        // the same choice is made everywhere in this class.
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            if (!AppUtils2.getBooleanPref(activity, GlobalInfo.fileSubDir + "fillterDoc", false)) {
                if (this.docType == 0) {
                    this.fillterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                } else if (this.docType == 1) {
                    this.fillterLabel = activity.getResources().getString(R.string.select_DocumentTo);
                } else {
                    this.fillterLabel = activity.getResources().getString(R.string.select_DocumentCC);
                }
            }
        } else if (!AppUtils2.getBooleanPref(activity, GlobalInfo.attachmentSubDir + "fillterDoc", false)) {
            if (this.docType == 0) {
                this.fillterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
            } else if (this.docType == 1) {
                this.fillterLabel = activity.getResources().getString(R.string.select_DocumentTo);
            } else {
                this.fillterLabel = activity.getResources().getString(R.string.select_DocumentCC);
            }
        }

        this.refreshListView.setAdapter(this.adapter);
        this.fillterLayout = (LinearLayout) root.findViewById(R.id.lnFillter);
        this.fillterText = (TextView) root.findViewById(R.id.tvFillter);
        // Label and count together, e.g. label L and count 12 give L(12).
        this.fillterText.setText(this.fillterLabel + "(" + this.totalCount + ")");
        this.fillterLayout.setVisibility(View.VISIBLE);
        this.fillterImage = (ImageView) root.findViewById(R.id.imgFillter);
        this.fillterImage.setOnClickListener(new FillterButtonListener(this));
    }

    /**
     * Asks the server for document counts with request code 12; the reply reaches onItemChanged,
     * which hands it to DocumentRequests.applyCounts with the listener. Without a network it shows
     * an error, hides both progress views and, if a reload was requested, clears reloadRequested
     * and ends the pull animation 500 ms later.
     */
    void loadCount(String type) {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showError(-1, "", activity);
            this.progressBar.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.GONE);
            if (this.reloadRequested) {
                this.reloadRequested = false;
                (new Handler()).postDelayed(new DelayedListRefreshRetryTask(this), 500L);
            }

        } else {
            ServerRequest request = new ServerRequest();
            request.setRequestCode(12);
            DocumentRequests requests = new DocumentRequests();

            Map params = null;

            params = requests.countTypeParams();

            request.executeRequest(activity, params, "DocumentAction.countDocument", this);
        }
    }

    /**
     * isRequesting lets only one search run at a time. It is cleared in the request-code-10 branch
     * of onItemChanged, or at once when no network is available.
     */
    final void searchDocuments(int offset, String type) {
        if (!this.isRequesting) {
            this.isRequesting = true;
            this.emptyText.setVisibility(View.GONE);
            if (!AppUtils2.isNetworkAvailable(activity)) {
                DialogUtils.showError(-1, "", activity);
                this.progressBar.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.GONE);
                this.isRequesting = false;
                if (this.reloadRequested) {
                    this.reloadRequested = false;
                    (new Handler()).postDelayed(new DelayedListRefreshTask(this), 500L);
                }

            } else {
                // searchInFlight and lastSearchTime are set before sending; onItemChanged clears
                // the first and logs the second as the start time of the request.
                this.searchInFlight = true;
                this.lastSearchTime = AppUtils2.getCurrentTimestamp();
                ServerRequest request = new ServerRequest();
                request.setRequestCode(10);
                DocumentRequests requests = new DocumentRequests();
                // The keyword comes from the shared DocumentFragment.searchText, not from
                // searchKeyword.
                String keyword = DocumentFragment.searchText;

                Map params = null;
                String flag;
                // The flag is empty when a filter is active and 1 otherwise; it is sent together
                // with fillterIds and docType.
                if (this.hasFillter) {
                    flag = "";
                } else {
                    flag = "1";
                }

                // If building the params throws, the error is only printed and the request is
                // still sent with null params.
                try {
                    params = requests.searchParams(type, keyword, String.valueOf(offset), String.valueOf(this.pageSize), this.fillterIds, flag, this.docType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                request.executeRequest(activity, params, "DocumentAction.search", this);
            }
        }
    }

    // Re-fetches the first count items in a single request
    private void searchDocumentsFrom(int count, String type) {
        // Uses the same isRequesting guard as searchDocuments. Example: with 25 items loaded,
        // onActionMenuClick passes 25, so the request asks for offset 0 and size 25 and the list
        // keeps its length after an action.
        if (!this.isRequesting) {
            this.isRequesting = true;
            this.emptyText.setVisibility(View.GONE);
            if (!AppUtils2.isNetworkAvailable(activity)) {
                DialogUtils.showError(-1, "", activity);
                this.progressBar.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.GONE);
                this.isRequesting = false;
                if (this.reloadRequested) {
                    this.reloadRequested = false;
                    (new Handler()).postDelayed(new RefreshCountTask(this), 500L);
                }

            } else {
                this.searchInFlight = true;
                this.lastSearchTime = AppUtils2.getCurrentTimestamp();
                ServerRequest request = new ServerRequest();
                request.setRequestCode(10);
                DocumentRequests requests = new DocumentRequests();
                String keyword = DocumentFragment.searchText;

                Map params = null;
                String flag;
                if (this.hasFillter) {
                    flag = "";
                } else {
                    flag = "1";
                }

                try {
                    params = requests.searchParams(type, keyword, "0", String.valueOf(count), this.fillterIds, flag, this.docType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                request.executeRequest(activity, params, "DocumentAction.search", this);
            }
        }
    }

    /**
     * Chooses between redrawing and reloading: it reloads when the list is empty, a reload was
     * requested or the search text changed, and otherwise only redraws. refreshing is set false
     * first so the reply replaces the list instead of being appended.
     */
    final void refreshList() {
        this.refreshing = false;
        if (!this.reloadRequested && this.docData != null && this.docData.getDocuments().size() > 0) {
            this.progressBar.setVisibility(View.GONE);
            // When the shared search text is not the stored keyword, the list is emptied and
            // loaded again from offset 0 under the new keyword.
            if (this.searchKeyword != DocumentFragment.searchText) {
                this.searchKeyword = DocumentFragment.searchText;
                this.progressBar.setVisibility(View.VISIBLE);
                this.itemCount = 0;
                this.docData.getDocuments().clear();
                this.adapter.notifyDataSetChanged();
                this.loadCount(docListType);
                this.pageOffset = 0;
                this.searchDocuments(this.pageOffset, searchType);
                this.reloadRequested = false;
            } else {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            // Without a reload request this branch means the list is empty, so the centre progress
            // bar shows; with one, the pull header already shows progress and the centre bar stays
            // hidden.
            if (!this.reloadRequested) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.refreshListView.onRefreshComplete();
                if (this.docData != null && this.docData.getDocuments() != null) {
                    this.docData.getDocuments().clear();
                }

                this.adapter.notifyDataSetChanged();
            } else {
                this.progressBar.setVisibility(View.GONE);
            }

            // Reloaded items are numbered from 1 again.
            this.itemCount = 0;
            this.searchKeyword = DocumentFragment.searchText;
            this.loadCount(docListType);
            this.emptyHook();
            this.pageOffset = 0;
            this.searchDocuments(this.pageOffset, searchType);
            // reloadRequested is cleared only after loadCount and searchDocuments, so their
            // no-network branches can still see it and schedule the end of the pull animation.
            this.reloadRequested = false;
        }

    }

    private void emptyHook() {
    }

    /**
     * Reads the filter switch and docType from preferences and rebuilds fillterIds and
     * fillterLabel. It empties the loaded documents when the filter is off or when the ids or
     * docType changed, so the next load starts from an empty list; it sends no request itself.
     */
    private void updateFillterState() {
        int oldDocType = this.docType;
        String oldFillterIds = this.fillterIds;
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            this.hasFillter = AppUtils2.getBooleanPref(activity, GlobalInfo.fileSubDir + "fillterDoc", false);
            this.docType = AppUtils2.loadInt(activity, "type_fillter_document" + GlobalInfo.fileSubDir, 0);
        } else {
            this.hasFillter = AppUtils2.getBooleanPref(activity, GlobalInfo.attachmentSubDir + "fillterDoc", false);
            this.docType = AppUtils2.loadInt(activity, "type_fillter_document" + GlobalInfo.attachmentSubDir, 0);
        }

        // Filter off: no ids, an empty list and a label chosen by docType. The view may not exist
        // yet, so the text is updated only when fillterText is set.
        if (!this.hasFillter) {
            this.fillterIds = "";
            if (this.docData != null) {
                this.docData.getDocuments().clear();
            }

            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                if (!AppUtils2.getBooleanPref(activity, GlobalInfo.fileSubDir + "fillterDoc", false)) {
                    if (this.docType == 0) {
                        this.fillterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                    } else if (this.docType == 1) {
                        this.fillterLabel = activity.getResources().getString(R.string.select_DocumentTo);
                    } else {
                        this.fillterLabel = activity.getResources().getString(R.string.select_DocumentCC);
                    }
                }
            } else if (!AppUtils2.getBooleanPref(activity, GlobalInfo.attachmentSubDir + "fillterDoc", false)) {
                if (this.docType == 0) {
                    this.fillterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                } else if (this.docType == 1) {
                    this.fillterLabel = activity.getResources().getString(R.string.select_DocumentTo);
                } else {
                    this.fillterLabel = activity.getResources().getString(R.string.select_DocumentCC);
                }
            }

            if (this.fillterText != null) {
                this.fillterText.setText(this.fillterLabel + " (" + this.totalCount + ")");
            }

        } else {
            String label;
            if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                // When fillter_all_doc is set, no ids are sent and the label follows docType.
                if (AppUtils2.getBooleanPref(activity, "fillter_all_doc" + GlobalInfo.fileSubDir, false)) {
                    this.fillterIds = "";
                    this.fillterLabel = this.getResources().getString(R.string.documetReviewSign_nemu_all);
                    if (this.docType == 0) {
                        label = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                    } else if (this.docType == 1) {
                        label = activity.getResources().getString(R.string.select_DocumentTo);
                    } else {
                        label = activity.getResources().getString(R.string.select_DocumentCC);
                    }

                    this.fillterLabel = label;
                } else {
                    // Otherwise the selected FillterItems are joined, ids with commas and names
                    // with "; ", and the trailing separator is cut. Example: selected items with
                    // ids 4 and 9 named A and B give fillterIds 4,9 and label A; B.
                    List items = AppUtils2.loadSendDocs(activity);
                    StringBuffer ids = new StringBuffer();
                    StringBuffer names = new StringBuffer();
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); ++i) {
                            if (((FillterItem) items.get(i)).isSelected()) {
                                ids.append(((FillterItem) items.get(i)).getId());
                                ids.append(',');
                                names.append(((FillterItem) items.get(i)).getName());
                                names.append("; ");
                            }
                        }
                    }

                    if (ids.length() > 0) {
                        this.fillterIds = ids.substring(0, ids.length() - 1);
                    } else {
                        this.fillterIds = "";
                    }

                    // No selected names falls back to the docType label.
                    if (names.length() > 0) {
                        label = names.substring(0, names.length() - 2);
                    } else {
                        this.fillterLabel = this.getResources().getString(R.string.documetReviewSign_nemu_all);
                        if (this.docType == 0) {
                            label = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                        } else if (this.docType == 1) {
                            label = activity.getResources().getString(R.string.select_DocumentTo);
                        } else {
                            label = activity.getResources().getString(R.string.select_DocumentCC);
                        }
                    }

                    this.fillterLabel = label;
                    // Labels longer than 40 characters are cut to 40 and followed by three dots.
                    if (this.fillterLabel.length() > 40) {
                        this.fillterLabel = this.fillterLabel.substring(0, 40) + "...";
                    }
                }
            } else if (AppUtils2.getBooleanPref(activity, "fillter_all_doc" + GlobalInfo.attachmentSubDir, false)) {
                this.fillterIds = "";
                this.fillterLabel = this.getResources().getString(R.string.documetReviewSign_nemu_all);
                if (this.docType == 0) {
                    label = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                } else if (this.docType == 1) {
                    label = activity.getResources().getString(R.string.select_DocumentTo);
                } else {
                    label = activity.getResources().getString(R.string.select_DocumentCC);
                }

                this.fillterLabel = label;
            } else {
                List items = AppUtils2.loadSendDocs(activity);
                StringBuffer ids = new StringBuffer();
                StringBuffer names = new StringBuffer();
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < items.size(); ++i) {
                        if (((FillterItem) items.get(i)).isSelected()) {
                            ids.append(((FillterItem) items.get(i)).getId());
                            ids.append(',');
                            names.append(((FillterItem) items.get(i)).getName());
                            names.append("; ");
                        }
                    }
                }

                if (ids.length() > 0) {
                    this.fillterIds = ids.substring(0, ids.length() - 1);
                } else {
                    this.fillterIds = "";
                }

                if (names.length() > 0) {
                    label = names.substring(0, names.length() - 2);
                } else {
                    this.fillterLabel = this.getResources().getString(R.string.documetReviewSign_nemu_all);
                    if (this.docType == 0) {
                        label = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                    } else if (this.docType == 1) {
                        label = activity.getResources().getString(R.string.select_DocumentTo);
                    } else {
                        label = activity.getResources().getString(R.string.select_DocumentCC);
                    }
                }

                this.fillterLabel = label;
                if (this.fillterLabel.length() > 40) {
                    this.fillterLabel = this.fillterLabel.substring(0, 40) + "...";
                }
            }

            // Changed ids or docType make the loaded pages stale, so the list is emptied before
            // the next search.
            if (!oldFillterIds.equals(this.fillterIds) && this.docData != null) {
                this.docData.getDocuments().clear();
            }

            if (oldDocType != this.docType && this.docData != null) {
                this.docData.getDocuments().clear();
            }

        }
    }

    /**
     * Empties the list and starts a count and a first-page search. While isInitialLoading is true
     * further calls do nothing; a ClearLoadingFlagTask for this fragment is posted 300 ms after
     * the call that sets it.
     */
    public void reloadList() {
        if (!this.isInitialLoading) {
            (new Handler()).postDelayed(new ClearLoadingFlagTask(this), 300L);
            this.searchKeyword = DocumentFragment.searchText;
            this.refreshing = false;
            this.isInitialLoading = true;
            this.pageOffset = 0;
            this.progressBar.setVisibility(View.VISIBLE);
            this.docData.getDocuments().clear();
            this.adapter.notifyDataSetChanged();
            this.loadCount(docListType);
            this.searchDocuments(this.pageOffset, searchType);
        }
    }

    /**
     * Receives this fragment's ServerRequest replies, told apart by request code: 10 for searches,
     * 12 for counts; other codes are ignored.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        switch (requestCode) {
            case 10:
                this.searchInFlight = false;
                this.handleSearchResult(result);
                // user_vip is read as a comma list; wrapping userId in commas keeps partial
                // matches out, so id 3 does not match ,34, while id 34 does. Only those users get
                // the search timing logged.
                if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.logActionEvent(activity, "DocumentAction.search", this.lastSearchTime, AppUtils2.getCurrentTimestamp(), "", "" + result.getCode());
                }

                // isRequesting is cleared only after the reply is applied, so a searchDocuments
                // call made while handling it is ignored.
                this.isRequesting = false;
                break;
            case 12:
                DocumentRequests requests = new DocumentRequests();
                requests.applyCounts(result, this.listener, activity);
        }

    }

    /**
     * Codes 20451801 to 20451803 reload as many items as are loaded and refresh the counts. Code
     * 20451804 marks items active, or reloads the whole list when the fragment is hidden, the
     * adapter is empty, or neither a docId nor a selected position is given. Any other code does
     * nothing.
     */
    public void onActionMenuClick(int action, String docId) {
        switch (action) {
            case 20451801:
            case 20451802:
            case 20451803:
                this.refreshing = false;
                this.searchDocumentsFrom(this.docData.getDocuments().size(), searchType);
                this.loadCount(docListType);
                break;
            case 20451804:
                int selected = this.adapter.getSelectedPosition();
                if (this.isVisibleToUser && docId.length() > 0 && this.adapter.getItems().size() > 0) {
                    for (int i = 0; i < this.adapter.getItems().size(); ++i) {
                        // Ids are compared as strings ignoring case, and every matching item is
                        // marked, not only the first.
                        if (docId.equalsIgnoreCase("" + this.adapter.getItems().get(i).getDocId())) {
                            this.adapter.getItems().get(i).setActive(true);
                        }
                    }
                } else if (this.isVisibleToUser && selected >= 0 && this.adapter.getItems().size() > 0) {
                    this.adapter.getItems().get(selected).setActive(true);
                } else {
                    // The reload swaps in a new adapter built with mode 0 over the emptied list;
                    // reloadRequested and searchInFlight are set first so refreshList takes its
                    // reload branch and the scroll listener starts no page meanwhile. Nothing
                    // happens when docData is null.
                    if (this.docData != null) {
                        this.pageOffset = 0;
                        this.reloadRequested = true;
                        this.searchInFlight = true;
                        this.docData.getDocuments().clear();
                        this.adapter = new DocumentAdapter(activity, this.docData.getDocuments(), this, 0, true);
                        this.refreshListView.setAdapter(this.adapter);
                        this.refreshList();
                    }
                    // The break skips the notifyDataSetChanged below, which only the marking
                    // branches need.
                    break;
                }

                this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Any code other than 200 hides the progress views, ends the pull animation and shows the
     * server message with code -100, or a generic error with 404 when the message is empty; a 200
     * reply goes to parseResult.
     */
    void handleSearchResult(ServiceResult result) {
        this.loadingLayout.setVisibility(View.GONE);
        if (result.getCode() != 200) {
            this.progressBar.setVisibility(View.GONE);
            if (this.refreshListView.isRefreshing()) {
                this.refreshListView.onRefreshComplete();
            }

            if (result.getMessage() != null && result.getMessage().length() > 0) {
                DialogUtils.showError(-100, result.getMessage(), activity);
            } else {
                DialogUtils.showError(404, "", activity);
            }
        } else {
            this.parseResult(result);
        }

    }

    /**
     * onProgress and parseResult call the listener without a null check, so it must be set before
     * they run.
     */
    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDocumentChanged(DocumentDetail document) {
    }

    @Override
    public void onActionStarted() {
    }

    /**
     * Reloads the adapter's filters; then, when mode is -1 or the is_edit preference is set, it
     * rebuilds the filter state, stores fillter_all_doc as true exactly when no ids are selected,
     * and reloads from offset 0. In any other case it only redraws.
     */
    public void onEditChanged(int mode) {
        this.adapter.loadFilters();
        boolean isEdit = false;
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            isEdit = AppUtils2.getBooleanPref(activity, "is_edit" + GlobalInfo.fileSubDir, false);
        } else {
            isEdit = AppUtils2.getBooleanPref(activity, "is_edit" + GlobalInfo.attachmentSubDir, false);
        }

        if (mode == -1 || isEdit) {
            this.updateFillterState();
            // The stored fillter_all_doc value is what the next updateFillterState reads.
            if (this.fillterIds.length() == 0) {
                if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                    AppUtils2.saveBoolean(activity, "fillter_all_doc" + GlobalInfo.fileSubDir, true);
                } else {
                    AppUtils2.saveBoolean(activity, "fillter_all_doc" + GlobalInfo.attachmentSubDir, true);
                }
            } else if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                AppUtils2.saveBoolean(activity, "fillter_all_doc" + GlobalInfo.fileSubDir, false);
            } else {
                AppUtils2.saveBoolean(activity, "fillter_all_doc" + GlobalInfo.attachmentSubDir, false);
            }

            this.loadCount(docListType);
            this.pageOffset = 0;
            this.searchDocuments(this.pageOffset, searchType);
            this.reloadRequested = false;
            this.docData.getDocuments().clear();
            this.adapter.notifyDataSetChanged();
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onProgress(int code, String text) {
        this.listener.onText(code, text);
    }

    /**
     * Turns a 200 reply into list items: the JSON array becomes a page that replaces or extends
     * the list according to refreshing, and pageOffset and noMoreData are then set for the next
     * page.
     */
    void parseResult(ServiceResult result) {
        DocumentList page = new DocumentList();

        // A parse error is only printed; the page is used with whatever it holds.
        try {
            JSONArray array = new JSONArray(result.getData());
            page.parseDocumentArray(array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (page.getDocuments().size() > 0) {
            // The first item carries the total number of matching documents
            int total = page.getDocuments().get(0).getMode();
            this.totalCount = total;
            this.fillterText.setText(this.fillterLabel + " (" + this.totalCount + ")");
            // With the filter switch on but no ids, no keyword and docType 0, the total is stored
            // in listType and passed to listener.onMoved.
            if (this.fillterIds.length() == 0 && this.hasFillter && this.searchKeyword.length() == 0 && this.docType == 0) {
                listType = total;
                this.listener.onMoved(listType, 1);
            }
        } else if (this.docData.getDocuments().size() == 0) {
            this.totalCount = 0;
            this.fillterText.setText(this.fillterLabel + " (0)");
        }

        // Replace mode: levels continue from itemCount, so after refreshList reset it a first page
        // of 10 gets levels 1 to 10.
        if (!this.refreshing) {
            if (page.getDocuments().size() > 0) {
                this.emptyText.setVisibility(View.GONE);
                this.docData.getDocuments().clear();

                for (int i = 0; i < page.getDocuments().size(); ++i) {
                    ++this.itemCount;
                    this.docData.getDocuments().add(page.getDocuments().get(i));
                    this.docData.getDocuments().get(i).setLevel(this.itemCount);
                }
            } else {
                this.emptyText.setVisibility(View.VISIBLE);
                this.docData.getDocuments().clear();
            }
        } else {
            // Append mode: a next page of 10 after 10 loaded items gets levels 11 to 20.
            for (int i = 0; i < page.getDocuments().size(); ++i) {
                ++this.itemCount;
                this.docData.getDocuments().add(page.getDocuments().get(i));
                page.getDocuments().get(i).setLevel(this.itemCount);
            }
        }

        // A short page ends paging: with pageSize 10 a reply of 7 sets noMoreData, while a reply
        // of exactly 10 leaves it false and the next scroll load may return no items.
        this.noMoreData = page.getDocuments().size() < this.pageSize ? true : false;
        // The next page starts after the last loaded item, e.g. offset 20 after two pages of 10.
        this.pageOffset = this.docData.getDocuments().size();
        this.searchInFlight = false;
        this.adapter.notifyDataSetChanged();
        this.progressBar.setVisibility(View.GONE);
        if (this.refreshListView.isRefreshing()) {
            this.refreshListView.onRefreshComplete();
        }

    }

    @Override
    public void onActionCancelled() {
    }

    // Reloads as many items as are currently loaded, starting from the first
    @Override
    public void onActionReset() {
        this.reloadRequested = true;
        // pageSize becomes the loaded count so one request brings back every loaded item: with 30
        // loaded, pageSize becomes 30 and the offset 0. The larger pageSize stays for later pages;
        // with nothing loaded it is unchanged.
        this.pageSize = this.pageOffset > 0 ? this.pageOffset : this.pageSize;
        this.pageOffset = 0;
        if (this.docData.getDocuments() != null) {
            this.docData.getDocuments().clear();
            this.adapter.notifyDataSetChanged();
        }

        this.loadCount(docListType);
        this.searchDocuments(this.pageOffset, searchType);
    }

    @Override
    public void onActionFinished() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Stores the host in the static activity; a host that is not a VOfficeActivity makes the cast
     * throw ClassCastException.
     */
    @Override
    public void onAttach(Activity host) {
        super.onAttach(host);
        activity = (VOfficeActivity) host;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Reapplies the app locale through AppUtils2 after a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AppUtils2.applyLocale(activity);
    }

    /**
     * updateFillterState runs before initViews so docType and the filter preferences are loaded
     * before the label is picked. A first load starts here only when the fragment is already
     * visible and no view was created before; later loads come from setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.document_doc_list, container, false);
        this.updateFillterState();
        this.initViews(root);
        if (this.isVisibleToUser && !this.viewCreated) {
            this.refreshList();
        }

        this.viewCreated = true;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Records visibility and, once a view exists, reloads the filter state and refreshes the list
     * each time the fragment becomes visible; before that, onCreateView does the first load.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        this.isVisibleToUser = visible;
        if (this.isVisibleToUser && this.viewCreated) {
            this.updateFillterState();
            this.refreshList();
        }

    }
}
