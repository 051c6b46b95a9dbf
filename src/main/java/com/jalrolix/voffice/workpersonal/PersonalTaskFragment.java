/*
 * Shows a paged, pull-to-refresh list of personal tasks filtered by type, status, a date range
 * and, for one type, a person, and switches to server-side search whenever
 * WorkPersonalFragment.searchQuery is non-empty. onCreateView builds the views and the clickable
 * filter labels, then loadInitialData either reuses cached items or sends a count request (request
 * code 2) and a list request (request code 1) through ServerRequest. Results come back through
 * onItemChanged, which routes them to handleListResponse or onStatusResponse. Plain and search
 * modes each keep their own list, next-page offset, all-loaded flag and count text. isLoading,
 * isRefreshing and isLoadingMore decide whether a new request may start and whether a response
 * replaces or extends the list.
 */
package com.jalrolix.voffice.workpersonal;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.voffice.callback.FinishListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.callback.NameListener;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.FieldListRequest;
import com.jalrolix.voffice.workpersonal.createoredit.SelectableItem;
import com.jalrolix.voffice.workpersonal.detail.ValueSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server results arrive through onItemChanged, person picks through onListRemoved, and deletions
 * through onValueSelected; the other listener methods have empty bodies.
 */
public class PersonalTaskFragment extends Fragment implements View.OnClickListener,
        NameListener, FinishListener, ListUpdateListener, ItemChangeListener,
        ValueSelectedListener {

    public static String typeCallTag = "TYPE_CALL";
    public static int requestCode = 11;
    /**
     * Items of the plain (non-search) list; the same list object is handed to each new
     * WorkPersonalAdapter, so cached items survive view recreation.
     */
    List taskList;
    TextView emptyView;
    /**
     * True while a list or count request is pending or a load has been started; onCreateView,
     * setUserVisibleHint and loadMore start nothing while it is set.
     */
    boolean isLoading;
    LinearLayout loadingLayout;
    /**
     * Index into typeItems of the selected type. loadTypeOptions forces it to 0 when the type list
     * is trimmed, and 0 is also the value that enables the person filter row.
     */
    int typePos = 1;
    Dialog statusDialog;
    Dialog typeDialog;
    StatusChooseAdapter statusAdapter;
    StatusChooseAdapter typeAdapter;
    /**
     * Index into statusItems of the selected status; it starts at 1, so the status array must have
     * at least two entries.
     */
    int statusPos = 1;
    /**
     * Upper bound of the date filter in dd/MM/yyyy form; an empty value is replaced by today's
     * date in initViews.
     */
    String toDate = "";
    String fromDate = "";
    ProgressBar progressBar;
    private List selectedPersons;
    TextView personView;
    private UserPickerDialog taskPopup;
    /**
     * Items of the search list, kept separately from taskList so that switching modes does not
     * discard either one.
     */
    List searchResults;
    private final int firstTab = 1;
    private final int secondTab = 2;
    int pendingCount;
    int pendingTotal;
    WorkPersonalAdapter taskAdapter;
    /**
     * Query of the search results currently held; loadSearchCache compares it with
     * WorkPersonalFragment.searchQuery to detect a new query.
     */
    private String searchQuery = "";
    /**
     * Set once a plain-list page comes back shorter than pageSize, or on a 404 or 806 response;
     * loadMore does nothing while it is set.
     */
    private boolean allTaskLoaded = false;
    private boolean allSearchLoaded = false;
    boolean isRefreshing = false;
    /**
     * Page size used to decide whether more pages exist: a page with fewer items than this marks
     * the list as fully loaded.
     */
    protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * Offset sent with the next plain-list request, equal to the number of items already loaded
     * (minus any deleted since).
     */
    private int taskListCount = 0;
    private int searchListCount = 0;
    protected Boolean isLoadingMore = false;
    private DataChangeReceiver updateReceiver;
    private boolean viewCreated = false;
    boolean searchAnimating = false;
    /**
     * Last total reported by the count request for the plain list, kept as text; updateStatusLabel
     * shows it when it parses as an integer.
     */
    String statusCount = "0";
    private String searchCount = "0";
    int searchOffset = 0;
    /**
     * Position of the chosen item, one more than its index in the backing list (onValueSelected
     * subtracts 1).
     */
    int selectedPosition = 0;
    /**
     * Top padding of the list in dp, set by updateLayoutForOrientation so the rows start below the
     * filter labels above them.
     */
    private int topPadding = 0;
    /**
     * Remembers whether the empty view was showing, so initViews can show it again when the view
     * is recreated.
     */
    private boolean showEmpty = false;
    boolean pendingFlag = false;
    boolean searchHidden = false;
    private final int viewTypeCount = 3;
    DatePickerHelper syncTask;
    Activity activity;
    /**
     * Person filter sent with list and count requests; empty means no person filter.
     */
    private String personId = "";
    private RelativeLayout searchLayout;
    PullToRefreshListView pullRefreshList;
    private TextView timeView;
    private TextView statusView;
    private ImageView refreshButton;
    private ArrayList typeItems = new ArrayList<>();
    private ArrayList statusItems = new ArrayList<>();
    boolean hasTypeOptions;
    private TextView typeView;
    /**
     * The current list request; each new list request marks the previous one cancelled before
     * replacing it.
     */
    private ServerRequest httpRequest;

    /**
     * Converts dp to pixels with the activity's display density; for example 35 dp at density 2.0
     * gives 70 px, and the cast truncates any fraction.
     */
    int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics());
    }

    /**
     * Positions the type, status, time and person labels from the orientation reported by
     * getScreenOrientation, then pads the list top to clear them. A square display takes the
     * portrait branch.
     */
    void updateLayoutForOrientation() {
        if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            typeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            typeView.setLayoutParams(typeParams);
            RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            statusParams.addRule(RelativeLayout.RIGHT_OF, typeView.getId());
            statusView.setLayoutParams(statusParams);
            // The person row exists only when the first type is selected and the full type list is
            // loaded, so only then does landscape need a second row.
            if (typePos == 0 && hasTypeOptions) {
                RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                timeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                timeParams.addRule(RelativeLayout.BELOW, typeView.getId());
                timeView.setLayoutParams(timeParams);
                RelativeLayout.LayoutParams personParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                personParams.addRule(RelativeLayout.RIGHT_OF, timeView.getId());
                personParams.addRule(RelativeLayout.BELOW, statusView.getId());
                personView.setLayoutParams(personParams);
                // 55 dp leaves room for two rows of labels; the single-row case below uses 35 dp.
                // dpToPx turns these into pixels before they become list padding.
                topPadding = 55;
            } else {
                // With no person row, landscape places all three labels on one line: type, then
                // status to its right, then time to its right.
                RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                timeParams.addRule(RelativeLayout.RIGHT_OF, statusView.getId());
                timeView.setLayoutParams(timeParams);
                topPadding = 35;
            }
            // Landscape shows the refresh button and its container.
            pullRefreshList.K().setPadding(0, dpToPx(topPadding), 0, 0);
            refreshButton.setVisibility(View.VISIBLE);
            ((View) refreshButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            // In portrait and square layouts each label sits below the previous one, so four rows
            // are stacked: type, status, time, person.
            RelativeLayout.LayoutParams typeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            typeView.setLayoutParams(typeParams);
            RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            statusParams.addRule(RelativeLayout.BELOW, typeView.getId());
            statusParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            statusView.setLayoutParams(statusParams);
            RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            timeParams.addRule(RelativeLayout.BELOW, statusView.getId());
            timeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            timeView.setLayoutParams(timeParams);
            RelativeLayout.LayoutParams personParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            personParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            personParams.addRule(RelativeLayout.BELOW, timeView.getId());
            personView.setLayoutParams(personParams);
            // 105 dp clears all four rows when the person row is used; otherwise 85 dp, as the
            // person label has no visible content then.
            if (typePos == 0 && hasTypeOptions) {
                topPadding = 105;
            } else {
                topPadding = 85;
            }
            pullRefreshList.K().setPadding(0, dpToPx(topPadding), 0, 0);
            // The refresh button and its container are hidden in portrait, leaving pull-to-refresh
            // as the manual reload.
            refreshButton.setVisibility(View.GONE);
            ((View) refreshButton.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Fills typeItems from two parallel resource arrays, title and numeric value, so the value
     * array must be at least as long as the title array. The choice between full and trimmed lists
     * depends on GlobalInfo.recentList being non-empty.
     */
    private void loadTypeOptions() {
        hasTypeOptions = GlobalInfo.recentList.size() > 0;
        typeItems.clear();
        String[] typeTitles = activity.getResources().getStringArray(R.array.type_work_array);
        int[] typeValues = activity.getResources().getIntArray(R.array.type_work_array_value);
        for (int i = 0; i < typeTitles.length; i++) {
            // With the full list, the person label is made visible only when the first type is
            // already selected.
            if (hasTypeOptions) {
                WorkPersonalInfo item = new WorkPersonalInfo();
                item.setTitle(typeTitles[i]);
                item.setCount(typeValues[i]);
                typeItems.add(item);
                if (typePos == 0) {
                    personView.setVisibility(View.VISIBLE);
                }
            } else {
                // Without recent entries the first and last array entries are dropped; with four
                // titles only indexes 1 and 2 are kept.
                if (i > 0 && i < typeTitles.length - 1) {
                    WorkPersonalInfo item = new WorkPersonalInfo();
                    item.setTitle(typeTitles[i]);
                    item.setCount(typeValues[i]);
                    typeItems.add(item);
                    // typePos is reset to 0 so it points at the first kept entry, which is array
                    // index 1, and stays within the shorter list.
                    typePos = 0;
                }
            }
        }
    }

    private void setRefreshClickListener() {
        refreshButton.setOnClickListener(this);
    }

    /**
     * The picker reports its choice back through onListRemoved on this fragment.
     */
    private void initTaskPopup() {
        taskPopup = new UserPickerDialog(activity, this, true);
    }

    /**
     * Opens the person picker preloaded with the current selection; does nothing if initTaskPopup
     * has not run yet.
     */
    final void refreshTaskPopup() {
        if (taskPopup != null) {
            taskPopup.showDialog(selectedPersons);
        }
    }

    /**
     * Dialog width is 90% of the screen width in portrait and 50% in landscape, recomputed at each
     * show; for a 1080 px wide portrait screen that is 972 px. The height wraps content.
     */
    final void showStatusDialog() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int dialogWidth = (metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels * 90
                : metrics.widthPixels * 50) / 100;
        statusDialog.show();
        statusDialog.getWindow().setGravity(Gravity.CENTER);
        statusDialog.getWindow().setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same sizing as showStatusDialog, applied to the type dialog each time it is shown.
     */
    final void showTypeDialog() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int dialogWidth = (metrics.widthPixels < metrics.heightPixels ? metrics.widthPixels * 90
                : metrics.widthPixels * 50) / 100;
        typeDialog.show();
        typeDialog.getWindow().setGravity(Gravity.CENTER);
        typeDialog.getWindow().setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds the status dialog once per fragment instance; later calls return early, so the dialog
     * and statusAdapter survive view recreation. Landscape height is 70% of the screen height.
     */
    private void initStatusDialog() {
        if (statusDialog != null) {
            return;
        }
        DisplayMetrics metrics = activity.getBaseContext().getResources().getDisplayMetrics();
        int dialogWidth;
        int dialogHeight;
        if (metrics.widthPixels < metrics.heightPixels) {
            dialogWidth = metrics.widthPixels * 90 / 100;
            dialogHeight = LayoutParams.WRAP_CONTENT;
        } else {
            dialogWidth = metrics.widthPixels * 50 / 100;
            dialogHeight = metrics.heightPixels * 70 / 100;
        }
        View layout = LayoutInflater.from(activity).inflate(R.layout.popup_choose_status, null);
        statusDialog = new Dialog(activity, R.style.MyDialogTheme);
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(layout);
        statusDialog.getWindow().setLayout(dialogWidth, dialogHeight);
        // Dismissal, item clicks and the cancel button each go to helper listeners that hold this
        // fragment.
        statusDialog.setOnDismissListener(new DialogDismissStateListener(this));
        statusDialog.setCanceledOnTouchOutside(true);
        ListView listView = (ListView) layout.findViewById(R.id.lv_chooseStatus);
        // The adapter starts with statusPos as its highlighted row and shares the statusItems
        // list, so loadStatusOptions can refill it in place.
        statusAdapter = new StatusChooseAdapter(activity, statusPos, statusItems);
        listView.setAdapter(statusAdapter);
        listView.setOnItemClickListener(new FilterItemClickListener(this));
        TextView cancelButton = (TextView) layout.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new ViewDialogDismissClickListener(this));
    }

    /**
     * Builds the type dialog once, with the same size rules as the status dialog and its own
     * item-click and cancel listeners.
     */
    private void initTypeDialog() {
        if (typeDialog != null) {
            return;
        }
        DisplayMetrics metrics = activity.getBaseContext().getResources().getDisplayMetrics();
        int dialogWidth;
        int dialogHeight;
        if (metrics.widthPixels < metrics.heightPixels) {
            dialogWidth = metrics.widthPixels * 90 / 100;
            dialogHeight = LayoutParams.WRAP_CONTENT;
        } else {
            dialogWidth = metrics.widthPixels * 50 / 100;
            dialogHeight = metrics.heightPixels * 70 / 100;
        }
        // Reuses the status popup layout and only replaces its title text with the type title.
        View layout = LayoutInflater.from(activity).inflate(R.layout.popup_choose_status, null);
        typeDialog = new Dialog(activity, R.style.MyDialogTheme);
        typeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        typeDialog.setContentView(layout);
        typeDialog.getWindow().setLayout(dialogWidth, dialogHeight);
        typeDialog.setOnDismissListener(new DialogDismissStateListener(this));
        typeDialog.setCanceledOnTouchOutside(true);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_title_popup);
        titleView.setText(activity.getResources().getString(R.string.title_choose_type));
        ListView listView = (ListView) layout.findViewById(R.id.lv_chooseStatus);
        typeAdapter = new StatusChooseAdapter(activity, typePos, typeItems);
        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener(new SortItemClickListener(this));
        TextView cancelButton = (TextView) layout.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new SortDialogDismissClickListener(this));
    }

    public static PersonalTaskFragment newInstance() {
        PersonalTaskFragment fragment = new PersonalTaskFragment();
        return fragment;
    }

    /**
     * Finds views and fills the filter labels. Order matters: statusView must be found before
     * loadStatusOptions updates its label, typeItems must be loaded before updateTypeLabel reads
     * typePos, and timeView must be found before updateDateRange.
     */
    private void initViews(View layout) {
        personView = (TextView) layout.findViewById(R.id.tvPersonal);
        loadTypeOptions();
        emptyView = (TextView) layout.findViewById(R.id.tvNodata);
        if (showEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        }
        personView = (TextView) layout.findViewById(R.id.tvPersonal);
        // selectedPersons is created only once, so a person picked earlier survives view
        // recreation.
        if (selectedPersons == null) {
            selectedPersons = new ArrayList<>();
            updatePersonText();
        }
        progressBar = (ProgressBar) layout.findViewById(R.id.prBar);
        loadingLayout = (LinearLayout) layout.findViewById(R.id.ll_loading);
        typeView = (TextView) layout.findViewById(R.id.tvType);
        statusView = (TextView) layout.findViewById(R.id.tvStatus);
        loadStatusOptions(1);
        updateTypeLabel();
        pullRefreshList = (PullToRefreshListView) layout.findViewById(R.id.pull_refresh_list);
        pullRefreshList.setVisibility(View.INVISIBLE);
        timeView = (TextView) layout.findViewById(R.id.tvTime);
        refreshButton = (ImageView) layout.findViewById(R.id.img_refresh);
        // Default range is the last 30 days ending today, both formatted as dd/MM/yyyy.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 0);
        Date date = cal.getTime();
        // Dates are filled only when empty, so a range the user picked is kept when the view is
        // rebuilt.
        if (toDate.length() <= 0) {
            toDate = formatter.format(date);
        }
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.DATE, -30);
        Date monthAgoDate = monthAgo.getTime();
        if (fromDate.length() <= 0) {
            fromDate = formatter.format(monthAgoDate);
        }
        updateDateRange();
        searchLayout = (RelativeLayout) layout.findViewById(R.id.rlTopSearch);
    }

    /**
     * Chooses search or plain mode from WorkPersonalFragment.searchQuery and hands off to the
     * matching cache loader; the progress bar stays hidden during a pull-to-refresh, which shows
     * its own indicator.
     */
    private void loadInitialData() {
        isLoadingMore = false;
        if (!isRefreshing) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // WorkPersonalFragment.searchQuery decides the mode. searchQuery mirrors it for search and is
        // emptied for the plain list.
        if (WorkPersonalFragment.searchQuery != null && WorkPersonalFragment.searchQuery.length() > 0) {
            loadSearchCache();
        } else {
            searchQuery = "";
            loadTaskListCache();
        }
    }

    /**
     * Attaches a new adapter over taskList, then either fetches the first page or, when items are
     * cached, just restores the status label from statusCount.
     */
    private void loadTaskListCache() {
        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        taskAdapter = new WorkPersonalAdapter(taskList, activity);
        pullRefreshList.setAdapter(taskAdapter);
        emptyView.setVisibility(View.GONE);
        showEmpty = false;
        // Fetch from offset 0 when a refresh is pending or nothing is cached; the count request
        // runs alongside so the status label gets a fresh total.
        if (isRefreshing || taskList == null || taskList.size() <= 0) {
            taskListCount = 0;
            requestTaskCount();
            requestTaskList("", taskListCount);
        } else {
            progressBar.setVisibility(View.GONE);
            isLoading = false;
            updateStatusLabel(statusCount);
        }
    }

    /**
     * Shows search results for WorkPersonalFragment.searchQuery, fetching from offset 0 only when
     * the query is new, a refresh is pending or no results are cached.
     */
    private void loadSearchCache() {
        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }
        // A new query discards old results and clears the all-loaded flag, so the empty list
        // always leads to a fresh fetch below.
        if (!searchQuery.equals(WorkPersonalFragment.searchQuery)) {
            searchQuery = WorkPersonalFragment.searchQuery;
            allSearchLoaded = false;
            searchResults.clear();
        }
        emptyView.setVisibility(View.GONE);
        showEmpty = false;
        if (isRefreshing || searchResults == null || searchResults.size() <= 0) {
            searchListCount = 0;
            taskAdapter = new WorkPersonalAdapter(searchResults, activity);
            pullRefreshList.setAdapter(taskAdapter);
            requestTaskCount();
            requestTaskList(searchQuery, searchListCount);
        } else {
            progressBar.setVisibility(View.GONE);
            isLoading = false;
        }
    }

    /**
     * Reload triggered with all indicators hidden. Unlike reloadTasks, the offset is the current
     * loaded count rather than 0, and the list request is built without personId.
     */
    final void resetAndReload() {
        isRefreshing = true;
        isLoading = true;
        loadingLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        showEmpty = false;
        isLoadingMore = false;
        requestTaskCount();
        String searchText;
        int offset;
        if (searchQuery != null && searchQuery.length() > 0) {
            searchText = searchQuery;
            offset = searchListCount;
        } else {
            searchText = "";
            offset = taskListCount;
        }
        requestTaskListNoPerson(searchText, offset);
    }

    /**
     * Refetches the active list from offset 0; isRefreshing makes onTaskResults or onSearchResults
     * clear the old items before adding the new page.
     */
    final void reloadTasks() {
        isRefreshing = true;
        showEmpty = false;
        isLoadingMore = false;
        isLoading = true;
        requestTaskCount();
        String searchText;
        int offset;
        if (searchQuery != null && searchQuery.length() > 0) {
            searchListCount = 0;
            searchText = searchQuery;
            offset = searchListCount;
        } else {
            taskListCount = 0;
            searchText = "";
            offset = taskListCount;
        }
        requestTaskList(searchText, offset);
    }

    /**
     * Asks the server for the total matching the current filters; the reply reaches
     * onStatusResponse through the case 2 branch of onItemChanged. Nothing is sent when the
     * network is unavailable.
     */
    private void requestTaskCount() {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            return;
        }
        // A local request object, not the httpRequest field, so requestTaskList and
        // onSearchCleared never cancel a count request.
        ServerRequest httpRequest = new ServerRequest();
        httpRequest.setRequestCode(2);
        // Parameters match the list request except for the first argument ("1" instead of "0") and
        // an offset of 0, so the total reflects the same type, status, dates and person.
        Map params = new FieldListRequest()
                .buildMissionListParams("1", searchQuery, ((WorkPersonalInfo) typeItems.get(typePos)).getCount(),
                        ((WorkPersonalInfo) statusItems.get(statusPos)).getCount(), fromDate, toDate, 0, personId);
        httpRequest.executeRequest(activity, params, "taskAction.getListTask", this);
    }

    /**
     * Load more is allowed only when the active list is non-empty, not fully loaded and not
     * already loading. The search flag is checked against searchQuery, not
     * WorkPersonalFragment.searchQuery.
     */
    final void loadMore() {
        if (searchQuery != null && searchQuery.length() > 0) {
            if (!allSearchLoaded && searchResults.size() > 0 && !isLoading) {
                isLoadingMore = true;
                isLoading = true;
                loadingLayout.setVisibility(View.VISIBLE);
                requestTaskList(searchQuery, searchListCount);
            }
        } else {
            // Example with pageSize 20: after one full page taskListCount is 20, so the next
            // request asks from offset 20 and the loading row appears at the list foot.
            if (!allTaskLoaded && !isLoading && taskList.size() > 0) {
                requestTaskList("", taskListCount);
                isLoadingMore = true;
                isLoading = true;
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wires the pull list: a posted runnable runs after the view is laid out, and separate helpers
     * handle refresh, scrolling and item clicks.
     */
    private void setListeners() {
        pullRefreshList.post(new PullListInitRunnable(this));
        pullRefreshList.setOnRefreshListener(new PullToRefreshListener2(this));
        pullRefreshList.setOnScrollListener(new ListScrollListener2(this));
        pullRefreshList.setOnItemClickListener(new TaskItemClickListener(this));
    }

    /**
     * Sends one page request for the given search text and offset; the reply arrives through the
     * case 1 branch of onItemChanged and then handleListResponse.
     */
    private void requestTaskList(String searchText, int offset) {
        if (httpRequest != null) {
            httpRequest.setCancelled(true);
        }
        // Without a network the request is not sent; instead a runnable is posted to run 200 ms
        // later.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            new Handler().postDelayed(new ResetAfterLoadRunnable(this), 200);
            return;
        }
        httpRequest = new ServerRequest();
        httpRequest.setRequestCode(1);
        // Type and status are sent as the numeric values stored with the selected WorkPersonalInfo
        // items, not as their titles.
        Map params = new FieldListRequest().buildMissionListParams("0", searchText,
                ((WorkPersonalInfo) typeItems.get(typePos)).getCount(),
                ((WorkPersonalInfo) statusItems.get(statusPos)).getCount(), fromDate, toDate, offset, personId);
        httpRequest.executeRequest(activity, params, "taskAction.getListTask", this);
    }

    /**
     * Same as requestTaskList but builds parameters without personId and posts a different
     * runnable when offline.
     */
    private void requestTaskListNoPerson(String searchText, int offset) {
        if (httpRequest != null) {
            httpRequest.setCancelled(true);
        }
        if (!AppUtils2.isNetworkAvailable(activity)) {
            new Handler().postDelayed(new ResetAfterRefreshRunnable(this), 200);
            return;
        }
        httpRequest = new ServerRequest();
        httpRequest.setRequestCode(1);
        Map params = new FieldListRequest()
                .buildMissionListParams("0", searchText, ((WorkPersonalInfo) typeItems.get(typePos)).getCount(),
                        ((WorkPersonalInfo) statusItems.get(statusPos)).getCount(), fromDate, toDate, offset);
        httpRequest.executeRequest(activity, params, "taskAction.getListTask", this);
    }

    /**
     * Refills statusItems from the resource pair chosen by userType (1, 2 or 4); any other value
     * leaves the list empty. statusPos must still fall within the loaded list, because
     * updateStatusLabel reads that index.
     */
    void loadStatusOptions(int userType) {
        statusItems.clear();
        String[] statusTitles = null;
        int[] statusValues = null;
        switch (userType) {
            case 1:
                statusTitles = activity.getResources().getStringArray(R.array.array_status_word_personal1);
                statusValues = activity.getResources().getIntArray(R.array.array_value_word_personal1);
                break;
            case 2:
                statusTitles = activity.getResources().getStringArray(R.array.array_status_word_personal2);
                statusValues = activity.getResources().getIntArray(R.array.array_value_word_personal2);
                break;
            case 4:
                statusTitles = activity.getResources().getStringArray(R.array.array_status_word_personal4);
                statusValues = activity.getResources().getIntArray(R.array.array_value_word_personal4);
                break;
            default:
                break;
        }
        if (statusTitles != null) {
            for (int i = 0; i < statusTitles.length; i++) {
                WorkPersonalInfo statusItem = new WorkPersonalInfo();
                statusItem.setTitle(statusTitles[i]);
                statusItem.setCount(statusValues[i]);
                statusItems.add(statusItem);
            }
        }
        // The adapter is refreshed only once initStatusDialog has created it; on the first call
        // from initViews it does not exist yet.
        if (statusAdapter != null) {
            statusAdapter.setSelectedPosition(statusPos);
            statusAdapter.notifyDataSetChanged();
        }
        // The label shows the search total in search mode and the plain total otherwise.
        updateStatusLabel(WorkPersonalFragment.searchQuery != null && WorkPersonalFragment.searchQuery.length() != 0 ? searchCount : statusCount);
    }

    /**
     * Dispatches a list response by server code and always leaves the loading indicators,
     * isRefreshing and isLoading cleared, either here or in the result handlers.
     */
    private void handleListResponse(ServiceResult serviceResult) {
        int code = serviceResult.getCode();
        String errorMessage = serviceResult.getMessage();
        JSONArray jArray = null;
        try {
            // Data that is not a JSON array leaves jArray null; parseTasks then returns an empty
            // list, which counts as the last page.
            jArray = new JSONArray(serviceResult.getData());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        switch (code) {
            // 200 carries a page of tasks, routed by the fragment's own searchQuery rather than
            // WorkPersonalFragment.searchQuery.
            case 200:
                if (searchQuery != null && searchQuery.length() > 0) {
                    onSearchResults(jArray);
                } else {
                    onTaskResults(jArray);
                }
                break;
            // 404 means no more data: the active list is marked fully loaded and the empty view
            // appears only if that list holds no items.
            case 404:
                if (searchQuery != null && searchQuery.length() > 0) {
                    allSearchLoaded = true;
                    if (searchResults.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        showEmpty = false;
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        showEmpty = true;
                    }
                } else {
                    allTaskLoaded = true;
                    if (taskList.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        showEmpty = false;
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        showEmpty = true;
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                isRefreshing = false;
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                pullRefreshList.onRefreshComplete();
                break;
            // 806 also ends paging, but an empty list shows the server's message in the empty view
            // instead of its default text.
            case 806:
                if (searchQuery != null && searchQuery.length() > 0) {
                    allSearchLoaded = true;
                    if (searchResults.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        showEmpty = false;
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setText(errorMessage);
                        showEmpty = true;
                    }
                } else {
                    allTaskLoaded = true;
                    if (taskList.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        showEmpty = false;
                    } else {
                        emptyView.setText(errorMessage);
                        emptyView.setVisibility(View.VISIBLE);
                        showEmpty = true;
                    }
                }
                loadingLayout.setVisibility(View.GONE);
                isRefreshing = false;
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                pullRefreshList.onRefreshComplete();
                break;
            // Any other code stops loading and shows a dialog with the server message, or code 404
            // with empty text when there is no message; nothing is shown once the fragment is
            // detached from its activity.
            default:
                loadingLayout.setVisibility(View.GONE);
                isRefreshing = false;
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                pullRefreshList.onRefreshComplete();
                if (errorMessage != null && errorMessage.length() > 0) {
                    if (getActivity() != null) {
                        DialogUtils.showMessage(-100,
                                errorMessage, getActivity());
                    }
                } else {
                    if (getActivity() != null) {
                        DialogUtils.showMessage(404,
                                "", getActivity());
                    }
                }
                break;
        }
    }

    /**
     * Adds a page of search results. A refresh first clears the old results, so the new page
     * replaces rather than extends them.
     */
    private void onSearchResults(JSONArray array) {
        loadingLayout.setVisibility(View.GONE);
        if (isRefreshing) {
            isRefreshing = false;
            pullRefreshList.onRefreshComplete();
            if (searchResults != null) {
                searchResults.clear();
            }
        }
        List tasks = parseTasks(array);
        if (tasks != null) {
            searchResults.addAll(tasks);
        }
        if (tasks != null) {
            // With pageSize 20, a page of 20 keeps paging open with the offset at the new total; a
            // page of 7 after 20 items sets the offset to 27 and ends paging.
            if (tasks.size() >= pageSize) {
                searchListCount = searchResults.size();
                allSearchLoaded = false;
            } else {
                searchListCount = searchResults.size();
                allSearchLoaded = true;
            }
        } else {
            allSearchLoaded = true;
        }
        // The adapter is notified before the empty view is toggled, so the list and the empty
        // state change together.
        taskAdapter.notifyDataSetChanged();
        if (searchResults.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            showEmpty = true;
        } else {
            emptyView.setVisibility(View.GONE);
            showEmpty = false;
        }
        isLoading = false;
        isLoadingMore = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Plain-list counterpart of onSearchResults with the same clear-on-refresh and page-size
     * rules, applied to taskList and taskListCount.
     */
    private void onTaskResults(JSONArray array) {
        loadingLayout.setVisibility(View.GONE);
        if (isRefreshing) {
            isRefreshing = false;
            pullRefreshList.onRefreshComplete();
            if (taskList != null) {
                taskList.clear();
            }
        }
        List tasks = parseTasks(array);
        if (tasks != null) {
            taskList.addAll(tasks);
        }
        if (tasks != null) {
            if (tasks.size() >= pageSize) {
                taskListCount = taskList.size();
                allTaskLoaded = false;
            } else {
                taskListCount = taskList.size();
                allTaskLoaded = true;
            }
        } else {
            allTaskLoaded = true;
        }
        taskAdapter.notifyDataSetChanged();
        if (taskList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            showEmpty = true;
        } else {
            emptyView.setVisibility(View.GONE);
            showEmpty = false;
        }
        isLoading = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Stores the count response as text: searchCount always takes it, statusCount only outside
     * search mode. The label is redrawn only for code 200 with non-empty data.
     */
    private void onStatusResponse(ServiceResult serviceResult) {
        int code = serviceResult.getCode();
        String availableCount = serviceResult.getData();
        searchCount = availableCount;
        if (WorkPersonalFragment.searchQuery == null || WorkPersonalFragment.searchQuery.length() == 0) {
            statusCount = availableCount;
        }
        switch (code) {
            case 200:
                if (availableCount != null && availableCount.length() > 0) {
                    updateStatusLabel(availableCount);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns each JSON object into one WorkPersonalItem, copying each present key into the setter
     * it is paired with here. A null or empty array gives an empty list, never null.
     */
    private List parseTasks(JSONArray array) {
        final List tasks = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                WorkPersonalItem task = new WorkPersonalItem();
                JSONObject obj = null;
                try {
                    obj = array.getJSONObject(i);
                    if (obj.has("taskName")) {
                        task.setName(obj.getString("taskName"));
                    }
                    if (obj.has("startTime")) {
                        task.setStartTime(obj.getString("startTime"));
                    }
                    if (obj.has("endTime")) {
                        task.setEndTime(obj.getString("endTime"));
                    }
                    if (obj.has("commanderId")) {
                        task.setContent(obj.getString("commanderId"));
                    }
                    // A missing commander or enforcement name is replaced by the text_notext
                    // string, so those labels are never left unset.
                    if (obj.has("commanderName")) {
                        task.setAssigner(obj.getString("commanderName"));
                    } else {
                        task.setAssigner(activity.getResources().getString(R.string.text_notext));
                    }
                    if (obj.has("enforcementId")) {
                        task.setExtra(obj.getString("enforcementId"));
                    }
                    if (obj.has("enforcementName")) {
                        task.setLeader(obj.getString("enforcementName"));
                    } else {
                        task.setLeader(activity.getResources().getString(R.string.text_notext));
                    }
                    if (obj.has("completedPercent")) {
                        task.setProgress(obj.getInt("completedPercent"));
                    }
                    if (obj.has("isMajor")) {
                        task.setChairType(obj.getInt("isMajor"));
                    }
                    if (obj.has("taskId")) {
                        task.setTaskId(obj.getString("taskId"));
                    }
                    if (obj.has("status")) {
                        task.setStatus(obj.getInt("status"));
                    }
                    if (obj.has("delayTime")) {
                        task.setExtension(obj.getString("delayTime"));
                    }
                    if (obj.has("commanderMobilePhone")) {
                        task.setComment(obj.getString("commanderMobilePhone"));
                    }
                    if (obj.has("commanderEmail")) {
                        task.setReason(obj.getString("commanderEmail"));
                    }
                    if (obj.has("enforcementEmail")) {
                        task.setSubtitle(obj.getString("enforcementEmail"));
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                tasks.add(task);
            }
        }
        return tasks;
    }

    /**
     * Writes the status label as the status prefix, a space, the selected status title and the
     * count in parentheses, with the clickable span starting at the space after the prefix.
     */
    void updateStatusLabel(String countText) {
        String message = "";
        try {
            // Parsing normalises the count, so "007" is shown as " (7)"; null or non-numeric text
            // drops the parenthesised part entirely.
            message = " (" + String.valueOf(Integer.parseInt(countText)) + ")";
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        String prefix = activity.getResources().getString(R.string.text_status);
        SpannableStringBuilder spanString = new SpannableStringBuilder(
                prefix + " " + ((WorkPersonalInfo) statusItems.get(statusPos)).getTitle() + message);
        ClickableSpan clickableSpan = new BottomSpanClickableSpan(this);
        spanString.setSpan(clickableSpan, prefix.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusView.setMovementMethod(LinkMovementMethod.getInstance());
        statusView.setHighlightColor(Color.BLACK);
        statusView.setText(spanString);
    }

    /**
     * Writes "prefix fromDate to toDate" and makes both dates clickable, with each span created
     * with this fragment.
     */
    final void updateDateRange() {
        String prefix = activity.getResources().getString(R.string.text_from);
        SpannableStringBuilder spanString = new SpannableStringBuilder(
                prefix + " " + fromDate + " " + activity.getResources().getString(
                        R.string.text_to) + " " + toDate);
        ClickableSpan sEndSpan = new EndDateSpanClickableSpan(this);
        ClickableSpan sStartSpan = new StartDateSpanClickableSpan(this);
        String endPrefix = prefix + " " + fromDate + " " + activity.getResources().getString(
                R.string.text_to);
        // The first span covers exactly fromDate: with a 4-character prefix and a 10-character
        // date it runs from index 5 to 15.
        spanString.setSpan(sEndSpan, prefix.length() + 1,
                prefix.length() + fromDate.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span starts right after the "to" label, covering the space and toDate up to
        // the end of the text.
        spanString.setSpan(sStartSpan, endPrefix.length(), spanString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeView.setMovementMethod(LinkMovementMethod.getInstance());
        timeView.setHighlightColor(Color.BLACK);
        timeView.setText(spanString);
    }

    /**
     * Writes the type label from typeItems at typePos, so typeItems must be loaded and typePos in
     * range before this runs.
     */
    final void updateTypeLabel() {
        String prefix = activity.getResources().getString(R.string.text_type);
        SpannableStringBuilder spanString = new SpannableStringBuilder(prefix + " "
                + ((WorkPersonalInfo) typeItems.get(typePos)).getTitle());
        ClickableSpan clickableSpan = new TopSpanClickableSpan(this);
        spanString.setSpan(clickableSpan, prefix.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        typeView.setMovementMethod(LinkMovementMethod.getInstance());
        typeView.setHighlightColor(Color.BLACK);
        typeView.setText(spanString);
    }

    /**
     * Writes the person label: the first selected person's email, or the documentlist string when
     * nobody is selected; only the first entry is ever shown.
     */
    private void updatePersonText() {
        String prefix = activity.getResources().getString(R.string.task_received_progress_task_title_ex_person);
        SpannableStringBuilder spanString = null;
        if (selectedPersons.size() > 0) {
            SelectableItem item = (SelectableItem) selectedPersons.get(0);
            // The prefix and the value are joined without a space, and the clickable span starts
            // right after the prefix.
            spanString = new SpannableStringBuilder(prefix + item.getEmail());
        } else {
            spanString = new SpannableStringBuilder(prefix + activity.getResources().getString(R.string.documentlist));
        }
        ClickableSpan clickableSpan = new PersonSpanClickableSpan(this);
        spanString.setSpan(clickableSpan, prefix.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        personView.setMovementMethod(LinkMovementMethod.getInstance());
        personView.setHighlightColor(Color.BLACK);
        personView.setText(spanString);
    }

    /**
     * Called after a task is deleted: confirms with a message, removes the item at
     * selectedPosition from the active list and lowers both the displayed total and the next-page
     * offset by one.
     */
    @Override
    public void onValueSelected(String value) {
        if (taskAdapter != null) {
            DialogUtils.showMessage(-100,
                    activity.getResources().getString(R.string.delete_task_success), activity);
            if (WorkPersonalFragment.searchQuery != null && WorkPersonalFragment.searchQuery.length() > 0) {
                if (searchResults.size() > 0) {
                    // selectedPosition is one more than the list index, so position 1 removes the
                    // first entry.
                    searchResults.remove(selectedPosition - 1);
                }
            } else {
                if (taskList.size() > 0) {
                    taskList.remove(selectedPosition - 1);
                }
            }
            taskAdapter.notifyDataSetChanged();
            String statusLabel = "";
            // A count that is not a number resets to "0"; otherwise "12" becomes "11" before the
            // label is redrawn.
            if (WorkPersonalFragment.searchQuery != null && WorkPersonalFragment.searchQuery.length() != 0) {
                try {
                    int count = Integer.parseInt(searchCount);
                    count--;
                    searchCount = "" + count;
                } catch (Exception e) {
                    e.printStackTrace();
                    searchCount = "0";
                }
                statusLabel = searchCount;
                searchListCount--;
            } else {
                try {
                    int count = Integer.parseInt(statusCount);
                    count--;
                    statusCount = "" + count;
                } catch (Exception e) {
                    e.printStackTrace();
                    statusCount = "0";
                }
                statusLabel = statusCount;
                taskListCount--;
            }
            updateStatusLabel(statusLabel);
        }
    }

    /**
     * Passes the chosen name to the adapter for the item at the adapter's current position.
     */
    @Override
    public void onNameChosen(String name) {
        taskAdapter.checkItems(taskAdapter.getPosition(), name);
    }

    /**
     * Keeps the activity for resources, dialogs, network checks and receiver registration; most
     * methods assume this has already run.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The refresh button starts the pull list's refresh state, which in turn goes through its
     * registered refresh listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_refresh:
                pullRefreshList.setRefreshing();
                break;
            default:
                break;
        }
    }

    @Override
    public void onListAdded(int type, List items) {
    }

    /**
     * Receives the person picker's result: the first item becomes the only selected person and its
     * name becomes personId; an empty list clears the filter.
     */
    @Override
    public void onListRemoved(int type, List items) {
        if (items.size() > 0) {
            SelectableItem item = (SelectableItem) items.get(0);
            selectedPersons.clear();
            selectedPersons.add(item);
            updatePersonText();
            personId = item.getName();
            // The list is reloaded only when the first type is selected, the type that shows the
            // person row.
            if (typePos == 0) {
                reloadTasks();
            }
        } else {
            selectedPersons.clear();
            updatePersonText();
            personId = "";
            if (typePos == 0) {
                reloadTasks();
            }
        }
    }

    /**
     * Routes ServerRequest results by request code: 1 for list pages, 2 for counts. Both clear
     * isLoading before handling the result.
     */
    @Override
    public void onItemChanged(int type, ServiceResult serviceResult) {
        switch (type) {
            case 1:
                isLoading = false;
                handleListResponse(serviceResult);
                break;
            case 2:
                isLoading = false;
                onStatusResponse(serviceResult);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinished() {
    }

    /**
     * Reapplies the locale, resizes dialogs, repositions labels and resizes the person picker for
     * the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
        resizeDialogs();
        updateLayoutForOrientation();
        if (taskPopup != null) {
            taskPopup.resizeDialog();
        }
        // Unless pendingFlag is set, the search bar is slid back into view and searchHidden is set
        // afterwards.
        if (searchLayout != null) {
            searchHidden = false;
            if (!pendingFlag) {
                showSearchBar();
                searchHidden = true;
            }
        }
    }

    /**
     * Resizes only the status dialog; in landscape its height becomes 90% of the screen height
     * here, while creation used 70%.
     */
    public void resizeDialogs() {
        if (statusDialog != null) {
            DisplayMetrics metrics = activity.getBaseContext().getResources().getDisplayMetrics();
            int dialogWidth;
            int dialogHeight;
            if (metrics.widthPixels < metrics.heightPixels) {
                dialogWidth = metrics.widthPixels * 90 / 100;
                dialogHeight = LayoutParams.WRAP_CONTENT;
            } else {
                dialogWidth = metrics.widthPixels * 50 / 100;
                dialogHeight = metrics.heightPixels * 90 / 100;
            }
            statusDialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }

    /**
     * Unregisters the update receiver; the exception from unregistering a receiver that was never
     * registered is logged and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            activity.unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so a re-added instance registers again in onCreateView.
        updateReceiver = null;
    }

    /**
     * Opens a date picker seeded with the given dd/MM/yyyy date, first dismissing any picker still
     * open; isForFromDate tells the listener which end of the range to set. A runnable is posted
     * to run one second later.
     */
    void requestDateSync(String date, boolean isForFromDate) {
        if (syncTask != null) {
            syncTask.dismiss();
        }
        syncTask = new DatePickerHelper();
        Date dateObj = DateUtils.parseDate(date, activity);
        syncTask.show(activity, GlobalInfo.FROM_DATE_KEY, dateObj, new DatePickedListener(this, isForFromDate));
        new Handler().postDelayed(new ResetFlagRunnable(this), 1000);
    }

    /**
     * Derives orientation from the display's width and height instead of the configuration: equal
     * sides give ORIENTATION_SQUARE, a narrower width gives portrait.
     */
    public int getScreenOrientation() {
        Display defDisplay = activity.getWindowManager().getDefaultDisplay();
        return defDisplay.getWidth() == defDisplay.getHeight() ? Configuration.ORIENTATION_SQUARE
                : defDisplay.getWidth() < defDisplay.getHeight() ? Configuration.ORIENTATION_PORTRAIT
                : Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Builds the view in a fixed order: views and labels, list listeners, label layout, refresh
     * click, the two filter dialogs and the person picker, then the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_work_personal_layout, container, false);
        initViews(layout);
        setListeners();
        updateLayoutForOrientation();
        setRefreshClickListener();
        initStatusDialog();
        initTypeDialog();
        initTaskPopup();
        // Starts the first load only when none is running; a view recreated mid-load just
        // reattaches the existing adapter and waits for the pending response.
        if (!isLoading) {
            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            loadInitialData();
            updatePersonText();
        } else {
            pullRefreshList.setAdapter(taskAdapter);
        }
        // The receiver is registered once, on the first view creation, and unregistered only in
        // onDestroy. Registration errors are logged and otherwise ignored.
        IntentFilter filter = new IntentFilter("broadsact_work_update");
        if (updateReceiver == null) {
            updateReceiver = new DataChangeReceiver(this);
            try {
                activity.registerReceiver(updateReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewCreated = true;
        return layout;
    }

    /**
     * Loads data when the page becomes visible after its view exists; viewCreated keeps this from
     * touching views before onCreateView has set them. A load already running only brings back the
     * progress bar, unless a pull-to-refresh is in progress.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            if (!isLoading) {
                isLoading = true;
                loadInitialData();
            } else {
                if (!isRefreshing) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Makes the search bar visible and animates its vertical offset back to 0 over 300 ms.
     */
    @SuppressLint("NewApi")
    public void showSearchBar() {
        searchLayout.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(searchLayout, View.TRANSLATION_Y, 0)
        );
        set.setDuration(300);
        set.start();
        set.addListener(new AnimationEndShowListener(this));
    }

    /**
     * Slides the search bar up by twice its height over 300 ms; a 120 px bar moves to -240 px.
     */
    @SuppressLint("NewApi")
    public void hideSearchBar() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(searchLayout, View.TRANSLATION_Y, -2 * searchLayout.getHeight())
        );
        set.setDuration(300);
        set.start();
        set.addListener(new AnimationEndHideListener(this));
    }

    /**
     * Called when the search text changes or is cleared: a non-empty
     * WorkPersonalFragment.searchQuery goes to the search list, otherwise search state is dropped
     * and the plain list is shown.
     */
    public void onSearchCleared() {
        progressBar.setVisibility(View.VISIBLE);
        isLoading = true;
        if (WorkPersonalFragment.searchQuery != null && WorkPersonalFragment.searchQuery.length() != 0) {
            loadSearchCache();
        } else {
            searchQuery = "";
            if (searchResults != null) {
                searchResults.clear();
            }
            // The pending request is cancelled and forgotten so a late search page cannot be added
            // to the plain list.
            if (httpRequest != null) {
                httpRequest.setCancelled(true);
                httpRequest = null;
            }
            loadTaskListCache();
        }
    }
}
