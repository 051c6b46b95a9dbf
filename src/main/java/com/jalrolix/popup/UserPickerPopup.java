/*
 * Shows a modal dialog for picking staff from a paged, searchable server list, and keeps the picks
 * in static lists that are shared across instances. open builds the dialog, binds the views and
 * listeners, creates the adapter over userList and calls loadUsers. loadUsers sends request code
 * 26; the reply comes back through onItemChanged to handleUserResponse, which flags each staff
 * against the id lists, re-checks the selected ones, fills userList and moves offset forward.
 * Typing, Enter, pull-to-refresh, scrolling to the end and the clear icon each reset or advance
 * offset before calling loadUsers. Row toggles arrive through dispatch, and the select button
 * passes selectedIds and selectedNames to the DataLoadListener. The static show and mark helpers
 * do nothing until open has created the dialog or userList.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.adapter.UserSelectAdapter;
import com.jalrolix.model.Staff;
import com.jalrolix.model.StaffList;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.contact.ContactApiRequest;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles its own button clicks, server replies by request code (onItemChanged), row events
 * (dispatch) and a second HTTP reply path (onRequest and onResponse). Views, selection lists and
 * the dialog sit in static fields, so a second instance overwrites the first one's references.
 */
public class UserPickerPopup  implements DialogInterface.OnCancelListener, View.OnClickListener, ItemChangeListener, RequestCodeHandler, HttpCallback {
    /**
     * Set by the constructor and used for resources, error dialogs, JSON parsing and the adapter.
     */
    static Context appContext;
    /**
     * Passed back to the group chooser when it is reused, and emptied when the department filter
     * is removed.
     */
    static List selectedGroups;
    Activity activity;
    /**
     * These three lists run in parallel: entry i of selectedIds (a Long staff id), selectedNames
     * and selectedExtras (organization id) describe the same staff, and updateSelection and
     * toggleAll add and remove at one shared index.
     */
    public static List selectedIds = new ArrayList();
    public static List selectedNames = new ArrayList();
    public static List selectedExtras = new ArrayList();
    /**
     * Static, so that static helpers such as refreshCheckStates and markSelected can reach the
     * list and its adapter.
     */
    static PullToRefreshListView listView;
    static UserSelectAdapter adapter;
    /**
     * The adapter is built over userList.getStaffs(), and the code only clears and appends to that
     * list in place, then calls notifyDataSetChanged.
     */
    public static StaffList userList;
    /**
     * Sent as the filter by loadUsers; the empty string means no filter.
     */
    String searchText = "";
    /**
     * Group sent by loadUsers; it is set to GlobalInfo.folderName by open and again when the
     * department filter is removed.
     */
    String currentGroupId = "";
    RecipientSelectionHelper departmentSelector;
    DepartChooser groupSelector;
    List groupSelection;
    static RelativeLayout rootLayout;
    static LinearLayout chooseLayout;
    static ImageView searchGroupIcon;
    static ImageView clearSearchIcon;
    ProgressBar progressBar;
    private TextView emptyText;
    ProgressBar loadingSpinner;
    public static Dialog dialog = null;
    /**
     * Set by the scroll listener before a next-page load, so repeated onScroll calls don't stack
     * requests; it also keeps the full progress bar hidden for that load.
     */
    Boolean loading = false;
    ServerRequest networkTask;
    /**
     * True from loadUsers until a reply or failure is handled; it blocks scroll loads and turns a
     * pull-to-refresh into a no-op.
     */
    Boolean requesting = false;
    /**
     * True when the last page was full, which means another page may exist.
     */
    Boolean hasMore = false;
    /**
     * Chooses how a reply is merged: outside search each non-empty page replaces the rows, while
     * in search mode pages are appended.
     */
    Boolean searchMode = false;
    private int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
    /**
     * Size of the most recent page, used to decide hasMore and to advance offset.
     */
    private int lastPageCount = 0;
    /**
     * The empty string means no department is picked; bindViews and the remove-department click
     * branch on that.
     */
    String departId = "";
    String departName = "";
    /**
     * Count of rows already requested for the current query; it is reset to 0 for a new query and
     * grows by each page's size.
     */
    int offset = 0;
    /**
     * Receives the final selection when the select button is pressed.
     */
    public DataLoadListener listener;
    /**
     * Each of these lists holds ids as strings and is compared with String.valueOf(staffId). A
     * match in firstIds locks a row, one in secondIds deletes it and one in thirdIds hides it,
     * checked in that order.
     */
    private List firstIds;
    private List thirdIds;
    private List secondIds;
    static EditText searchEdit;
    /**
     * Compared with the Long staff id through contains; matching rows get the expanded flag, and
     * updateSelection and toggleAll then ignore them.
     */
    public static List extraIds;
    public static final int MODE_ONE = 1;
    private TextWatcher searchWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
        }

        // Shows the clear icon and its parent when text appears and hides them when the field
        // empties; the visibility checks act only on those transitions.
        public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
            if (searchEdit.getText().toString().length() > 0) {
                if (clearSearchIcon.getVisibility() == View.GONE) {
                    clearSearchIcon.setVisibility(View.VISIBLE);
                    ((View) clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
                }
            } else if (clearSearchIcon.getVisibility() == View.VISIBLE) {
                clearSearchIcon.setVisibility(View.GONE);
                ((View) clearSearchIcon.getParent()).setVisibility(View.GONE);
            }
        }

        // The delay of 50 ms lets the edit settle before the text is read. Each edit posts its own
        // runnable, so fast typing still sends one request per keystroke; each cancels the one before.
        public void afterTextChanged(Editable s) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    searchText = searchEdit.getText().toString();
                    // A changed query starts again from the first page.
                    offset = 0;
                    // searchMode is read when the reply is handled in handleUserResponse, not
                    // inside loadUsers.
                    loadUsers();
                    if (searchText.length() > 0)    {
                        searchMode = true;
                    } else {
                        searchMode = false;
                    }
                }
            }, 50);
        }
    };
    /**
     * Loads the next page when the list is scrolled to its end.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Nothing more to fetch, or a request is already in flight.
            if (!hasMore || requesting) {
                return;
            }
            // Example: firstVisibleItem 12 and visibleItemCount 8 give lastItem 20; with
            // totalItemCount 20 the end is reached and a load starts.
            int lastItem = firstVisibleItem + visibleItemCount;

            // A list shorter than one page also triggers a load, even when it has not been
            // scrolled to its end.
            if (lastItem == totalItemCount || totalItemCount < pageSize) {
                // onScroll fires many times per gesture; this flag lets only the first call
                // through until the reply clears it.
                if (loading) {
                    return;
                }
                loading = true;
                // The offset was already moved forward by each page's response, so the next
                // request continues from the end of the list.
                loadUsers();
            }
        }
    };


    /**
     * Only stores the arguments; no view exists until open is called. It also resets the static
     * checkAllAllowed and selectedCount, which every instance shares.
     */
    public UserPickerPopup(Context c, Activity parent, List firstList, List thirdList, List seconList, DataLoadListener l) {
        appContext = c;
        activity = parent;
        listener = l;
        firstIds = firstList;
        thirdIds = thirdList;
        secondIds = seconList;
        checkAllAllowed = false;
        selectedCount = 0;
    }

    /**
     * Empties the selection lists and, once the adapter exists, unchecks every row through
     * refreshCheckStates.
     */
    public static void clearSelection() {
        if (selectedIds != null) {
            selectedIds.clear();
            selectedNames.clear();
            selectedNames.clear();
            selectedExtras.clear();
        }
        if (adapter != null) {
            refreshCheckStates();
        }
    }

    /**
     * Portrait screens get a dialog at 90% of their width and landscape screens one at 50%; the
     * height is always 90%. Example: 1080x1920 gives 972x1728, and 1920x1080 gives 960x972.
     */
    public static void resizeDialog(Context context) {
        if (dialog != null) {
            DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
            int width = 0;
            if (displaymetrics.widthPixels < displaymetrics.heightPixels) {
                width = 90 * displaymetrics.widthPixels / 100;
            } else {
                width = 50 * displaymetrics.widthPixels / 100;
            }
            int height = displaymetrics.heightPixels * 90 / 100;
            Window window = dialog.getWindow();
            window.setLayout(width, height);
        }
    }

    /**
     * Stores the views in fields, many of them static, that the listeners, loadUsers and the reply
     * handlers read later, so it must run before any of them.
     */
    private void bindViews(View v) {
        chooseLayout = (LinearLayout) v.findViewById(R.id.popuplistuse_ll_choseclick);
        deleteButton = (TextView) v.findViewById(R.id.popuplistuser_btn_delete);
        selectButton = (TextView) v.findViewById(R.id.popuplistuser_btn_select);
        progressBar = (ProgressBar) v.findViewById(R.id.prBar);
        loadingSpinner = (ProgressBar) v.findViewById(R.id.progress_loadding);
        searchEdit = (EditText) v.findViewById(R.id.editSearch);
        // Enter pressed with non-empty text reloads from offset 0 and consumes the key. Empty text
        // or any other key returns false, so the EditText handles the key as usual.
        searchEdit.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                searchText = searchEdit.getText().toString();
                if (searchText.length() > 0) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {


                        offset = 0;
                        loadUsers();
                        if (searchText.length() > 0)    {
                            searchMode = true;
                        } else {
                            searchMode = false;
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // Attached after the key listener; the clear-search click detaches and re-attaches it
        // around setText.
        searchEdit.addTextChangedListener(searchWatcher);
        searchGroupIcon = (ImageView) v.findViewById(R.id.img_popupchoseuser_searchgroup);
        clearSearchIcon = (ImageView) v.findViewById(R.id.imgClearSearch);
        emptyText = (TextView) v.findViewById(R.id.tv_nodata);
        rootLayout = (RelativeLayout) v.findViewById(R.id.rl_popuplistuser);
        // Any touch on the background hides the keyboard if it is showing, and returning true
        // consumes the touch.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AppUtils2.isKeyboardVisible(appContext, v)) {
                    AppUtils2.hideKeyboard(activity, v);
                }
                return true;
            }
        });
        listView = (PullToRefreshListView) v.findViewById(R.id.lv_user);
        // Keeps the soft keyboard hidden while the picker window is up.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        checkDepartIcon = (ImageView) v.findViewById(R.id.imv_check_depart);
        departLabel = (TextView) v.findViewById(R.id.tv_check_depart);
        checkAllLabel = (TextView) v.findViewById(R.id.tv_checkall);
        // With a department picked, the label shows departId and the remove icon is visible.
        // Otherwise the label shows GlobalInfo.departmentId and the icon and its parent are
        // hidden.
        if (!departId.equals("")) {
            departLabel.setText(activity.getString(R.string.chart_depart) + " " + departId);
            checkDepartIcon.setImageResource(R.drawable.ic_remove);
            checkDepartIcon.setVisibility(View.VISIBLE);
            ((View) checkDepartIcon.getParent()).setVisibility(View.VISIBLE);
        } else {
            departLabel.setText(activity.getString(R.string.chart_depart) + " " + GlobalInfo.departmentId);
            checkDepartIcon.setVisibility(View.GONE);
            ((View) checkDepartIcon.getParent()).setVisibility(View.GONE);
        }
    }

    static ImageView checkDepartIcon;
    static TextView departLabel;
    public static TextView checkAllLabel;

    /**
     * Called through dispatch when a row is toggled. Locked, hidden, deleted or expanded rows
     * change nothing. A checked row is appended to all three lists unless its id is already
     * present, and an unchecked row is removed at its index. Every path ends in
     * refreshCheckStates, which recomputes the check marks from selectedIds.
     */
    public static void updateSelection(Staff staff) {

        if (staff.isLocked() || staff.isHidden() || staff.isDeleted() || staff.isExpanded()) {

        } else if (staff.isChecked()) {

            if (selectedIds != null && selectedIds.size() > 0) {
                // A duplicate id returns early, after redrawing the check marks.
                if (selectedIds.contains(staff.getStaffId()))   {
                    refreshCheckStates();
                    return;
                }
            } else if (selectedIds == null) {
                selectedIds = new ArrayList();
            }

            selectedIds.add(staff.getStaffId());
            selectedNames.add(staff.getDisplayName());
            selectedExtras.add(staff.getOrganizationId());
            selectedCount++;
        } else {
            for (int i = 0; i < selectedIds.size(); i++) {

                if (((Long) selectedIds.get(i)).equals(staff.getStaffId())) {
                    selectedIds.remove(i);
                    selectedNames.remove(i);
                    if (i < selectedExtras.size()) {
                        selectedExtras.remove(i);
                        if (selectedCount > 0) {
                            selectedCount--;
                        }
                    }
                }
            }
        }
        refreshCheckStates();
    }

    /**
     * Merges a page delivered as a ListItem through onRequest, in the same way handleUserResponse
     * merges a parsed JSON page. Its payload is cast to StaffList and its size is read at once.
     */
    private void applyListItem(ListItem result) {

        loadingSpinner.setVisibility(View.GONE);
        StaffList tmpUser = (StaffList) result.getPayload();
        lastPageCount = tmpUser.getStaffs().size();

        // Outside search, a non-empty page replaces the rows and restarts selectedCount, while an
        // empty page shows the empty text and clears the rows. In search mode rows are only
        // appended.
        if (!searchMode) {

            if (tmpUser != null && tmpUser.getStaffs().size() > 0) {

                matchCount = 0;
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                userList.getStaffs().clear();
                selectedCount = 0;
                for (int i = 0; i < tmpUser.getStaffs().size(); i++) {
                    Staff staff = (Staff) tmpUser.getStaffs().get(i);
                    int j = 0;
                    Boolean isLock = false;
                    Boolean isDeleted = false;
                    // Flag precedence: a firstIds match locks the row and skips the other two
                    // lists, and a secondIds match skips thirdIds. The extraIds check is separate,
                    // so one row can be both locked and expanded. Example: id 42 in firstIds and
                    // extraIds is locked and expanded, and matchCount rises by 2.
                    if (firstIds != null && firstIds.size() > 0) {
                        for (j = 0; j < firstIds.size(); j++) {
                            if (String.valueOf(staff.getStaffId()).equals(firstIds.get(j))) {
                                staff.setLocked(true);
                                isLock = true;
                                matchCount++;
                                break;
                            }
                        }
                    }
                    if (!isLock && secondIds != null && secondIds.size() > 0) {
                        for (j = 0; j < secondIds.size(); j++) {
                            if (String.valueOf(staff.getStaffId()).equals(secondIds.get(j))) {
                                staff.setDeleted(true);
                                isDeleted = true;
                                matchCount++;
                                break;
                            }
                        }
                    }

                    if (!isLock && !isDeleted && thirdIds != null && thirdIds.size() > 0) {
                        for (j = 0; j < thirdIds.size(); j++) {
                            if (String.valueOf(staff.getStaffId()).equals(thirdIds.get(j))) {
                                staff.setHidden(true);
                                matchCount++;
                                break;
                            }
                        }
                    }

                    if (extraIds != null && extraIds.size() > 0) {
                        if (extraIds.contains(staff.getStaffId()))  {
                            staff.setExpanded(true);
                            matchCount++;
                        }
                    }

                    // Re-checks rows already picked, so a pick survives reloads and page changes;
                    // selectedCount counts those rows.
                    if (selectedIds != null && selectedIds.size() > 0) {
                        for (j = 0; j < selectedIds.size(); j++) {
                            if (staff.getStaffId() == (Long) selectedIds.get(j)) {
                                staff.setChecked(true);
                                selectedCount++;
                                break;
                            }
                        }
                    }
                    userList.getStaffs().add(staff);
                }
            } else {
                emptyText.setVisibility(View.VISIBLE);
                userList.getStaffs().clear();
            }
        } else {
            if (tmpUser != null && tmpUser.getStaffs().size() > 0) {
                matchCount = 0;
                for (int i = 0; i < tmpUser.getStaffs().size(); i++) {
                    Staff staff = (Staff) tmpUser.getStaffs().get(i);
                    int j = 0;
                    Boolean isLock = false;
                    Boolean isDeleted = false;
                    if (firstIds != null && firstIds.size() > 0) {
                        for (j = 0; j < firstIds.size(); j++) {
                            if (String.valueOf(staff.getStaffId()).equals(firstIds.get(j))) {
                                staff.setLocked(true);
                                isLock = true;
                                matchCount++;
                                break;
                            }
                        }
                    }
                    if (!isLock && secondIds != null && secondIds.size() > 0) {
                        for (j = 0; j < secondIds.size(); j++) {
                            if (String.valueOf(staff.getStaffId()).equals(secondIds.get(j))) {
                                staff.setDeleted(true);
                                isDeleted = true;
                                matchCount++;
                                break;
                            }
                        }
                    }

                    if (!isLock && !isDeleted && thirdIds != null && thirdIds.size() > 0) {
                        for (j = 0; j < thirdIds.size(); j++) {
                            if (String.valueOf(staff.getStaffId()).equals(thirdIds.get(j))) {
                                staff.setHidden(true);
                                matchCount++;
                                break;
                            }
                        }
                    }

                    if (extraIds != null && extraIds.size() > 0) {
                        if (extraIds.contains(staff.getStaffId()))  {
                            staff.setExpanded(true);
                            matchCount++;
                        }
                    }

                    if (selectedIds != null && selectedIds.size() > 0) {
                        for (j = 0; j < selectedIds.size(); j++) {
                            if (staff.getStaffId() == (Long) selectedIds.get(j)) {
                                staff.setChecked(true);
                                selectedCount++;
                                break;
                            }
                        }
                    }
                    userList.getStaffs().add(staff);
                }
            }
        }

        // Example with pageSize 20: a page of 20 sets hasMore and moves offset from 0 to 20, and a
        // following page of 7 clears hasMore and leaves offset at 27.
        if (lastPageCount >= pageSize) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        offset += lastPageCount;
        // Redraws, closes the pull indicator and clears both flags, so scroll and refresh can
        // request again.
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
        loading = false;
        requesting = false;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Number of flags set while merging the most recent non-empty page; it is reset at the start
     * of each one.
     */
    public static int matchCount = 0;



    /**
     * Unchecks each row, then checks it again if its id is in the given list, comparing long
     * values. The adapter is notified only when rows exist.
     */
    public static void markSelected(List selectedIds, List selectedNames) {

        if (userList != null && userList.getStaffs().size() > 0)        {

            for (int i = 0; i < userList.getStaffs().size(); i++) {

                ((Staff) userList.getStaffs().get(i)).setChecked(false);

                for (int j = 0; j < selectedIds.size(); j++) {

                    if (((Long) selectedIds.get(j)).longValue() == ((Staff) userList.getStaffs().get(i)).getStaffId()) {
                        ((Staff) userList.getStaffs().get(i)).setChecked(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }



    public static List pendingIds = new ArrayList();


    /**
     * Same as clearSelection but leaves the row check marks as they are; the delete button uses it
     * just before hiding the dialog.
     */
    public static void clearSelectedIds() {
        if (selectedIds != null) {
            selectedIds.clear();
            selectedNames.clear();
            selectedNames.clear();
            selectedExtras.clear();

        }
    }

    /**
     * Creates userList and the adapter, passing this as the callback object, and connects scroll
     * paging and pull-to-refresh.
     */
    private void setupListView(Context context) {
        userList = new StaffList();
        adapter = new UserSelectAdapter(context, userList.getStaffs(), true, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // While a request is in flight a pull only closes the indicator after 100 ms.
                // Otherwise it reloads from offset 0.
                if (requesting) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 100L);
                } else {
                    offset = 0;
                    loadUsers();

                }
            }
        });
    }

    /**
     * Shows the existing dialog again and applies the flags. By position in markFromLists, units
     * lock rows, second hides rows and third deletes them.
     */
    public static void showAndRefresh(List units, List second, List third) {
        if (dialog != null) {
            dialog.show();
            markFromLists(units, second, third);
        }
    }

    /**
     * hide keeps the dialog and its views alive for a later show; the remove-department branch
     * uses dismiss instead.
     */
    public static void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * Shows the dialog again with the selection replaced by the given ids and names, then redraws
     * the check marks. selectedExtras is left as it was.
     */
    public static void showWithSelection(List selectedIds, List selectedNames, List extraIds) {
        if (dialog != null) {
            dialog.show();
            if (UserPickerPopup.selectedIds != null && UserPickerPopup.selectedIds.size() >= 0) {
                UserPickerPopup.selectedIds.clear();
                UserPickerPopup.selectedNames.clear();
                UserPickerPopup.selectedIds.addAll(selectedIds);
                UserPickerPopup.selectedNames.addAll(selectedNames);
                markSelected(selectedIds, selectedNames);
            }
        }
    }

    public static void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }





    /**
     * Only sets flags and never clears one, so a row flagged earlier stays flagged; matchCount is
     * not touched. Precedence matches the reply handlers: locked, then deleted, then hidden.
     */
    public static void markFromLists(List firstIds, List thirdIds, List secondIds) {

        if (userList != null && userList.getStaffs().size() > 0)        {

            for (int i = 0; i < userList.getStaffs().size(); i++) {

                int j = 0;
                Staff tmp = (Staff) userList.getStaffs().get(i);
                Boolean isLock = false;
                Boolean isDeleted = false;
                if (firstIds != null && firstIds.size() > 0)   {
                    for (j = 0; j < firstIds.size(); j++) {
                        if (String.valueOf(tmp.getStaffId()).equals(firstIds.get(j))) {
                            ((Staff) userList.getStaffs().get(i)).setLocked(true);
                            isLock = true;
                            break;
                        }
                    }
                }

                if (!isLock && secondIds != null && secondIds.size() > 0)   {
                    for (j = 0; j < secondIds.size(); j++) {
                        if (String.valueOf(tmp.getStaffId()).equals(secondIds.get(j))) {
                            ((Staff) userList.getStaffs().get(i)).setDeleted(true);
                            isDeleted = true;
                            break;
                        }
                    }
                }

                if (!isLock && !isDeleted && thirdIds != null && thirdIds.size() > 0)   {
                    for (j = 0; j < thirdIds.size(); j++) {
                        if (String.valueOf(tmp.getStaffId()).equals(thirdIds.get(j))) {
                            ((Staff) userList.getStaffs().get(i)).setHidden(true);
                            break;
                        }
                    }
                }


            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gates the check-all click; the constructor resets it to false.
     */
    static Boolean checkAllAllowed = false;
    /**
     * Flipped on each allowed check-all click; true means check every eligible row and false means
     * uncheck all.
     */
    private static Boolean checkAllState = false;
    static int selectedCount = 0;
    /**
     * Recomputes every row's checked flag from selectedIds, with one pass over the selection per
     * row. It needs userList, selectedIds and the adapter to exist.
     */
    private static void refreshCheckStates() {

        for(int i =0; i< userList.getStaffs().size(); i++)  {

            ((Staff) userList.getStaffs().get(i)).setChecked(false);

            for(int j =0; j< selectedIds.size(); j++)   {

                if(((Long) selectedIds.get(j)).longValue() == ((Staff) userList.getStaffs().get(i)).getStaffId())   {
                    ((Staff) userList.getStaffs().get(i)).setChecked(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    static TextView deleteButton;
    static TextView selectButton;
    static Activity currentActivity;
    /**
     * Every listed view goes to onClick, which switches on the view id; this must run after
     * bindViews has filled the fields.
     */
    private void bindClickListeners() {
        deleteButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        searchGroupIcon.setOnClickListener(this);
        clearSearchIcon.setOnClickListener(this);
        checkDepartIcon.setOnClickListener(this);
        departLabel.setOnClickListener(this);
        checkAllLabel.setOnClickListener(this);
    }

    /**
     * Applies checkAllState to every loaded row. When it is false, each row is unchecked and its
     * id is removed from all three lists at one index. When it is true, each row without a lock,
     * hidden, deleted or expanded flag is checked and appended once.
     */
    private void toggleAll() {

        for (int i = 0; i < userList.getStaffs().size(); i++) {

            Staff tempUser = (Staff) userList.getStaffs().get(i);

            if(!checkAllState) {
                ((Staff) userList.getStaffs().get(i)).setChecked(false);
                selectedCount--;

                for(int j =0; j< selectedIds.size(); j++)   {

                    if(tempUser.getStaffId() == ((Long) selectedIds.get(j)).longValue())   {
                        selectedIds.remove(j);
                        selectedNames.remove(j);
                        if(selectedExtras.size() > j)   {
                            selectedExtras.remove(j);
                        }
                        break;
                    }
                }
            } else {
                if(tempUser.isLocked() || tempUser.isHidden() || tempUser.isDeleted() || tempUser.isExpanded()) {

                } else {
                    ((Staff) userList.getStaffs().get(i)).setChecked(true);
                    selectedCount++;

                    // The search leaves j at selectedIds.size() only when the id is absent.
                    // Example: with selectedIds [5, 9], staff 9 stops at j = 1 and is not added,
                    // while staff 7 ends with j = 2 and is added.
                    int j =0;
                    // stops at the index of the staff if it is already selected
                    for(j =0; j<selectedIds.size(); j++)   {

                        if(tempUser.getStaffId() == ((Long) selectedIds.get(j)).longValue())   {
                            break;
                        }
                    }
                    if (j == selectedIds.size() || selectedIds.size() == 0) {
                        selectedIds.add(tempUser.getStaffId());
                        selectedNames.add(tempUser.getDisplayName());
                        selectedExtras.add(tempUser.getOrganizationId());
                    }
                }
            }
        }


        adapter.notifyDataSetChanged();
    }

    /**
     * Only code 26, the code loadUsers sets on its requests, is handled; replies with any other
     * code are ignored.
     */
    @Override
    public void onItemChanged(int requestCode, final ServiceResult result) {
        switch (requestCode) {
            case 26:
                handleUserResponse(result);
                break;

            default:
                break;

        }
    }

    /**
     * The result is cast to Staff, so any other object type throws ClassCastException.
     */
    @Override
    public void dispatch(int requestCode, Object result) {
        updateSelection((Staff) result);
    }

    /**
     * A status other than 200 shows an error, clears the flags and indicators and keeps the
     * current rows. Otherwise the body is parsed as a JSON array of staff and merged as in
     * applyListItem. Any exception shows the empty text and clears the rows.
     */
    void handleUserResponse(ServiceResult result) {
        if (result.getCode() != 200) {
            DialogUtils.showError(result.getCode(), "", appContext);
            DialogUtils.hideLoading();
            loading = false;
            requesting = false;
            progressBar.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.GONE);
            listView.onRefreshComplete();
            return;
        }
            loadingSpinner.setVisibility(View.GONE);
            JSONArray arr = null;
            StaffList tmpUser = new StaffList();

            try {
                arr = new JSONArray(result.getData());
                tmpUser.parseStaffArray(appContext, arr);
                // Read before merging so that hasMore and offset reflect the raw page size,
                // whatever flags the rows get.
                lastPageCount = tmpUser.getStaffs().size();

                if (!searchMode) {


                    if (tmpUser.getStaffs().size() > 0) {

                        matchCount = 0;
                        emptyText.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        userList.getStaffs().clear();
                        selectedCount = 0;
                        for (int i = 0; i < tmpUser.getStaffs().size(); i++) {
                            Staff staff = (Staff) tmpUser.getStaffs().get(i);
                            int j = 0;
                            Boolean isLock = false;
                            Boolean isDeleted = false;
                            if (firstIds != null && firstIds.size() > 0) {
                                for (j = 0; j < firstIds.size(); j++) {
                                    if (String.valueOf(staff.getStaffId()).equals(firstIds.get(j))) {
                                        staff.setLocked(true);
                                        isLock = true;
                                        matchCount++;
                                        break;
                                    }
                                }
                            }

                            if (!isLock && secondIds != null && secondIds.size() > 0) {
                                for (j = 0; j < secondIds.size(); j++) {
                                    if (String.valueOf(staff.getStaffId()).equals(secondIds.get(j))) {
                                        staff.setDeleted(true);
                                        isDeleted = true;
                                        matchCount++;
                                        break;
                                    }
                                }
                            }

                            if (!isLock && !isDeleted && thirdIds != null && thirdIds.size() > 0) {
                                for (j = 0; j < thirdIds.size(); j++) {
                                    if (String.valueOf(staff.getStaffId()).equals(thirdIds.get(j))) {
                                        staff.setHidden(true);
                                        matchCount++;
                                        break;
                                    }
                                }
                            }

                            if (extraIds != null && extraIds.size() > 0) {
                                if (extraIds.contains(staff.getStaffId())) {
                                    staff.setExpanded(true);
                                    matchCount++;
                                }
                            }

                            if (selectedIds != null && selectedIds.size() > 0) {
                                for (j = 0; j < selectedIds.size(); j++) {
                                    if (staff.getStaffId() == (Long) selectedIds.get(j)) {
                                        staff.setChecked(true);
                                        selectedCount++;
                                        break;
                                    }
                                }
                            }
                            userList.getStaffs().add(staff);
                        }
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                        userList.getStaffs().clear();
                    }

                } else {
                    // A search at offset 0 is a new query, so earlier results are dropped; later
                    // pages of the same query are appended.
                    if (offset == 0) {
                        userList.getStaffs().clear();
                    }
                    if (tmpUser.getStaffs().size() > 0) {

                        matchCount = 0;

                        for (int i = 0; i < tmpUser.getStaffs().size(); i++) {
                            Staff staff = (Staff) tmpUser.getStaffs().get(i);
                            int j = 0;
                            Boolean isLock = false;
                            Boolean isDeleted = false;
                            if (firstIds != null && firstIds.size() > 0) {
                                for (j = 0; j < firstIds.size(); j++) {
                                    if (String.valueOf(staff.getStaffId()).equals(firstIds.get(j))) {
                                        staff.setLocked(true);
                                        isLock = true;
                                        matchCount++;
                                        break;
                                    }
                                }
                            }
                            if (!isLock && secondIds != null && secondIds.size() > 0) {
                                for (j = 0; j < secondIds.size(); j++) {
                                    if (String.valueOf(staff.getStaffId()).equals(secondIds.get(j))) {
                                        staff.setDeleted(true);
                                        isDeleted = true;
                                        matchCount++;
                                        break;
                                    }
                                }
                            }

                            if (!isLock && !isDeleted && thirdIds != null && thirdIds.size() > 0) {
                                for (j = 0; j < thirdIds.size(); j++) {
                                    if (String.valueOf(staff.getStaffId()).equals(thirdIds.get(j))) {
                                        staff.setHidden(true);
                                        matchCount++;
                                        break;
                                    }
                                }
                            }

                            if (extraIds != null && extraIds.size() > 0) {
                                if (extraIds.contains(staff.getStaffId())) {
                                    staff.setExpanded(true);
                                    matchCount++;
                                }
                            }

                            if (selectedIds != null && selectedIds.size() > 0) {
                                for (j = 0; j < selectedIds.size(); j++) {
                                    if (staff.getStaffId() == (Long) selectedIds.get(j)) {
                                        staff.setChecked(true);
                                        selectedCount++;
                                        break;
                                    }
                                }
                            }
                            userList.getStaffs().add(staff);
                        }

                    }
                }

                if (lastPageCount >= pageSize) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                offset += lastPageCount;
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                loading = false;
                requesting = false;
                progressBar.setVisibility(View.GONE);

            } catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.hideLoading();

                loading = false;
                requesting = false;
                progressBar.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                userList.getStaffs().clear();
            }
        // Runs after both the success and the exception paths; the 50 ms delay closes the pull
        // indicator once more after the list has updated.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                listView.onRefreshComplete();
            }
        }, 50L);
    }

    /**
     * HttpCallback success path: the message is parsed into a ListItem, and its getPosition value
     * holds the status, where 200 means success.
     */
    @Override
    public void onRequest(HttpMessage message) {
        ContactApiRequest api = new ContactApiRequest();
        ListItem result = api.parseContactDetail(message, appContext);

        if (result.getPosition() != 200) {
            DialogUtils.showError(result.getPosition(), "", appContext);
            requesting = false; loading = false; listView.onRefreshComplete();
            progressBar.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.GONE);
        } else {
            applyListItem(result);
        }
    }

    @Override
    public void onResponse(HttpResponse request) {
        int errorCode = 404;

        if (request.getStatusCode() == -1) {
            errorCode = -1;
        } else if(request.getStatusCode() == 500)   {
            errorCode = 500;
        }
        if (activity != null) {
            DialogUtils.showError(errorCode, "", activity);
        }
        progressBar.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        requesting = false;
        if (listView != null) {
            listView.onRefreshComplete();
        }
        loading = false;
    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Discards the selection and hides the dialog without calling the listener.
            case R.id.popuplistuser_btn_delete:
                clearSelectedIds();
                hideDialog();
                break;
            case R.id.popuplistuser_btn_select:

                // At least one pick is needed; the ids and names are handed over and the dialog
                // hides, and otherwise an alert asks the user to choose.
                if (selectedIds != null && selectedIds.size() > 0) {

                    listener.onDataLoaded(null, selectedIds, selectedNames, null, false, false);
                    hideDialog();
                } else {
                    DialogHelper.showAlertWithAction(activity, activity.getResources().getString(R.string.document_sign_arlert_choose_user_flash_sign),
                            activity.getResources().getString(R.string.btn_close_reselect));
                }
                break;
            // Clearing the search resets to the first page of the unfiltered list. The text
            // watcher is detached while the text is cleared, so only the load below runs.
            case R.id.imgClearSearch:
                offset = 0;
                searchEdit.removeTextChangedListener(searchWatcher);
                searchEdit.setText("");
                searchEdit.addTextChangedListener(searchWatcher);
                searchText ="";
                searchMode = false;
                userList.getStaffs().clear();
                adapter.notifyDataSetChanged();
                clearSearchIcon.setVisibility(View.GONE);
                ((View) clearSearchIcon.getParent()).setVisibility(View.GONE);
                if (searchEdit.isFocused()) {
                    searchEdit.clearFocus();
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                loadUsers();
                DialogUtils.showProgress(activity, true);
                break;
            // The first time, or after the chooser's static dialog is gone, a new DepartChooser is
            // built and shown. Otherwise the existing one gets the previous selections and the
            // break skips showDepartDialog.
            case R.id.img_popupchoseuser_searchgroup:
            case R.id.tv_check_depart:
                if (groupSelector == null || DepartChooser.dialog == null) {
                    groupSelector = new DepartChooser(activity, activity, this, false, new GroupSearchCallback(this), true);
                } else {
                    groupSelector.selectDeparts(selectedGroups, groupSelection);
                    break;
                }
                groupSelector.showDepartDialog((List) null, (List) null, (List) null, (List) null);
                break;
            case R.id.imv_check_depart:

                // With no department picked, this dialog is dismissed and a chooser is opened.
                // With one picked, the filter is removed: the group selections and both choosers'
                // selected names are cleared, and the list reloads from offset 0 for
                // GlobalInfo.folderName.
                if (AppUtils2.equalsIgnoreCaseText(departId, "")) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (groupSelector != null && groupSelector != null) {
                        if (GlobalInfo.appSettings != null) {
                            groupSelector.setFilter(GlobalInfo.appSettings.getName());
                        } else {
                            groupSelector.setFilter(GlobalInfo.currentTabIndex);
                        }
                    }
                    checkDepartIcon.setImageResource(R.drawable.ic_remove);
                    checkDepartIcon.setVisibility(View.VISIBLE);
                    ((View) checkDepartIcon.getParent()).setVisibility(View.VISIBLE);
                    // The "681" account uses RecipientSelectionHelper, and every other account uses
                    // DepartChooser.
                    if (GlobalInfo.userEmail.equals("681")) {
                        new RecipientSelectionHelper(appContext, activity, this, new GroupSearchCallbackWithAux(this)).showDepartDialog(null, null, null, null);
                    } else {
                        DepartChooser departChooser = new DepartChooser(activity, activity, this, false, new SearchResultCallback2(this), false);
                        departChooser.showDepartDialog((List) null, (List) null, (List) null, (List) null);
                    }

                } else {
                    if (groupSelector != null) {
                        groupSelector.setFilter(departName);
                    }
                    checkDepartIcon.setVisibility(View.GONE);
                    ((View) checkDepartIcon.getParent()).setVisibility(View.GONE);
                    if (selectedGroups != null && selectedGroups.size() > 0) {
                        selectedGroups.clear();
                    }
                    if (groupSelection != null && groupSelection.size() > 0) {
                        groupSelection.clear();
                    }
                    if (RecipientSelectionHelper.selectedNames != null) {
                        RecipientSelectionHelper.selectedNames.clear();
                    }
                    if (DepartChooser.selectedNames != null) {
                        DepartChooser.selectedNames.clear();
                    }

                    departLabel.setText(activity.getString(R.string.chart_depart) + " " + GlobalInfo.departmentId);
                    departId = "";
                    currentGroupId = GlobalInfo.folderName;
                    searchMode = false;
                    offset = 0;
                    loadUsers();
                }

                break;
            case R.id.imv_checkall:
            case R.id.tv_checkall:
                // Reset before the toggle, which then counts up or down from zero.
                selectedCount = 0;
                if (checkAllAllowed) {
                    // Each allowed click flips between checking all and unchecking all.
                    checkAllState = checkAllState ? false : true;
                    toggleAll();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Puts the department label prefix before departName; a null name throws at length().
     */
    public void setDepartmentName(String departName) {
        if (departName.length() >= 0) {
            departLabel.setText(activity.getString(R.string.chart_depart) + " " + departName);
        }
    }

    /**
     * Order matters. The dialog is shown before resizeDialog sets its window size, bindViews and
     * setupListView run before loadUsers because the reply writes to their fields, and the
     * selection is cleared before the given preselection is applied. units are ids and uPreSel are
     * the matching names.
     */
    public void open(List units, List uPreSel, List uExtSel) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popuplistuser, null);
        currentActivity = activity;
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        EditText editTxt = (EditText) view.findViewById(R.id.editSearch);
        editTxt.setHint(appContext.getResources().getString(R.string.popupSearch_titleSearch_staff));
        dialog.show();
        resizeDialog(activity);
        dialog.getWindow().setGravity(Gravity.CENTER);
        bindViews(view);

        bindClickListeners();
        setupListView(appContext);

        offset = 0;
        searchText = "";
        currentGroupId = GlobalInfo.folderName;
        clearSelection();
        loadUsers();
        // Rebuilt on every open, so expanded flags come only from this call's uExtSel.
        extraIds = new ArrayList();
        if (uExtSel != null) {
            extraIds.addAll(uExtSel);
        }
        // markSelected here only reaches rows already in userList. Rows from the pending page are
        // checked when the reply matches them against selectedIds.
        if(units != null && units.size() >= 0) {
            selectedIds = new ArrayList();
            selectedNames = new ArrayList();
            selectedIds.addAll(units);
            selectedNames.addAll(uPreSel);
            markSelected(units, uPreSel);
        }

        // Same keyboard-hiding touch handling as the root layout in bindViews, applied to the
        // outer container.
        view.findViewById(R.id.lnRootlistUser).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (AppUtils2.isKeyboardVisible(appContext, v)) {
                    AppUtils2.hideKeyboard(activity, v);
                }
                return true;
            }
        });

    }

    /**
     * Requests one page for currentGroupId, filtered by searchText, starting at offset with
     * pageSize rows. Without a network connection no request is sent, the refresh indicator is
     * closed, and requesting and loading are cleared.
     */
    public void loadUsers() {

        // The empty text is hidden first, so a stale message doesn't stay while the new page
        // loads.
        emptyText.setVisibility(View.GONE);
        // Set before the network check. Without a network both flags are cleared at once, and only
        // the pull indicator closes, after 200 ms.
        requesting = true;
        if (!AppUtils2.isNetworkAvailable(activity)) {
            requesting = false;
            loading = false;
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    listView.onRefreshComplete();
                }
            }, 200L);
            return;
        }

        // Scroll-triggered loads set loading, so the full progress bar shows only for fresh loads.
        if(!loading)    progressBar.setVisibility(View.VISIBLE);
        else    progressBar.setVisibility(View.GONE);

        // An earlier request still pending is marked cancelled, so its page cannot mix into this one.
        if (networkTask != null) {
            networkTask.setCancelled(true);
        }
        ServerRequest request = new ServerRequest();
        networkTask = request;
        // onItemChanged routes only this code to handleUserResponse.
        request.setRequestCode(26);
        ContactApiRequest api = new ContactApiRequest();
        try {
            // currentGroupId, searchText, offset and pageSize define the page; the other arguments
            // are fixed.
            Map params = api.buildGroupUserParams(currentGroupId, searchText, offset, pageSize, "3", "", "");
            request.executeRequest(activity, params, "staffAction.getListUserMutiGroup", this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Resizes the open dialog to 90% of the screen in both directions, with no landscape case.
     * Example: 1920x1080 gives 1728x972, while resizeDialog would give 960x972.
     */
    public void updateDialogLayout() {
        if (dialog == null) {
            return;
        }
        currentActivity = activity;
        DisplayMetrics displaymetrics = appContext.getResources().getDisplayMetrics();
        int width = 90 * displaymetrics.widthPixels / 100;
        int height = 90 * displaymetrics.heightPixels / 100;

        Window window = dialog.getWindow();
        window.setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }
}
