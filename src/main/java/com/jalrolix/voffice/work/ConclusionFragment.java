/*
 * Shows a paged, pull-to-refresh list of meeting-minute conclusions, fetched with
 * Meeting.getListMeetingMinutes and counted with Meeting.countListMeetingMinutes. Two lists are
 * kept, one unfiltered and one for the keyword in FilterConstants.searchKeyword, each with its own
 * offset and end flag. reload picks one list; loadConclusions or loadSearchResults then bind an
 * adapter and ask for a count and a first page, and loadPage asks for later pages after cancelling
 * any earlier list request. Replies return through onItemChanged by request code and are appended
 * by showConclusions or showSearchResults, which replace the list instead when refreshing is set.
 * The loading and refreshing flags are shared with the listener, receiver and retry classes in
 * this package.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives both network replies and its own clicks. The listener, receiver and retry classes read
 * and write its package-private fields directly.
 */
public class ConclusionFragment extends Fragment implements ItemChangeListener, View.OnClickListener {
    PullToRefreshListView listView;
    VOfficeActivity activity;
    /**
     * Start record of the next unfiltered page. It is set to the list size after each page, so it
     * counts rows received, not pages.
     */
    int offset = 0;
    /**
     * Start record of the next page of search results, kept apart from offset so each list pages
     * on its own.
     */
    int searchOffset = 0;
    /**
     * The list request in flight. Count requests are not kept here, so only list requests are ever
     * cancelled.
     */
    ServerRequest requestTask;
    /**
     * Request codes that onItemChanged uses to route each ServerRequest reply to its handler.
     */
    private final int listRequestId = 1;
    private final int countRequestId = 2;
    private ImageButton createMissionButton;
    /**
     * Rows of the unfiltered listing, shared with the adapter built over it. The list is cleared
     * and refilled in place so that adapter sees the changes.
     */
    List conclusions;
    List searchResults;
    ConclusionAdapter adapter;
    ProgressBar progressBar;
    LinearLayout loadingLayout;
    private ConclusionReloadReceiver reloadReceiver;
    private int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    private TextView emptyView;
    private ValueListener countListener;
    /**
     * Keyword the search list was last fetched for; empty means the unfiltered list is in use.
     * Replies are routed by this value when they arrive, so changing it while a request is pending
     * sends that reply to the other list.
     */
    String searchText = "";
    /**
     * Last count string from a reply received while no keyword was set. loadConclusions re-sends
     * it when it shows cached rows without asking the server.
     */
    private String countText = "";
    /**
     * True while a pull, a broadcast or a full reload wants the next list reply to replace the
     * list rather than extend it.
     */
    boolean refreshing = false;
    /**
     * Set while a list load is pending. The scroll listener and the visibility callbacks start
     * nothing while it is true.
     */
    boolean loading = false;
    /**
     * Set once a page comes back shorter than pageSize or the server answers 806 or 404; the
     * scroll listener then stops asking for more.
     */
    boolean noMoreConclusions = false;
    boolean noMoreSearchResults = false;
    /**
     * onCreateView and setUserVisibleHint load only once the view exists, so a visibility hint
     * that arrives before the view is built starts nothing.
     */
    private boolean visibleToUser = false;
    private boolean viewCreated = false;
    protected Boolean loadingMore = false;

    public ConclusionFragment() {
    }

    /**
     * The no-argument constructor leaves countListener null until setCountListener is called.
     */
    public ConclusionFragment(ValueListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Turns each JSON row into a ConclusionItem, copying only keys that are present so absent ones
     * keep the item's defaults. Null or empty input gives an empty list, never null. A row that
     * throws JSONException, such as a non-object entry or a non-numeric value read with getInt, is
     * logged and skipped while the other rows still parse.
     */
    private List parseConclusions(JSONArray rows) {
        List conclusions = new ArrayList();
        if (rows != null && rows.length() > 0) {
            for (int i = 0; i < rows.length(); i++) {
                ConclusionItem conclusion = new ConclusionItem();
                JSONObject object;
                try {
                    object = rows.getJSONObject(i);
                    if (object.has("meetingMinutesId"))
                        conclusion.setMeetingMinutesId(object.getInt("meetingMinutesId"));
                    if (object.has("title"))
                        conclusion.setTitle(object.getString("title"));
                    if (object.has("conclusionId"))
                        conclusion.setConclusionId(object.getInt("conclusionId"));
                    if (object.has("conclusionName"))
                        conclusion.setConclusionName(object.getString("conclusionName"));
                    if (object.has("conclusionEmployeeCode"))
                        conclusion.setConclusionEmployeeCode(object.getString("conclusionEmployeeCode"));
                    if (object.has("conclusionPhoneNumber"))
                        conclusion.setConclusionPhoneNumber(object.getString("conclusionPhoneNumber"));
                    if (object.has("conclusionEmail"))
                        conclusion.setConclusionEmail(object.getString("conclusionEmail"));
                    if (object.has("orgConclusionName"))
                        conclusion.setOrgConclusionName(object.getString("orgConclusionName"));
                    if (object.has("orgConclusionPathName"))
                        conclusion.setOrgConclusionPathName(object.getString("orgConclusionPathName"));
                    if (object.has("orgConclusionId"))
                        conclusion.setOrgConclusionId(object.getString("orgConclusionId"));
                    if (object.has("conclusionDate"))
                        conclusion.setConclusionDate(object.getString("conclusionDate"));
                    // Type codes "1" to "8" become localized names from string resources; any
                    // other code leaves typeOfRecordName as "". The code itself is not stored on
                    // the item, and the lookup needs activity set by onAttach.
                    if (object.has("typeOfRecordId")) {
                        if (object.getString("typeOfRecordId").equals("1")) {
                            conclusion.setTypeOfRecordName(activity.getResources().getString(R.string.conclusion_type_week));
                        } else if (object.getString("typeOfRecordId").equals("2")) {
                            conclusion.setTypeOfRecordName(activity.getResources().getString(R.string.conclusion_type_month));
                        } else if (object.getString("typeOfRecordId").equals("3")) {
                            conclusion.setTypeOfRecordName(activity.getResources().getString(R.string.conclusion_type_quater));
                        } else if (object.getString("typeOfRecordId").equals("4")) {
                            conclusion.setTypeOfRecordName(activity.getResources().getString(R.string.conclusion_type_chuyende));
                        } else if (object.getString("typeOfRecordId").equals("5")) {
                            conclusion.setTypeOfRecordName(activity.getResources().getString(R.string.conclusion_type_soket));
                        } else if (object.getString("typeOfRecordId").equals("6")) {
                            conclusion.setTypeOfRecordName(activity.getResources().getString(R.string.conclusion_type_chidao));
                        } else if (object.getString("typeOfRecordId").equals("7")) {
                            conclusion.setTypeOfRecordName(activity.getResources().getString(R.string.conclusion_type_other));
                        } else if (object.getString("typeOfRecordId").equals("8")) {
                            conclusion.setTypeOfRecordName(activity.getResources().getString(R.string.conclusion_type_day));
                        }
                    }
                    if (object.has("status"))
                        conclusion.setStatus(object.getInt("status"));
                    if (object.has("createdBy"))
                        conclusion.setCreatedBy(object.getString("createdBy"));
                    if (object.has("createdName"))
                        conclusion.setCreatedName(object.getString("createdName"));
                    if (object.has("createdDate"))
                        conclusion.setCreatedDate(object.getString("createdDate"));
                    if (object.has("delFlag"))
                        conclusion.setDelFlag(object.getInt("delFlag"));
                    if (object.has("orgConclusionCode"))
                        conclusion.setOrgConclusionCode(object.getString("orgConclusionCode"));
                    if (object.has("code"))
                        conclusion.setCode(object.getString("code"));
                    if (object.has("target"))
                        conclusion.setTarget(object.getString("target"));
                    if (object.has("sourceMapId"))
                        conclusion.setSourceMapId(object.getString("sourceMapId"));
                    if (object.has("objectId"))
                        conclusion.setObjectId(object.getString("objectId"));
                    if (object.has("sourceType"))
                        conclusion.setSourceType(object.getString("sourceType"));
                    if (object.has("sourceName"))
                        conclusion.setSourceName(object.getString("sourceName"));
                    if (object.has("sourceId"))
                        conclusion.setSourceId(object.getString("sourceId"));
                    if (object.has("textState"))
                        conclusion.setTextState(object.getString("textState"));
                    if (object.has("textId"))
                        conclusion.setTextId(object.getString("textId"));
                    conclusions.add(conclusion);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return conclusions;
    }

    /**
     * Requests one page starting at offset; the reply arrives later in onItemChanged under
     * listRequestId. When offline it shows the offline message and clears every loading flag and
     * indicator, so the list can be pulled or scrolled again.
     */
    void loadPage(final int offset, final String searchText) {
        if (requestTask != null) {
            requestTask.setCancelled(true);
        }
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", activity);
            loadingMore = false;
            loading = false;
            refreshing = false;
            listView.onRefreshComplete();
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        requestTask = new ServerRequest();
        requestTask.setRequestCode(listRequestId);
        FieldListRequest request = new FieldListRequest();
        // The same parameter builder serves both lists; only the keyword passed in differs.
        Map params = request.buildOrgSearchParams(offset, pageSize, searchText);
        requestTask.executeRequest(activity, params,
                "Meeting.getListMeetingMinutes", this);
    }

    /**
     * A body that won't parse leaves rows null. The show methods then parse it to an empty page and
     * mark the end of the list.
     */
    private void handleListResponse(ServiceResult result) {
        JSONArray rows = null;
        try {
            rows = new JSONArray(result.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (result.getCode()) {
            case 200: {
                if (this.searchText != null && this.searchText.length() > 0) {
                    showSearchResults(rows);
                } else {
                    showConclusions(rows);
                }
            }
            break;
            // 806 is handled the same as 404: nothing is added, the end flag of the active list is
            // set, and the empty view shows only if that list is still empty.
            case 806: {
                if (this.searchText != null && this.searchText.length() > 0) {
                    this.noMoreSearchResults = true;
                    if (this.searchResults.size() != 0)
                        emptyView.setVisibility(View.GONE);
                    else
                        emptyView.setVisibility(View.VISIBLE);
                } else {
                    this.noMoreConclusions = true;
                    if (this.conclusions.size() != 0)
                        emptyView.setVisibility(View.GONE);
                    else
                        emptyView.setVisibility(View.VISIBLE);
                }
                refreshing = false;
                progressBar.setVisibility(View.GONE);
                loading = false;
                listView.onRefreshComplete();
            }
            break;
            case 404: {
                if (this.searchText != null && this.searchText.length() > 0) {
                    this.noMoreSearchResults = true;
                    if (this.searchResults.size() != 0)
                        emptyView.setVisibility(View.GONE);
                    else
                        emptyView.setVisibility(View.VISIBLE);
                } else {
                    this.noMoreConclusions = true;
                    if (this.conclusions.size() != 0)
                        emptyView.setVisibility(View.GONE);
                    else
                        emptyView.setVisibility(View.VISIBLE);
                }
                refreshing = false;
                progressBar.setVisibility(View.GONE);
                loading = false;
                listView.onRefreshComplete();
            }
            break;
            // Any other code ends every indicator and shows an error: the server's own message
            // when it has one and the code is not 803, 804 or 805, otherwise the generic message
            // for 404. Nothing is shown once the fragment is detached.
            default: {
                refreshing = false;
                progressBar.setVisibility(View.GONE);
                loading = false;
                listView.onRefreshComplete();
                loadingLayout.setVisibility(View.GONE);
                if (result.getMessage() != null && result.getMessage().length() > 0
                        && result.getCode() != 803 && result.getCode() != 804 && result.getCode() != 805) {
                    if (getActivity() == null)
                        return;
                    DialogUtils.showMessage(-100, result.getMessage(), getActivity());
                } else {
                    if (getActivity() == null)
                        return;
                    DialogUtils.showMessage(404, "", getActivity());
                }
            }
        }
    }

    /**
     * Asks for the total row count for the keyword; the reply reaches handleCountResponse. Offline
     * it does nothing. The request object is not kept, so a newer load never cancels it.
     */
    private void requestCount(String searchText) {
        if (!AppUtils2.isNetworkAvailable(activity))
            return;
        ServerRequest countRequest = new ServerRequest();
        countRequest.setRequestCode(countRequestId);
        FieldListRequest request = new FieldListRequest();
        Map params = request.buildStrSearchParams(searchText);
        countRequest.executeRequest(activity, params,
                "Meeting.countListMeetingMinutes", this);
    }

    /**
     * Passes the count on only for a 200 reply with a non-empty body. For example, data "37" calls
     * onMoved(37, 2). A body that is not an integer, or a null listener, throws inside the try and
     * is only logged.
     */
    private void handleCountResponse(ServiceResult result) {
        String countMission = result.getData();
        // countText is taken from any reply, whatever its code, while no search keyword is set.
        if (FilterConstants.searchKeyword == null || FilterConstants.searchKeyword.length() == 0) {
            countText = countMission;
        }
        if (result.getCode() == 200 && countMission != null && countMission.length() > 0) {
            try {
                countListener.onMoved(Integer.parseInt(countMission), 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends a parsed page to conclusions, or replaces the list when refreshing. offset becomes
     * the new list size; a full page leaves more to load and a short one marks the end. Example,
     * if pageSize were 20: a first page of 20 rows gives offset 20 with more to load, and a next
     * page of 7 gives offset 27 and sets noMoreConclusions.
     */
    private void showConclusions(JSONArray rows) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (conclusions != null)
                conclusions.clear();
        }
        final List itemList = parseConclusions(rows);
        if (itemList != null)
            conclusions.addAll(itemList);
        if (itemList != null) {
            if (itemList.size() >= pageSize) {
                offset = conclusions.size();
                noMoreConclusions = false;
            } else {
                offset = conclusions.size();
                noMoreConclusions = true;
            }
        } else {
            noMoreConclusions = true;
        }

        // The adapter holds this same list object, so a notify is enough to redraw it.
        adapter.notifyDataSetChanged();
        if (conclusions.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        loading = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Callers set loading before calling. It shows the centre progress bar unless the
     * pull-to-refresh header already shows progress, then picks the list from
     * FilterConstants.searchKeyword. Setting searchText to "" sends later replies to the
     * unfiltered list.
     */
    final void reload() {
        loadingMore = false;
        if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }
        if (FilterConstants.searchKeyword != null && FilterConstants.searchKeyword.length() > 0) {
            loadSearchResults();
        } else {
            searchText = "";
            loadConclusions();
        }
    }

    /**
     * Works like showConclusions for the search list, using searchOffset and noMoreSearchResults,
     * and also clears loadingMore.
     */
    private void showSearchResults(JSONArray rows) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            listView.onRefreshComplete();
            if (searchResults != null)
                searchResults.clear();
        }
        final List itemList = parseConclusions(rows);
        if (itemList != null)
            searchResults.addAll(itemList);
        if (itemList != null) {
            if (itemList.size() >= pageSize) {
                searchOffset = searchResults.size();
                noMoreSearchResults = false;
            } else {
                searchOffset = searchResults.size();
                noMoreSearchResults = true;
            }
        } else {
            noMoreSearchResults = true;
        }
        adapter.notifyDataSetChanged();
        if (searchResults.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        loading = false;
        loadingMore = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * A keyword different from searchText empties the search list and clears its end flag, so
     * results for one keyword are not extended with another. A new adapter, a count and a first
     * page come only when refreshing or the list is empty; otherwise the cached results stay and
     * only the progress bar and loading flag are cleared.
     */
    private void loadSearchResults() {
        if (searchResults == null) {
            searchResults = new ArrayList();
        }
        if (!searchText.equals(FilterConstants.searchKeyword)) {
            searchText = FilterConstants.searchKeyword;
            noMoreSearchResults = false;
            searchResults.clear();
        }
        emptyView.setVisibility(View.GONE);
        if (refreshing
                || searchResults == null || searchResults.size() <= 0) {
            searchOffset = 0;
            adapter = new ConclusionAdapter(activity, searchResults);
            listView.setAdapter(adapter);
            if (!AppUtils2.isNetworkAvailable(activity)) {
                retryLater();
                return;
            }
            requestCount(searchText);
            loadPage(searchOffset, searchText);
        } else {
            progressBar.setVisibility(View.GONE);
            loading = false;
        }
    }

    /**
     * Rebinds the list view to a new adapter over conclusions every time, but fetches from offset
     * 0 only when refreshing or the list is empty. With cached rows it re-sends countText instead;
     * an empty or non-numeric countText makes parseInt throw, which is logged.
     */
    private void loadConclusions() {
        if (conclusions == null) {
            conclusions = new ArrayList();
        }
        adapter = new ConclusionAdapter(activity, conclusions);
        listView.setAdapter(adapter);
        emptyView.setVisibility(View.GONE);
        if (refreshing
                || conclusions == null || conclusions.size() <= 0) {
            offset = 0;
            if (!AppUtils2.isNetworkAvailable(activity)) {
                retryLater();
                return;
            }
            requestCount(searchText);
            // The count uses searchText, which reload and refreshList set to "" before reaching
            // here, so both requests go out unfiltered.
            loadPage(offset, "");
        } else {
            progressBar.setVisibility(View.GONE);
            try {
                countListener.onMoved(Integer.parseInt(countText), 2);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            loading = false;
        }
    }

    /**
     * Posts ConclusionRetryTask 200 ms later on the calling thread's looper; that task reports the
     * offline state and resets the flags. If the network is back when this runs, nothing is
     * posted.
     */
    final void retryLater() {
        if (!AppUtils2.isNetworkAvailable(activity))
            new Handler().postDelayed(new ConclusionRetryTask(this), 200);
    }

    /**
     * Re-fetches everything already shown in one request: startRecord 0 and pageSize equal to the
     * adapter's row count, so a list showing 45 rows asks for 45 again. The caller sets refreshing
     * so the reply replaces the list, and offset then becomes the returned row count.
     */
    final void reloadFromServer() {
        if (requestTask != null) {
            requestTask.setCancelled(true);
        }
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showMessage(-1, "", activity);
            loadingMore = false;
            loading = false;
            refreshing = false;
            listView.onRefreshComplete();
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        requestTask = new ServerRequest();
        requestTask.setRequestCode(listRequestId);
        Map params = new HashMap();
        params.put("orgIdsByRole", "");
        params.put("startRecord", 0);
        params.put("pageSize", adapter.getCount());
        params.put("strSearch", searchText);
        requestTask.executeRequest(activity, params,
                "Meeting.getListMeetingMinutes", this);
    }

    /**
     * Uses listView, so it must run after bindViews.
     */
    void bindListeners() {
        listView.setOnRefreshListener(new ConclusionRefreshListener(this));
        listView.setOnScrollListener(new ConclusionScrollListener(this));
        listView.setOnItemClickListener(new ConclusionItemClickListener(this));
    }

    /**
     * Codes other than the two request ids are ignored.
     */
    @Override
    public void onItemChanged(int code, ServiceResult result) {
        switch (code) {
            case listRequestId:
                handleListResponse(result);
                break;
            case countRequestId:
                handleCountResponse(result);
                break;
        }
    }

    void bindViews(View view) {
        emptyView = (TextView) view.findViewById(R.id.tvNodata);
        progressBar = (ProgressBar) view.findViewById(R.id.prBar);
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        createMissionButton = (ImageButton) view.findViewById(R.id.img_create_mission);
        createMissionButton.setOnClickListener(this);
    }

    public void setCountListener(ValueListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Sets loading and shows progress, then uses the search list when a keyword is set. Without
     * one it empties the search results and cancels and forgets the pending list request, then
     * shows the unfiltered list, which fetches only if it is empty or refreshing is set.
     */
    public void refreshList() {
        progressBar.setVisibility(View.VISIBLE);

        loading = true;

        if (FilterConstants.searchKeyword != null && FilterConstants.searchKeyword.length() != 0) {
            loadSearchResults();
        } else {
            searchText = "";
            if (searchResults != null) {
                searchResults.clear();
            }
            if (requestTask != null) {
                requestTask.setCancelled(true);
                requestTask = null;
            }
            loadConclusions();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (VOfficeActivity) activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_conclusion_layout, container, false);
        bindViews(rootView);
        bindListeners();

        viewCreated = true;
        if (!loading) {
            loading = true;
            visibleToUser = true;
            reload();
        } else if (!refreshing) {
            progressBar.setVisibility(View.VISIBLE);
        }
        IntentFilter intenfilter = new IntentFilter("broadCastReloadConclusion");
        reloadReceiver = new ConclusionReloadReceiver(this);
        try {
            activity.registerReceiver(reloadReceiver, intenfilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (reloadReceiver != null) {
            try {
                activity.unregisterReceiver(reloadReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            reloadReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the support Fragment's private child fragment manager field
        try {
            // The field is looked up by name on the support Fragment class; if it is absent or
            // cannot be set, detach fails with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (visibleToUser && viewCreated) {
            if (!loading) {
                loading = true;
                reload();
            } else if (!refreshing) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
