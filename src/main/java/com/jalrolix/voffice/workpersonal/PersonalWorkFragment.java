/*
 * Shows a paged, pull-to-refresh list of requests for the current user. The list is filtered by a
 * status picked in a dialog, by a from/to date range and, optionally, by the search text in
 * WorkPersonalFragment.searchQuery. Two result sets are kept apart: a basic one used when the
 * search text is empty and an advanced one used when it is not. Each set has its own item list,
 * offset, end-of-data flag and count string. Requests go out through ServerRequest with this
 * fragment as the callback, and onItemChanged routes each answer to the list or count handler. The
 * loading, refreshing and loadingMore flags are shared by both sets and gate further paging.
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.NameListener;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.document.libsearch.ChoiceAdapter;
import com.jalrolix.voffice.document.libsearch.ChoiceItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.MissionRequestBuilder;
import com.jalrolix.voffice.work.request.detail.CreateNewRequest;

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
 * Serves as the click handler for its own buttons, as the NameListener for the adapter and as the
 * ItemChangeListener that receives server answers.
 */
public class PersonalWorkFragment extends Fragment implements View.OnClickListener, NameListener, ItemChangeListener {
    /**
     * Position in statusItems, not the raw array index. With the default of 1 it picks the third
     * array entry, whose value is "2", because loadStatusItems skips entry 1.
     */
    int statusIndex = 1;
    public static int typeCode = 11;
    public static String callType = "TYPE_CALL";
    PullToRefreshListView refreshListView;
    private RelativeLayout searchLayout;
    WorkItemAdapter adapter;
    private TextView statusText, timeText;
    private ImageView refreshButton;
    /**
     * Passed unchanged to both request builders and to every WorkItemAdapter created here.
     */
    private int searchType = 1;
    /**
     * Both dates are kept as dd/MM/yyyy text. initViews fills them only when they are empty, so a
     * chosen range survives the view being recreated.
     */
    String toDate = "";
    String fromDate = "";

    private final int tabBasic = 1;
    private final int tabAdvanced = 2;

    /**
     * Keyword the advanced list was loaded for. A non-empty value makes the response handlers and
     * loadMore work on the advanced set.
     */
    private String currentKeyword = "";
    /**
     * Set when a page shorter than pageSize or a 404/806 answer arrives. While it is set, loadMore
     * sends no request for that set.
     */
    private boolean basicEnded = false;
    private boolean advancedEnded = false;
    /**
     * True while a list request is outstanding. loadMore checks it so that only one page request
     * runs at a time.
     */
    boolean loading;
    /**
     * Marks a full reload. The next successful page clears its list before appending, and
     * onRefreshComplete is called on the pull-to-refresh view.
     */
    boolean refreshing = false;
    /**
     * A page holding fewer than this many items is taken as the last one.
     */
    protected int pageSize = 20;
    /**
     * Offset for the next page. It is set to the list size after every append, so it counts the
     * items already loaded.
     */
    private int basicOffset = 0;
    private int advancedOffset = 0;
    protected Boolean loadingMore = false;
    private boolean viewCreated = false;
    ProgressBar loadingBar;
    TextView noDataView;
    LinearLayout loadingLayout;

    boolean searchShown = false;

    /**
     * Count string shown in the status header. "0" is the reset value, which the next page or
     * count answer fills in.
     */
    String basicStatusCode = "0";
    private String advancedStatusCode = "0";
    int scrollY = 0;
    int totalCount;
    int visibleCount;

    private int topPadding = 0;
    private boolean noDataShown = false;

    /**
     * Owned by the fragment and handed to the adapter, so changes here appear after
     * notifyDataSetChanged.
     */
    List basicItems;
    List advancedItems;

    /**
     * Latest list request. Each new request marks the previous one cancelled so that a stale
     * answer is set apart.
     */
    private ServerRequest requestTask;

    ArrayList statusItems;
    ChoiceAdapter statusAdapter;
    Dialog statusDialog;
    DatePickerHelper datePicker;
    ImageView createButton;
    Activity activity;
    /**
     * Receiver for the "fragmentMotional_broadsast_delete" broadcast. It is replaced on each
     * onCreateView and removed in onDestroy.
     */
    private DeleteReceiver statusReceiver;

    boolean paused = false;
    boolean searchHidden = false;
    boolean initialized = false;
    /**
     * Debounce flag for the create button. A click sets it, and a task posted one second later
     * handles the reset.
     */
    boolean createClicked = false;

    public PersonalWorkFragment() {
    }

    public static PersonalWorkFragment newInstance() {
        PersonalWorkFragment fragment = new PersonalWorkFragment();
        return fragment;
    }

    /**
     * Finds the views and fills the header texts. loadStatusItems runs first because
     * showTotalCount reads statusItems. The list starts invisible here.
     */
    private void initViews(View rootView) {
        loadStatusItems();
        noDataView = (TextView) rootView.findViewById(R.id.tvNodata);
        if (noDataShown) {
            noDataView.setVisibility(View.VISIBLE);
        }
        loadingBar = (ProgressBar) rootView.findViewById(R.id.prBar);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        statusText = (TextView) rootView.findViewById(R.id.tvStatus);
        // The header shows the advanced count while search text is present and the basic count
        // otherwise.
        String count = advancedStatusCode;
        if (WorkPersonalFragment.searchQuery == null || WorkPersonalFragment.searchQuery.length() == 0) {
            count = basicStatusCode;
        }
        showTotalCount(count);

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        refreshListView.setVisibility(View.INVISIBLE);
        timeText = (TextView) rootView.findViewById(R.id.tvTime);
        refreshButton = (ImageView) rootView.findViewById(R.id.img_refresh);

        // Defaults: the to date is ten days after today and the from date is today, both written
        // day/month/year.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 10);
        Date date = c.getTime();
        if (toDate.length() <= 0) {
            toDate = df.format(date);
        }
        c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        date = c.getTime();
        if (fromDate.length() <= 0) {
            fromDate = df.format(date);
        }
        updateDateText();
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.rlTopSearch);

        createButton = (ImageButton) rootView.findViewById(R.id.imgBtnCreateRequest);
        createButton.setVisibility(View.VISIBLE);
        ((View) createButton.getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * Handles a list answer. Code 200 appends the page to the set chosen by currentKeyword, and
     * 404 or 806 means there is nothing more to load. Any other code ends loading and shows an
     * error dialog. If the data is not a JSON array, items stays null and parseItems turns it into
     * an empty page.
     */
    private void handleListResponse(ServiceResult result) {
        int code = result.getCode();
        String message = result.getMessage();
        JSONArray items = null;
        try {
            items = new JSONArray(result.getData());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        if (code == 200) {
            if (currentKeyword != null && currentKeyword.length() > 0) {
                appendAdvancedItems(items);
            } else {
                appendBasicItems(items);
            }
        } else if (code == 404 || code == 806) {
            if (currentKeyword != null && currentKeyword.length() > 0) {
                advancedEnded = true;
                if (advancedItems.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    noDataShown = true;
                } else {
                    noDataView.setVisibility(View.GONE);
                    noDataShown = false;
                }
            } else {
                basicEnded = true;
                if (basicItems.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    noDataShown = true;
                } else {
                    noDataView.setVisibility(View.GONE);
                    noDataShown = false;
                }
            }
            loadingLayout.setVisibility(View.GONE);
            refreshing = false;
            loadingBar.setVisibility(View.GONE);
            loading = false;
            refreshListView.onRefreshComplete();
        } else {
            loadingLayout.setVisibility(View.GONE);
            refreshing = false;
            loadingBar.setVisibility(View.GONE);
            loading = false;
            refreshListView.onRefreshComplete();
            // The server message is shown with code -100 when one is present. Otherwise code 404
            // with empty text goes to DialogUtils. No dialog is shown while the fragment is
            // detached.
            if (message != null && message.length() > 0) {
                if (getActivity() != null) {
                    DialogUtils.showError(-100, message,
                            getActivity());
                }
            } else {
                if (getActivity() != null) {
                    DialogUtils.showError(404, "",
                            getActivity());
                }
            }
        }
    }

    /**
     * Builds the header "<status label> <status title> (count)" and makes everything after the
     * label one clickable StatusSpan. A count that does not parse as an integer, such as null or
     * "abc", drops the bracket part. "15" becomes " (15)" and "007" becomes " (7)".
     */
    private void showTotalCount(String count) {
        String countString = "";
        try {
            countString = " (" + Integer.parseInt(count) + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        String statusString = activity.getResources().getString(R.string.text_status);
        SpannableStringBuilder spanText = new SpannableStringBuilder(statusString + " " + ((ChoiceItem) statusItems.get(statusIndex)).getTitle() + countString);
        StatusSpan cSpan = new StatusSpan(this);
        spanText.setSpan(cSpan, statusString.length(), spanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the span receive clicks. The black highlight color is
        // used while the span is pressed.
        statusText.setMovementMethod(LinkMovementMethod.getInstance());
        statusText.setHighlightColor(Color.BLACK);
        statusText.setText(spanText);
    }

    /**
     * Sends a page request built by createTaskStatusParams with the selected status value, date
     * range and offset. Any earlier request is cancelled first, even when nothing new is sent.
     * Without a network connection a RetryAdvancedTask is posted 200 ms later instead. Request
     * code 1 routes the answer to handleListResponse.
     */
    private void requestAdvancedList(String queryString, int offset) {
        if (requestTask != null) {
            requestTask.setCancelled(true);
        }
        if (!AppUtils2.isNetworkAvailable(activity)) {
            Handler delayHandle = new Handler();
            delayHandle.postDelayed(new RetryAdvancedTask(this), 200);
            return;
        }
        requestTask = new ServerRequest();
        requestTask.setRequestCode(1);
        MissionRequestBuilder builder = new MissionRequestBuilder();
        Map parram = builder.createTaskStatusParams(queryString, searchType,
                ((ChoiceItem) statusItems.get(statusIndex)).getValue(),
                fromDate, toDate, offset);
        requestTask.executeRequest(activity, parram,
                "requestAction.getListRequestAdvance", this);
    }

    /**
     * Replaces any open date picker with a new one opened on the parsed date. DateSelectedListener
     * is told whether the from date or the to date is being edited. A DelayedRefreshTask is posted
     * one second later.
     */
    void loadDateInfo(String timeString, boolean isFrom) {
        if (datePicker != null) {
            datePicker.dismiss();
        }
        datePicker = new DatePickerHelper();
        Date d = DateUtils.parseDate(timeString, activity);
        datePicker.show(activity, GlobalInfo.FROM_DATE_KEY,
                d, new DateSelectedListener(this, isFrom));
        new Handler().postDelayed(new DelayedRefreshTask(this), 1000);
    }

    /**
     * Appends a page to the advanced list, clearing the list first after a refresh so the new page
     * replaces the old one. The first item's task id, filled from its totalRows value, becomes the
     * count for any count string still at "0". The basic count is only set this way while the
     * search text is empty. Example: when 20 items arrive, advancedOffset becomes the list size
     * and paging stays open. When 7 arrive, the offset moves on and advancedEnded is set.
     */
    private void appendAdvancedItems(JSONArray items) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            refreshListView.onRefreshComplete();
            if (advancedItems != null) {
                advancedItems.clear();
            }
        }
        // parseItems returns an empty list for null or empty input, so size() can be called here.
        List appending = parseItems(items);
        String code = "0";
        if (appending.size() > 0) {
            code = ((WorkRecipientInfo) appending.get(0)).getTaskId();
        }
        if (AppUtils2.equalsIgnoreCaseText(advancedStatusCode, "0")) {
            advancedStatusCode = code;
        }
        if (AppUtils2.equalsIgnoreCaseText(basicStatusCode, "0")) {
            if (WorkPersonalFragment.searchQuery == null || WorkPersonalFragment.searchQuery.length() == 0) {
                basicStatusCode = code;
            }
        }
        String count = advancedStatusCode;
        if (WorkPersonalFragment.searchQuery == null || WorkPersonalFragment.searchQuery.length() == 0) {
            count = basicStatusCode;
        }
        showTotalCount(count);
        if (appending != null) {
            advancedItems.addAll(appending);
        }
        if (appending != null) {
            if (appending.size() < pageSize) {
                advancedOffset = advancedItems.size();
                advancedEnded = true;
            } else {
                advancedOffset = advancedItems.size();
                advancedEnded = false;
            }
        } else {
            advancedEnded = true;
        }
        adapter.notifyDataSetChanged();
        if (advancedItems.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            noDataShown = true;
        } else {
            noDataView.setVisibility(View.GONE);
            noDataShown = false;
        }
        loading = false;
        loadingMore = false;
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Converts dp to pixels with the display density. At density 2, 38 dp gives 76 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, displayMetrics);
        return px;
    }

    /**
     * Handles a count answer (request code 2). The data string is stored as the advanced count,
     * and as the basic count too while the search text is empty. It is stored whatever the result
     * code, but the header is redrawn only for code 200 with non-empty data.
     */
    private void handleCountResponse(ServiceResult result) {
        int code = result.getCode();
        String data = result.getData();
        advancedStatusCode = data;
        if (WorkPersonalFragment.searchQuery == null || WorkPersonalFragment.searchQuery.length() == 0) {
            basicStatusCode = data;
        }
        if (code == 200 && data != null && data.length() > 0) {
            showTotalCount(data);
        }
    }

    /**
     * Works like requestAdvancedList, but builds its parameters with createTaskListParams and
     * retries through RetryBasicTask. Both methods post to the same server action.
     */
    private void requestBasicList(String keyword, int offset) {
        if (requestTask != null) {
            requestTask.setCancelled(true);
        }
        if (!AppUtils2.isNetworkAvailable(activity)) {
            Handler delayHandle = new Handler();
            delayHandle.postDelayed(new RetryBasicTask(this), 200);
            return;
        }
        requestTask = new ServerRequest();
        requestTask.setRequestCode(1);
        MissionRequestBuilder builder = new MissionRequestBuilder();
        Map parram = builder.createTaskListParams(keyword, searchType,
                ((ChoiceItem) statusItems.get(statusIndex)).getValue(),
                fromDate, toDate, offset);
        requestTask.executeRequest(activity, parram, "requestAction.getListRequestAdvance", this);
    }

    /**
     * Basic-set counterpart of appendAdvancedItems, with the same refresh, count and page-end
     * rules. For example, 20 items keep paging open and 7 set basicEnded.
     */
    private void appendBasicItems(JSONArray items) {
        loadingLayout.setVisibility(View.GONE);
        if (refreshing) {
            refreshing = false;
            refreshListView.onRefreshComplete();
            if (basicItems != null) {
                basicItems.clear();
            }
        }
        List appending = parseItems(items);
        String code = "0";
        if (appending.size() > 0) {
            code = ((WorkRecipientInfo) appending.get(0)).getTaskId();
        }
        if (AppUtils2.equalsIgnoreCaseText(advancedStatusCode, "0")) {
            advancedStatusCode = code;
        }
        if (AppUtils2.equalsIgnoreCaseText(basicStatusCode, "0")) {
            if (WorkPersonalFragment.searchQuery == null || WorkPersonalFragment.searchQuery.length() == 0) {
                basicStatusCode = code;
            }
        }
        String count = advancedStatusCode;
        if (WorkPersonalFragment.searchQuery == null || WorkPersonalFragment.searchQuery.length() == 0) {
            count = basicStatusCode;
        }
        showTotalCount(count);
        if (appending != null) {
            basicItems.addAll(appending);
        }
        if (appending != null) {
            if (appending.size() < pageSize) {
                basicOffset = basicItems.size();
                basicEnded = true;
            } else {
                basicOffset = basicItems.size();
                basicEnded = false;
            }
        } else {
            basicEnded = true;
        }
        adapter.notifyDataSetChanged();
        if (basicItems.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            noDataShown = true;
        } else {
            noDataView.setVisibility(View.GONE);
            noDataShown = false;
        }
        loading = false;
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Turns each JSON object into a WorkRecipientInfo, copying only the keys that are present. The
     * mapping from server keys to setters is fixed; for example, totalRows goes to setTaskId and
     * requestId to setStatus. Null or empty input gives an empty list.
     */
    private List parseItems(JSONArray items) {
        List result = new ArrayList<>();
        if (items != null && items.length() > 0) {
            for (int i = 0; i < items.length(); i++) {
                WorkRecipientInfo info = new WorkRecipientInfo();
                try {
                    JSONObject temp = items.getJSONObject(i);
                    if (temp.has("totalRows")) {
                        info.setTaskId(temp.getString("totalRows"));
                    }
                    if (temp.has("requestId")) {
                        info.setStatus(temp.getString("requestId"));
                    }
                    if (temp.has("title")) {
                        info.setRecipientName(temp.getString("title"));
                    }
                    if (temp.has("content")) {
                        info.setRecipientUnit(temp.getString("content"));
                    }
                    if (temp.has("effectiveDate")) {
                        info.setRecipientPosition(temp.getString("effectiveDate"));
                    }
                    if (temp.has("expiredDate")) {
                        info.setExpiredDate(temp.getString("expiredDate"));
                    }
                    if (temp.has("requestLevel")) {
                        info.setStartDate(temp.getString("requestLevel"));
                    }
                    if (temp.has("status")) {
                        info.setPriority(temp.getString("status"));
                    }
                    if (temp.has("createdBy")) {
                        info.setDocumentNumber(temp.getString("createdBy"));
                    }
                    if (temp.has("cFullname")) {
                        info.setSendUserName(temp.getString("cFullname"));
                    }
                    if (temp.has("cEmail")) {
                        info.setSendUnit(temp.getString("cEmail"));
                    }
                    if (temp.has("cEmployeeCode")) {
                        info.setSendPosition(temp.getString("cEmployeeCode"));
                    }
                    if (temp.has("curRecipientId")) {
                        info.setCreatedDate(temp.getString("curRecipientId"));
                    }
                    if (temp.has("curRecipientFullname")) {
                        info.setSendUser(temp.getString("curRecipientFullname"));
                    }
                    if (temp.has("curRecipientEmail")) {
                        info.setContent(temp.getString("curRecipientEmail"));
                    }
                    if (temp.has("curRecipientCode")) {
                        info.setComment(temp.getString("curRecipientCode"));
                    }
                    if (temp.has("curRecipientId2")) {
                        info.setReceivedDate(temp.getString("curRecipientId2"));
                    }
                    if (temp.has("curRecipientFullname2")) {
                        info.setCompletedDate(temp.getString("curRecipientFullname2"));
                    }
                    if (temp.has("curRecipientEmail2")) {
                        info.setState(temp.getString("curRecipientEmail2"));
                    }
                    if (temp.has("curRecipientCode2")) {
                        info.setType(temp.getString("curRecipientCode2"));
                    }
                    if (temp.has("cOrgName")) {
                        info.setAttachment(temp.getString("cOrgName"));
                    }
                    if (temp.has("numSolved")) {
                        info.setNote(temp.getString("numSolved"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Added outside the try, so an element that fails partway still yields an entry
                // holding the fields set before the error. The result therefore has one entry per
                // array element.
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Must run after initViews has found refreshListView. It queues a PostRefreshRunnable on the
     * list view and attaches the refresh, scroll and item-click listeners.
     */
    private void setListeners() {
        refreshListView.post(new PostRefreshRunnable(this));
        refreshListView.setOnRefreshListener(new PullDownListener(this));
        refreshListView.setOnRefreshListener(new PullUpListener(this));
        refreshListView.setOnScrollListener(new ListScrollListener(this));
        refreshListView.setOnItemClickListener(new RequestItemClickListener(this));
    }

    /**
     * Full reload from offset 0 of the active set. The flags are set for a refresh and both counts
     * go back to "0". The first page is requested through requestAdvancedList, so the arriving
     * page replaces the list.
     */
    final void reloadAll() {
        refreshing = true;
        loading = true;
        noDataShown = false;
        loadingMore = false;
        advancedStatusCode = "0";
        basicStatusCode = "0";
        String key;
        int offset;
        if (currentKeyword != null && currentKeyword.length() > 0) {
            advancedOffset = 0;
            key = currentKeyword;
            offset = advancedOffset;
        } else {
            basicOffset = 0;
            key = "";
            offset = basicOffset;
        }
        requestAdvancedList(key, offset);
    }

    /**
     * Reload that hides the loading views and requests through requestBasicList at the stored
     * offset rather than zero. Because refreshing is set, the list is cleared when the answer
     * arrives.
     */
    final void reloadBasic() {
        refreshing = true;
        loading = true;
        loadingLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noDataShown = false;
        loadingMore = false;
        advancedStatusCode = "0";
        basicStatusCode = "0";
        String key;
        int offset;
        if (currentKeyword != null && currentKeyword.length() > 0) {
            key = currentKeyword;
            offset = advancedOffset;
        } else {
            key = "";
            offset = basicOffset;
        }
        requestBasicList(key, offset);
    }

    /**
     * Requests the next page of the active set only if its end has not been reached, the list
     * already holds items and no request is pending. The offset sent is the number of items loaded
     * so far. An empty list never pages, so the first page must come from a reload or from setup.
     */
    final void loadMore() {
        if (currentKeyword != null && currentKeyword.length() > 0) {
            if (!advancedEnded && advancedItems.size() > 0) {
                if (!loading) {
                    loadingMore = true;
                    loading = true;
                    loadingLayout.setVisibility(View.VISIBLE);
                    requestAdvancedList(currentKeyword, advancedOffset);
                }
            }
        } else {
            if (!basicEnded && !loading && basicItems.size() > 0) {
                requestAdvancedList("", basicOffset);
                loadingMore = true;
                loading = true;
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds "<from label> <from date> <to label> <to date>" with separate clickable spans over
     * the two dates. With a four-character from label and a ten-character date, the from span
     * covers characters 5 to 15. The to span starts right after the to label and runs to the end,
     * so it also takes the space before the date.
     */
    final void updateDateText() {
        String textFrom = activity.getResources().getString(R.string.text_from);
        SpannableStringBuilder spanText = new SpannableStringBuilder(textFrom
                + " "
                + fromDate
                + " "
                + activity.getResources().getString(R.string.text_to)
                + " " + toDate);
        FromDateSpan cSpan = new FromDateSpan(this);
        ToDateSpan tSpan = new ToDateSpan(this);
        String name = textFrom + " " + fromDate + " "
                + activity.getResources().getString(R.string.text_to);
        spanText.setSpan(cSpan, textFrom.length() + 1, textFrom.length()
                + fromDate.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(tSpan, name.length(), spanText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeText.setMovementMethod(LinkMovementMethod.getInstance());
        timeText.setHighlightColor(Color.BLACK);
        timeText.setText(spanText);
    }

    private void setClickListeners() {
        refreshButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
    }

    /**
     * Shows the status dialog centered, at 90 percent of screen width in portrait and 50 percent
     * in landscape, with height wrapping its content. For a 1080 px wide portrait screen, 1080 *
     * 90 / 100 = 972 px. Multiplying before dividing keeps integer precision. initStatusDialog
     * must have built the dialog first.
     */
    final void showStatusDialog() {
        int deviceWidth, dialogWidth;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;
        if (deviceWidth < deviceHeight) {
            dialogWidth = deviceWidth * 90;
        } else {
            dialogWidth = deviceWidth * 50;
        }
        // dialog width
        int width = (dialogWidth / 100);
        statusDialog.show();
        statusDialog.getWindow().setGravity(Gravity.CENTER);
        statusDialog.getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds the dialog only once; later calls return at once. Its list shows statusItems through
     * a ChoiceAdapter that starts at statusIndex. Row clicks, the cancel text and dismissal each
     * have their own listener. In landscape the height is 70 percent of the screen, so a 1080 px
     * tall screen gives 756 px.
     */
    private void initStatusDialog() {
        if (statusDialog != null) {
            return;
        }
        int deviceWidth, deviceHeight, dialogWidth, dialogHeight;

        DisplayMetrics metrics = activity.getBaseContext().getResources()
                .getDisplayMetrics();
        deviceWidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
        if (deviceWidth < deviceHeight) {
            dialogWidth = deviceWidth * 90;
            dialogHeight = LayoutParams.WRAP_CONTENT;
        } else {
            dialogWidth = deviceWidth * 50;
            dialogHeight = deviceHeight * 70 / 100;
        }
        // dialog width
        int width = (dialogWidth / 100);
        int height = dialogHeight;

        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.popup_choose_status, null);
        statusDialog = new Dialog(activity, R.style.MyDialogTheme);
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(dialogView);
        statusDialog.getWindow().setLayout(width, height);
        statusDialog.setOnDismissListener(new StatusDialogDismissListener(this));
        statusDialog.setCanceledOnTouchOutside(true);
        ListView listView = (ListView) dialogView
                .findViewById(R.id.lv_chooseStatus);
        statusAdapter = new ChoiceAdapter(activity, statusIndex, statusItems);
        listView.setAdapter(statusAdapter);
        listView.setOnItemClickListener(new RequestStatusClickListener(this));
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new StatusCancelListener(this));

    }

    /**
     * Called only for the first view. It shows the progress bar unless a refresh is running, then
     * sets up the adapter for the set that the search text selects. Clearing currentKeyword in the
     * basic case makes later answers go to the basic list.
     */
    private void loadInitialData() {
        loadingMore = false;
        if (refreshing) {
            loadingBar.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.VISIBLE);
        }
        if (WorkPersonalFragment.searchQuery != null
                && WorkPersonalFragment.searchQuery.length() > 0) {
            setupAdvancedAdapter();
        } else {
            currentKeyword = "";
            setupBasicAdapter();
        }
    }

    /**
     * Attaches a new adapter over the basic list. If no refresh is running and items are already
     * held, they are shown with the stored count and no request is sent. Otherwise the offset
     * returns to 0 and the first page is requested with an empty keyword.
     */
    private void setupBasicAdapter() {
        if (basicItems == null) {
            basicItems = new ArrayList();
        }
        adapter = new WorkItemAdapter(basicItems, activity, searchType);
        refreshListView.setAdapter(adapter);
        noDataView.setVisibility(View.GONE);
        noDataShown = false;
        if (!refreshing) {
            if (basicItems != null && basicItems.size() > 0) {
                loadingBar.setVisibility(View.GONE);
                loading = false;
                showTotalCount(basicStatusCode);
                return;
            }
        }
        basicOffset = 0;
        requestAdvancedList("", basicOffset);
    }

    /**
     * When the search text differs from currentKeyword, the advanced list and its end flag are
     * reset. If no refresh is running and items remain, the method returns and the attached
     * adapter stays. Otherwise a new adapter is attached and the first page for the keyword is
     * requested.
     */
    private void setupAdvancedAdapter() {
        if (advancedItems == null) {
            advancedItems = new ArrayList();
        }
        // Both callers confirm the search text is non-empty first, and currentKeyword itself is
        // only ever given "" or that text, so neither side is null here.
        if (!currentKeyword.equals(WorkPersonalFragment.searchQuery)) {
            currentKeyword = WorkPersonalFragment.searchQuery;
            advancedEnded = false;
            advancedItems.clear();
        }
        noDataView.setVisibility(View.GONE);
        noDataShown = false;
        if (!refreshing) {
            if (advancedItems != null && advancedItems.size() > 0) {
                loadingBar.setVisibility(View.GONE);
                loading = false;
                return;
            }
        }
        advancedOffset = 0;
        adapter = new WorkItemAdapter(advancedItems, activity, searchType);
        refreshListView.setAdapter(adapter);
        requestAdvancedList(currentKeyword, advancedOffset);
    }

    /**
     * Lays out the header for the current orientation. In landscape the status and dates share one
     * row, the list gets 38 dp of top padding and the refresh button is shown. Otherwise the dates
     * go below the status, the padding is 60 dp and the refresh button and its parent are hidden.
     * Must run after initViews.
     */
    private void adjustLayoutForOrientation() {
        RelativeLayout.LayoutParams params;
        int orientation = getScreenOrientation();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            statusText.setLayoutParams(params);
            params = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.RIGHT_OF, statusText.getId());
            timeText.setLayoutParams(params);
            topPadding = 38;
            refreshListView.K().setPadding(0, dpToPx(topPadding), 0,
                    0);
            refreshButton.setVisibility(View.VISIBLE);
            ((View) refreshButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            params = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            statusText.setLayoutParams(params);
            params = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, statusText.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            timeText.setLayoutParams(params);
            topPadding = 60;
            refreshListView.K().setPadding(0, dpToPx(topPadding), 0,
                    0);
            refreshButton.setVisibility(View.GONE);
            ((View) refreshButton.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the status choices from a string array, skipping index 1, and each item keeps its
     * original index as its value. For five entries the items get the values "0", "2", "3" and
     * "4".
     */
    private void loadStatusItems() {
        statusItems = new ArrayList();
        String[] array = getResources().getStringArray(
                R.array.array_status_motional);
        for (int i = 0; i < array.length; i++) {
            if (i == 1) continue;
            ChoiceItem item = new ChoiceItem();
            item.setTitle(array[i]);
            item.setValue(i + "");
            statusItems.add(item);
        }
    }

    /**
     * Inverse of dpToPx, rounded. At 320 dpi the factor is 2, so 76 px gives 38 dp.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dp = Math.round(px / (displayMetrics.densityDpi / 160f));
        return dp;
    }

    /**
     * Request code 1 carries a list page and code 2 carries a count. Any other code is ignored.
     */
    @Override
    public void onItemChanged(int whatList, ServiceResult result) {
        switch (whatList) {
            case 1:
                handleListResponse(result);
                break;
            case 2:
                handleCountResponse(result);
                break;
        }
    }

    /**
     * Makes the search bar visible, then slides it back to translation 0 over 300 ms.
     * ShowSearchAnimationListener is attached after the animation has started.
     */
    @SuppressLint("NewApi")
    public void showSearchBar() {
        searchLayout.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(searchLayout, View.TRANSLATION_Y,
                0f));
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new ShowSearchAnimationListener(this));
    }

    /**
     * Passes the chosen name to the adapter together with the adapter's own current mode.
     */
    @Override
    public void onNameChosen(String name) {
        adapter.refreshIfNotEmpty(adapter.getMode(), name);
    }

    /**
     * Slides the search bar up by twice its height over 300 ms, moving it out of view without
     * changing its visibility here.
     */
    @SuppressLint("NewApi")
    public void hideSearchBar() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(
                searchLayout, View.TRANSLATION_Y, -2 * searchLayout.getHeight()));
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new HideSearchAnimationListener(this));
    }

    // ****************************Public
    // Methods**************************************************

    public void resetAndReload() {

        // Called when the search text may have changed; the advanced count is reset and the
        // progress bar shown. With empty search text the advanced list is dropped, any request in
        // flight is cancelled and the basic set is set up. Otherwise the advanced set is set up
        // for the current text.
        advancedStatusCode = "0";
        loadingBar.setVisibility(View.VISIBLE);
        loading = true;

        if (WorkPersonalFragment.searchQuery == null || WorkPersonalFragment.searchQuery.length() == 0) {
            currentKeyword = "";
            if (advancedItems != null) {
                advancedItems.clear();
            }
            if (requestTask != null) {
                requestTask.setCancelled(true);
                requestTask = null;
            }
            setupBasicAdapter();
        } else {
            setupAdvancedAdapter();
        }
    }

    /**
     * Resizes the dialog when it exists, using the same widths as initStatusDialog. In landscape
     * the height is 90 percent of the screen, so a 720 px tall screen gives 648 px.
     */
    public void updateStatusDialogSize() {
        if (statusDialog != null) {
            int deviceWidth, deviceHeight, dialogWidth, dialogHeight;
            DisplayMetrics metrics = activity.getBaseContext().getResources().getDisplayMetrics();
            deviceWidth = metrics.widthPixels;
            deviceHeight = metrics
                    .heightPixels;
            if (deviceWidth < deviceHeight) {
                dialogWidth = deviceWidth * 90;
                dialogHeight = LayoutParams.WRAP_CONTENT;
            } else {
                dialogWidth = deviceWidth * 50;
                dialogHeight = deviceHeight * 90 / 100;
            }
            // dialog width
            int width = (dialogWidth / 100);
            int height = dialogHeight;

            statusDialog.getWindow().setLayout(width, height);
        }
    }

    // ****************************Override Methods**************************

    @Override
    public void onAttach(Activity activity) {
        // This field is what the methods here use for resources, receivers, network checks and
        // starting activities.
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnCreateRequest:
                // A second tap within the one-second window is ignored, so a double tap opens only
                // one create screen.
                if (createClicked) {
                    return;
                }
                createClicked = true;
                Handler createResetHandler = new Handler();
                createResetHandler.postDelayed(new ResetCreateRunnable(this), 1000);
                // CreateNewRequest receives a Bundle under "INTENTDATA" whose "TYPEDATA" is
                // "CREATE".
                Bundle bundle = new Bundle();
                bundle.putString("TYPEDATA", "CREATE");
                Intent intent = new Intent();
                intent.setClass(activity, CreateNewRequest.class);
                intent.putExtra("INTENTDATA", bundle);
                startActivity(intent);
                break;
            case R.id.img_refresh:
                // Starts the list view's refresh as if the user had pulled it.
                refreshListView.setRefreshing();
                break;
            default:
                break;
        }
    }

    /**
     * Reapplies the locale, resizes the dialog and relays the header. The search bar is animated
     * back into view unless searchHidden is set, and searchShown records whether that happened.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
        updateStatusDialogSize();
        adjustLayoutForOrientation();
        if (searchLayout != null) {
            searchShown = false;
            if (!searchHidden) {
                showSearchBar();
                searchShown = true;
            }
        }
    }

    /**
     * Order matters: initViews fills the views and status items that setListeners,
     * adjustLayoutForOrientation, setClickListeners and initStatusDialog need. The first view
     * starts the initial load. Later views reattach the existing adapter and keep the loaded
     * items.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_work_personal_layouts, container, false);
        initViews(rootView);
        setListeners();
        adjustLayoutForOrientation();
        setClickListeners();
        initStatusDialog();

        if (!viewCreated) {
            loadInitialData();
        } else {
            refreshListView.setAdapter(adapter);
        }

        IntentFilter filterTask = new IntentFilter(
                "fragmentMotional_broadsast_delete");
        unregisterStatusReceiver();
        statusReceiver = new DeleteReceiver(this);
        // The receiver of an earlier view is unregistered, and a new one is registered on every
        // view creation. A registration failure is logged and does not stop the view from being
        // built.
        try {
            activity.registerReceiver(statusReceiver, filterTask);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set after the load so that the next onCreateView reuses the adapter instead of loading
        // again.
        viewCreated = true;

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before the superclass teardown while the activity is still
        // referenced.
        unregisterStatusReceiver();
        super.onDestroy();
    }

    /**
     * Errors from unregistering are logged and ignored. The field is cleared so that a second call
     * does nothing.
     */
    private void unregisterStatusReceiver() {
        if (statusReceiver != null) {
            try {
                activity.unregisterReceiver(statusReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            statusReceiver = null;
        }
    }

    /**
     * Classifies by comparing the display's width and height, and reports square when they are
     * equal.
     */
    public int getScreenOrientation() {
        Display getOrient = activity.getWindowManager().getDefaultDisplay();
        int orientation = 0;
        if (getOrient.getWidth() == getOrient.getHeight()) {
            orientation = Configuration.ORIENTATION_SQUARE;
        } else {
            if (getOrient.getWidth() < getOrient.getHeight()) {
                orientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }
        }
        return orientation;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only passes the hint on to the superclass.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
