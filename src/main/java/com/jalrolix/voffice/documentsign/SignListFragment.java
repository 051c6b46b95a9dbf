/*
 * Shows the documents waiting to be signed, with pull-to-refresh, paging and a search mode driven
 * by ElectronicSignFragment.searchText. onCreateView, setUserVisibleHint, refresh and reload start
 * loadData, which picks loadSearchData or loadList; both reset paging and call requestList. Its
 * server reply returns through onItemChanged to handleSearchResponse or handleListResponse, which
 * append the page to searchResults or documents. loadList may also call requestUnsignedCount,
 * whose reply sets pendingCount. isLoading blocks a second load until a reply or a network failure
 * clears it.
 */
package com.jalrolix.voffice.documentsign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class SignListFragment extends Fragment implements
        View.OnClickListener, View.OnLongClickListener, ItemChangeListener, TaskListener {

    private ProgressBar progressBar;
    LinearLayout loadingLayout;
    /**
     * While true, a load keeps the rows on screen and clears them only when the reply arrives; it
     * is cleared by that reply or by a failed network check.
     */
    boolean isPullRefreshing = false;
    /**
     * Guard checked by onCreateView, setUserVisibleHint and reload, so only one load runs at a
     * time; set before loadData and cleared in the reply handlers or the offline path of
     * requestList.
     */
    boolean isLoading = false;
    String timestamp;
    private TextView emptyView;
    int pendingIndex = 0, savedIndex = 0;
    /**
     * Static, so it is shared with SignItemClickListener, which reads it to decide between
     * toggling a row and opening it; onDetach resets it to false.
     */
    public static boolean multiSignMode = false;
    PullToRefreshListView listView;
    DocumentSignAdapter adapter;
    ValueListener callback;
    private boolean viewCreated = false;
    /**
     * Handed to the adapter in its constructor, so both work on the same list of selected
     * WorkItems; removeItemById and containsItem search it by docCode.
     */
    private List selectedItems = new ArrayList();
    VOfficeActivity activity;
    Dialog loadingDialog;
    /**
     * Must equal the literal 12 passed to setRequestCode in requestList, because onItemChanged
     * routes list replies by this value.
     */
    final private int listRequestCode = 12;
    /**
     * Passed to parseItemsFiltered and replaced by the parser's last delimiter after each page, so
     * state carries from one page to the next; loadList resets it to a comma at each fresh load.
     */
    private String delimiter = ",";

    /**
     * The two backing lists: documents for the normal list and searchResults for search, with the
     * adapter pointed at one of them through replaceItems.
     */
    List searchResults, documents;
    Date requestTime, searchTime;
    int tabType = 0;
    String searchKeyword = "";

    protected int pageSize = GlobalInfo.pageSize;
    /**
     * Start of the next page of the normal list, advanced by the size of each page received and
     * reset to 0 by loadList.
     */
    protected int offset = 0;
    public int pendingCount = 0;
    int searchCount;
    /**
     * searchOffset is the size of searchResults after the last search page; loadSearchData resets
     * it to 0.
     */
    int searchOffset, firstVisibleItem = 0;
    boolean scrollingDown = false;

    private ImageView signButton, closeButton;
    ServerRequest request;
    /**
     * Set when a list reply has no rows or the total is below GlobalInfo.DEFAULT_PAGE_SIZE; it
     * also gates the pendingCount update in handleListResponse.
     */
    Boolean noMoreData = false;
    protected Boolean loading = false;
    /**
     * Set when a search reply brings no rows, and cleared by a non-empty page or a new keyword.
     */
    boolean searchExhausted = false;
    BroadcastReceiver signReceiver = new SignItemRemovedReceiver(this);

    /**
     * Delimiter state for search pages, handled the same way as delimiter but reset in
     * loadSearchData.
     */
    private String searchDelimiter = ",";
    private boolean preserveList = false;
    boolean isStarted = false;
    boolean canDrawOverlays = true;

    public static SignListFragment newInstance() {
        SignListFragment fragment = new SignListFragment();
        return fragment;
    }


    /**
     * Looks up the views, wires the refresh and scroll listeners, and binds the adapter; it needs
     * activity, so it runs only after onAttach.
     */
    private void initViews(View rootView) {
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);

        // The sign and close icons get long-click hints through onLongClick, which names each
        // icon's action in a toast.
        signButton = (ImageView) rootView.findViewById(R.id.img_ky);
        signButton.setOnClickListener(this);
        signButton.setOnLongClickListener(this);

        closeButton = (ImageView) rootView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(this);
        closeButton.setOnLongClickListener(this);

        //show unsigned docs
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        progressBar = (ProgressBar) rootView.findViewById(R.id.prBar);
        emptyView = (TextView) rootView.findViewById(R.id.tvNodata);
        listView.setOnRefreshListener(new SignListRefreshListener(this));
        listView.setOnScrollListener(new SignListScrollListener(this));
        // Created only when missing, so a recreated view reuses the existing list and adapter and
        // keeps the rows already loaded.
        if (documents == null)
            documents = new ArrayList();
        if (adapter == null)
            adapter = new DocumentSignAdapter(activity, documents,
                    selectedItems, this, true, true, 1, true);

        listView.setAdapter(adapter);
        //Add top padding
        listView.J().setPadding(0, dpToPx(70), 0, 0);

    }

    /**
     * applyDimension returns a float that the cast truncates; for example, 70 dp at density 2.0
     * gives 140 px.
     */
    private int dpToPx(int dp) {
        Resources r = activity.getResources();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * Handles a list reply while a search keyword is active; it mirrors handleListResponse but
     * appends to searchResults and pages by searchOffset.
     */
    private void handleSearchResponse(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        isLoading = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        // On a pull refresh, old results are cleared only now, so they stay visible until the new
        // page arrives.
        if (isPullRefreshing == true) {
            isPullRefreshing = false;
            listView.onRefreshComplete();
            if (searchResults != null) {
                searchResults.clear();
            }
        }
        //get result

        if (result.getCode() == 200) {
            // Checked before the new rows are merged, so "all selected" refers to the rows already
            // shown.
            boolean isAllSelected = areAllChecked();
            int countChecked = countCheckedItems();

            String ret = result.getData();
            JSONArray resultArray = null;
            try {
                resultArray = new JSONArray(ret);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            List item = new ArrayList();
            try{
                WorkItem wi = new WorkItem();
                item = wi.parseItemsFiltered(resultArray, searchDelimiter);
                searchDelimiter = wi.getLastDelimiter();
            }catch (Exception ex){
                ex.printStackTrace();
            }

            if (isAllSelected){
                // Newly arrived rows are pre-marked only up to the 50-row cap; for example, with
                // 30 rows checked and a page of 25, only the first 20 are marked.
                int maxItems = 50 - countChecked;
                for (int i=0; i< item.size(); i++){
                    if (i < maxItems)
                        ((WorkItem)item.get(i)).setSigned(true);
                }
            }

            if (item != null) {
                searchResults.addAll(item);
            }

            if (item == null || item.size() == 0)
                searchExhausted = true;
            else {
                searchExhausted = false;
                // The next search page starts after every result held; for example, after pages of
                // 20 and 15 the offset is 35.
                searchOffset = searchResults.size();
            }

            adapter.notifyDataSetChanged();
            // The empty-state label shows only when the search list is non-null and has no rows.
            if (searchResults != null && searchResults.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else
                emptyView.setVisibility(View.GONE);

            isLoading = false;
            loading = false;
            progressBar.setVisibility(View.GONE);
        } else {
            // On a non-200 code, the server's message is shown and the list is left as it was.
            DialogUtils.showDialog(100, result.getMessage(), activity);
            loading = false;
            return;
        }
    }

    /**
     * Handles a reply to requestList when no search keyword is active: it parses the page, appends
     * it to documents, advances offset and toggles the empty label.
     */
    private void handleListResponse(ServiceResult result) {
        loadingLayout.setVisibility(View.GONE);
        isLoading = false;
        listView.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        //get data
        if (isPullRefreshing == true) {
            // On a pull refresh, the old documents are cleared only here, after the reply, so the
            // list is not blank while waiting.
            isPullRefreshing = false;
            listView.onRefreshComplete();
            if (documents != null)
                documents.clear();
        }

        if (result.getCode() == 200) {
            boolean isAllSelected = areAllChecked();
            int countChecked = countCheckedItems();

            String ret = result.getData();
            JSONArray resultArray = null;
            try {
                resultArray = new JSONArray(ret);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            List item = new ArrayList();
            try{
                WorkItem wi = new WorkItem();
                item = wi.parseItemsFiltered(resultArray, delimiter);
                delimiter = wi.getLastDelimiter();
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // The same 50-row cap as in the search path: only 50 minus the checked count of new
            // rows are pre-marked.
            if (isAllSelected){
                int maxItems = 50 - countChecked;
                for (int i=0; i< item.size(); i++){
                    if (i < maxItems)
                        ((WorkItem)item.get(i)).setSigned(true);
                }
            }

            if (item != null) {
                if (this.documents == null)
                    this.documents = new ArrayList();
                this.documents.addAll(item);
            }

            // If the whole list holds fewer rows than one default page, there is nothing more to
            // fetch; otherwise offset moves past this page, for example from 0 to 20 after 20
            // rows.
            if (item == null || item.size() == 0 || this.documents.size() < GlobalInfo.DEFAULT_PAGE_SIZE)
                noMoreData = true;
            else {
                noMoreData = false;
                offset = offset + item.size();
            }

            adapter.notifyDataSetChanged();
            if (documents != null && documents.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else
                emptyView.setVisibility(View.GONE);

            isLoading = false;
            loading = false;
            progressBar.setVisibility(View.GONE);

            // Once the last page is in, the loaded row count becomes the pending count shown in
            // the callback and in the activity's badge, but only without a filter (filterType -1)
            // and only when it changed.
            if (documents != null && noMoreData && pendingCount != documents.size() && ElectronicSignFragment.filterType == -1) {
                pendingCount = documents.size();
                callback.onMoved(pendingCount, 0);
                activity.updateSignCount(pendingCount, tabType);
            }
        } else {
            DialogUtils.showDialog(100, result.getMessage(), activity);
            loading = false;
            return;
        }
    }

    /**
     * Chooses search or list loading from ElectronicSignFragment.searchText; the callers set
     * isLoading before calling it.
     */
    final void loadData() {
        loading = false;
        if (isPullRefreshing == false)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
        if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
            loadSearchData();
            return;
        } else {
            // Clearing the keyword makes onItemChanged route the reply to handleListResponse.
            searchKeyword = "";
            loadList();
        }
    }

    /**
     * A new keyword resets searchExhausted and the results; outside a pull refresh, the results
     * are cleared anyway, and paging always restarts at offset 0.
     */
    private void loadSearchData() {
        if (searchResults == null) {
            searchResults = new ArrayList();
        }
        //Change search key
        if (!searchKeyword.equals(ElectronicSignFragment.searchText)) {
            searchKeyword = ElectronicSignFragment.searchText;
            searchExhausted = false;
            searchResults.clear();
        }

        if (!isPullRefreshing)
            searchResults.clear();

        emptyView.setVisibility(View.GONE);
        searchOffset = 0;
        // The adapter is normally created in initViews; otherwise it is pointed at the search list
        // so the rows shown follow the mode.
        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, searchResults, selectedItems,
                    this, true, true, 1, true);
            listView.setAdapter(adapter);
        } else
            adapter.replaceItems(searchResults);

        searchDelimiter = ",";
        requestList(searchOffset);
    }

    /**
     * Starts the normal list from offset 0, keeping the old rows during a pull refresh; without a
     * filter, a plain load also asks for the unsigned count, while a pull refresh tells the
     * activity to dispatchHide instead.
     */
    private void loadList() {
        if (isPullRefreshing == false && preserveList == false) {
            documents.clear();
        }

        if (adapter == null) {
            adapter = new DocumentSignAdapter(activity, documents, selectedItems,
                    this, true, true, 1, true);
            listView.setAdapter(adapter);
        } else
            adapter.replaceItems(documents);

        emptyView.setVisibility(View.GONE);
        if (preserveList == false) {
            offset = 0;
        }

        if (isPullRefreshing == true) {
            if (ElectronicSignFragment.filterType == -1)
                activity.dispatchHide(tabType, "tab_sign");
        } else if (ElectronicSignFragment.filterType == -1)
            requestUnsignedCount();

        delimiter = ",";
        requestList(offset);

    }

    /**
     * Sends one page request starting at offsetTmp, with request code 12 so the reply reaches the
     * listRequestCode case of onItemChanged.
     */
    final void requestList(int offsetTmp) {
        String messageKey = "textAction.searchText";
        requestTime = new Date();

        // The earlier request held in the field is marked cancelled before being replaced.
        if (request != null)
            request.setCancelled(true);

        // When offline, the progress views are hidden and isLoading is cleared so a later load can
        // start; a pull refresh is ended 500 ms later through RefreshStopRunnable.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showDialog(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (isPullRefreshing == true) {
                isPullRefreshing = false;
                Handler handler = new Handler();
                handler.postDelayed(new RefreshStopRunnable(this), 500L);
            }
            isLoading = false;
            return;
        }

        // The start time is kept for the action log written when the reply arrives.
        timestamp = AppUtils2.getCurrentTimestamp();
        DisplayState state = new DisplayState();
        state.position = 12;

        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        request = new ServerRequest();
        request.setRequestCode(12);

        Map<String, String> params;
        // Tab 0 sends the user id and the current filterType; other tabs send the user code and an
        // empty filter.
        if (tabType == 0)
            params = builder.buildFilterParams("0", "" + tabType, searchKeyword, "" + GlobalInfo.userId,
                    "" + pageSize, "" + offsetTmp, 1 + "", "" + ElectronicSignFragment.filterType, "0");
        else
            params = builder.buildFilterParams("0", "" + tabType, searchKeyword, GlobalInfo.userCode,
                    "" + pageSize, "" + offsetTmp, 1 + "", "", "0");

        request.executeRequest(activity, params, messageKey, this);
    }

    /**
     * Asks for the number of unsigned documents; the reply is plain count text, which
     * onItemChanged parses under request code 15811175.
     */
    final void requestUnsignedCount() {

        String messageKey = "textAction.searchText";
        // Unlike requestList, the offline path here leaves isLoading untouched.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showDialog(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (isPullRefreshing == true) {
                isPullRefreshing = false;
                Handler handler = new Handler();
                handler.postDelayed(new RefreshStopDelayedRunnable(this), 500L);
            }
            return;
        }
        searchTime = new Date();

        DisplayState state = new DisplayState();
        state.position = 15811175;

        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        // Kept in a local variable, so the cancellation of the field in requestList and refresh
        // does not affect it.
        ServerRequest request = new ServerRequest();
        request.setRequestCode(15811175);
        Map<String, String> params;
        params = builder.buildFilterParams("0", "" + tabType, "", GlobalInfo.userId + "",
                "", "", "", "-1", "1");
        request.executeRequest(activity, params, messageKey, this);
    }

    /**
     * Builds the loading dialog once; the early return makes repeated calls harmless. The back key
     * still closes it through LoadingKeyListener.
     */
    private void initLoadingDialog() {
        if (loadingDialog != null)
            return;

        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.loading_view, null);
        loadingDialog = new Dialog(activity, R.style.MyDialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(promptsView);
        TextView title = (TextView) promptsView.findViewById(R.id.title_progress);
        title.setText(getResources().getString(R.string.TEXT_LOADING));
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
        loadingDialog.setOnKeyListener(new LoadingKeyListener(this));
    }

    /**
     * Reports whether every row in the active list (documents, or searchResults while searching)
     * is marked; an empty or null list gives false.
     */
    private boolean areAllChecked() {
        if (ElectronicSignFragment.searchText == null || ElectronicSignFragment.searchText.length() == 0) {
            if (documents != null && documents.size() > 0) {
                for (int i = 0; i < documents.size(); i++) {
                    if (((WorkItem) (documents.get(i))).isSignedFlag() == false)
                        return false;
                }
            } else
                return false;
        } else {
            if (searchResults != null && searchResults.size() > 0) {
                for (int i = 0; i < searchResults.size(); i++) {
                    if (((WorkItem) (searchResults.get(i))).isSignedFlag() == false)
                        return false;
                }
            } else
                return false;
        }
        return true;
    }

    /**
     * Counts marked rows in the same active list as areAllChecked, and returns 0 when that list is
     * null.
     */
    private int countCheckedItems() {
        if (ElectronicSignFragment.searchText == null || ElectronicSignFragment.searchText.length() == 0) {
            if (documents != null) {
                int count = 0;
                for (int i = 0; i < documents.size(); i++) {
                    if (((WorkItem) (documents.get(i))).isSignedFlag() == true)
                        count++;
                }
                return count;
            }
        } else {
            if (searchResults != null) {
                int count = 0;
                for (int i = 0; i < searchResults.size(); i++) {
                    if (((WorkItem) (searchResults.get(i))).isSignedFlag() == true)
                        count++;
                }
                return count;
            }
        }
        return 0;
    }

    /** Implements interface class */

    @Override
    public void onStart2(int requestCode, String itemId, boolean isSuccess, boolean isShowNotification) {

    }
    
    /**
     * After a sign action, shows the message if asked and, when a web service was called and the
     * fragment is still attached, asks the activity to refresh this tab.
     */
    @Override
    public void onStartWithFlag(int requestCode, String notificationContent, boolean callWebservice, boolean isShowNotification, int signType){
        if (isShowNotification)
            DialogHelper.showMessageDelayed(activity, notificationContent);

        if (getActivity() == null)
            return;

        if (!callWebservice) return;


        //Update tab list
        activity.dispatchRefresh(tabType, "tab_sign", 0, signType);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        switch (requestCode) {
            // The handler is chosen by the fragment's own searchKeyword, which was set when the
            // load started.
            case listRequestCode:
                if (searchKeyword != null && searchKeyword.length() > 0)
                    handleSearchResponse(result);
                else
                    handleListResponse(result);
                // The comma wrapping makes this a whole-name match in the comma-separated user_vip
                // list, so a name that is only part of another name does not match.
                if (activity.getResources().getString(R.string.user_vip).contains(","+GlobalInfo.loginName+","))
                    AppUtils2.logActionEvent(activity, "textAction.searchText", timestamp, AppUtils2.getCurrentTimestamp(), "", result.getCode()+"");
                break;

            case 15811175:
                String retVal = result.getData().toString().trim();
                if (retVal != null && retVal.length() > 0) {
                    if (searchKeyword != null && searchKeyword.length() > 0) {
                        try {
                            // A non-numeric reply throws inside the try and leaves the previous
                            // count unchanged.
                            searchCount = Integer.valueOf(retVal);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onMoved(searchCount, 0);
                    } else {
                        try {
                            pendingCount = Integer.valueOf(retVal);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null)
                            callback.onMoved(pendingCount, 0);
                    }
                    // The activity's badge is updated only when no search is active, and always
                    // with pendingCount.
                    if (ElectronicSignFragment.searchText.length() == 0)
                        activity.updateSignCount(pendingCount, tabType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity _activity) {
        super.onAttach(_activity);
        // The cast means this fragment can only be attached to a VOfficeActivity.
        activity = (VOfficeActivity) _activity;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //Resume lang
        AppUtils2.applyLocale(activity);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.document_sign_list, container, false);
        // Before API 23, canDrawOverlays keeps its default of true.
        if (Build.VERSION.SDK_INT >= 23) {
            canDrawOverlays = Settings.canDrawOverlays(activity);
        }
        initLoadingDialog();
        initViews(rootView);

        try {
            // signReceiver listens for the "aftersign" broadcast; it is registered here and
            // unregistered in onDestroyView, so the two calls stay paired with the view's life.
            IntentFilter filter = new IntentFilter("aftersign");
            activity.registerReceiver(signReceiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        viewCreated = true;

        // If a load is already running (for example, one started by setUserVisibleHint), only the
        // spinner is shown again instead of sending a second request.
        if (!isLoading){
            isLoading = true;
            loadData();
        }else if (!isPullRefreshing && AppUtils2.isNetworkAvailable(activity))
            progressBar.setVisibility(View.VISIBLE);
        
        return rootView;
    }

    @Override
    public void onDestroyView() {
        activity.unregisterReceiver(signReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Resets the shared static flag so the next instance starts out of multi-select mode.
        multiSignMode = false;
        super.onDetach();
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                AppUtils2.showAnchoredToast(activity, getResources().getString(R.string.title_unmulti_sign), v);
                break;
            case R.id.img_ky:
                AppUtils2.showAnchoredToast(activity, getResources().getString(R.string.title_multi_sign), v);
                break;
            default:
                break;
        }
        // Returning true consumes the long press, so the click listener does not also fire.
        return true;
    }
    
    @Override
    public void onStart(){
        super.onStart();
        isStarted = true;
    }
    
    @Override
    public void onStop(){
        super.onStop();
        isStarted = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The viewCreated check is needed because this can be called before onCreateView, when the
        // views used by loadData do not yet exist.
        if (isVisibleToUser && viewCreated) {
            if (!isLoading)      {
                isLoading = true;
                loadData();
            }else if (!isPullRefreshing && AppUtils2.isNetworkAvailable(activity)) {
                progressBar.setVisibility(View.VISIBLE);
            }                
        }
    }

    public void setTabType(int type) {
        tabType = type;
    }

    public void setCallback(ValueListener listener) {
        callback = listener;
    }

    /**
     * Builds a new non-cancelable dialog on each call; only its confirm text closes it, through
     * DialogDismissListener.
     */
    public void showOtpDialog(String msg) {
        LayoutInflater li2 = LayoutInflater.from(activity);
        View promptsView2 = li2.inflate(R.layout.popup_setting_otp_confirm, null);
        Dialog dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(promptsView2);
        dialog.setCancelable(false);
        dialog.show();

        TextView btnHuy = (TextView) promptsView2.findViewById(R.id.tv_confirm);
        TextView title = (TextView) promptsView2.findViewById(R.id.tile);
        title.setText(msg);

        btnHuy.setOnClickListener(new DialogDismissListener(this, dialog));
    }

    /**
     * Delegates to the adapter, so it needs the view to have been created first.
     */
    public void setSelectAll(boolean isAll) {
        adapter.setAllSelected(isAll);
    }

    /**
     * Forces a reload even if one is running: search goes to loadSearchData, and otherwise the
     * search results are dropped and the pending request is cancelled and cleared before loadList.
     */
    public void refresh() {
        progressBar.setVisibility(View.VISIBLE);
        isLoading = true;

        if (ElectronicSignFragment.searchText == null || ElectronicSignFragment.searchText.length() == 0) {
            searchKeyword = "";
            if (searchResults != null)
                searchResults.clear();
        } else {
            loadSearchData();
            return;
        }

        if (request != null) {
            request.setCancelled(true);
            request = null;
        }

        loadList();
    }

    /**
     * Routes the count to searchCount while a search keyword is active, and to pendingCount
     * otherwise.
     */
    public void setPendingCount(int count) {
        if (searchKeyword != null && searchKeyword.length() > 0)
            this.searchCount = count;
        else
            this.pendingCount = count;
    }

    /**
     * Drops the selected entries whose docCode matches.
     */
    public void removeItemById(String docCode) {
        //Remove allSelected
        for (int i = 0; i < selectedItems.size(); i++) {
            if (((WorkItem) selectedItems.get(i)).getDocCode().equals(docCode))
                selectedItems.remove(i);
        }
    }

    /**
     * Scans backwards from position toward 0 for the row whose docCode equals
     * AppUtils2.getSignId() and removes the first match; for example, position 5 with a match at 3
     * removes index 3. Positions past the end of the list are not read, and the callback is told
     * pendingCount unless it is 0.
     */
    public void removeSignedItem(int position) {
        String signId = AppUtils2.getSignId();
        for (int i = position; i >= 0; i--) {
            String docCode = "";
            if (adapter.getItems().size() > i) {
                docCode = ((WorkItem) adapter.getItems().get(i)).getDocCode();
            }
            //Remove by docCode
            if (docCode.equals(signId)) {
                adapter.getItems().remove(i);
                adapter.notifyDataSetChanged();
                if (pendingCount == 0) return;
                callback.onMoved(pendingCount, 0);
                break;
            }
        }
    }

    /**
     * Linear scan of selectedItems by docCode.
     */
    public boolean containsItem(String docCode) {
        boolean contained = false;
        for (int i = 0; i < selectedItems.size(); i++) {
            if (((WorkItem) selectedItems.get(i)).getDocCode().equals(docCode)) {
                contained = true;
                break;
            }
        }
        return contained;
    }

    /**
     * Empties documents first, so the list starts over even if a load is already running and only
     * the spinner is shown.
     */
    public void reload(int type) {
        documents.clear();

        if (!isLoading) {
            isLoading = true;
            loadData();
        } else if (!isPullRefreshing)
            progressBar.setVisibility(View.VISIBLE);
    }

    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // densityDpi/160f is a float scale factor. For example, 240dpi gives 1.5.
        int dp = Math.round(px / (displayMetrics.densityDpi / 160f));
        return dp;
    }

}
