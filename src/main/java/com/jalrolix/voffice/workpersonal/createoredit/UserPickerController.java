/*
 * Runs a dialog for choosing users from organization units, loaded as a commander list (mode 1,
 * loadCommanders) or as a paged enforcement tree (mode 2, loadUsers). showDialog builds the dialog
 * once and initViews starts the first load. Responses come through onItemChanged to handleResponse
 * and parseUsers, which append to users and reapply earlier selections. The helper listener
 * classes read and write the package-private fields, so flags such as refreshing, loadingMore,
 * noMoreData and searching coordinate paging, refresh and search. onListAdded takes a new unit
 * list and reloads; the select button hands chosen users to the caller.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.OrgUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPickerController implements DialogInterface.OnCancelListener,
        View.OnClickListener, ListUpdateListener, ItemChangeListener {
    /**
     * Request codes attached to each ServerRequest; onItemChanged acts only on responses carrying
     * these two.
     */
    final int commanderRequestId = 3;
    final int treeRequestId = 4;

    int mode = 0; //1-commander list, 2-enforcement tree

    /**
     * OrgUnit items used as the unit filter; empty means the root unit applies, and onListAdded
     * replaces the whole list.
     */
    ArrayList selectedOrgs;
    private UnitPickerDialog multiSelectPopup;
    private UnitPickerDialog singleSelectPopup;
    OrgUnit rootOrg;
    ImageView clearSearchImage;
    /**
     * Keyword currently applied; it starts empty and is only ever set to trimmed field text or an
     * empty string, so comparisons never meet null.
     */
    String searchKeyword;
    private TextView checkDepartText;
    /**
     * Users chosen so far, matched against loaded rows by getName; null until showDialog first
     * runs.
     */
    List selectedUsers;
    private TextView selectButton;
    private List allUsers;
    LinearLayout loadingLayout;
    EditText searchEdit;
    String orgId = "";
    String selectedId = "0";
    private ImageView removeImage;
    String departLabel;
    EnforcementAdapter adapter;
    private PullToRefreshListView listView;
    String lastOrgId = "";
    boolean multiSelect;
    Context context;
    TextWatcher searchWatcher;
    ServerRequest networkTask;
    private LinearLayout departLayout;
    /**
     * Set once a page returns fewer than GlobalInfo.DEFAULT_PAGE_SIZE rows; blocks further scroll
     * loads until a refresh, a reset or a new unit choice clears it.
     */
    boolean noMoreData = false;
    /**
     * True between searchUsers starting a local search and SearchTask's background step clearing
     * it.
     */
    boolean searching = false;
    private TextView deleteButton;
    /**
     * Rows loaded so far, in server order; pages append here, while refreshes and resets clear it.
     */
    List users;
    TextView noDataText;
    Dialog dialog;

    List searchResults;
    ProgressBar progressBar;
    private ListUpdateListener listener;
    int pageSize = 10;

    /**
     * True during pull-to-refresh; makes the loaders skip spinners and handleResponse replace the
     * list instead of appending.
     */
    boolean refreshing = false;
    Activity activity;
    /**
     * Set while loadUsers has a page in flight; parseUsers clears it.
     */
    boolean loadingMore = false;

    /**
     * public constructor
     *
     * @param ctx
     * @param selectMode      1 loads the commander list, 2 loads the enforcement tree
     * @param newListListener
     */

    public UserPickerController(Context ctx, int selectMode, ListUpdateListener newListListener) {
        // Leaves rootOrg null and orgId empty; handleResponse later builds rootOrg from the
        // server's current unit.
        searchKeyword = "";
        departLabel = "";
        multiSelect = false;
        refreshing = false;

        context = ctx;
        users = new ArrayList();
        searchResults = new ArrayList();
        searchWatcher = new SearchTextWatcher(this);
        selectedOrgs = new ArrayList();
        allUsers = new ArrayList();
        searchResults = new ArrayList();
        mode = selectMode;
        this.listener = newListListener;

    }

    public UserPickerController(Context ctx, String initUnitId, int selectMode,
                                ListUpdateListener newListListener,
                                boolean defaultMultiSelect) {
        // Creates an empty rootOrg, starts from the given unit id and lets the caller choose
        // multi-select.
        searchKeyword = "";
        departLabel = "";
        multiSelect = false;
        refreshing = false;
        context = ctx;
        users = new ArrayList();
        searchWatcher = new SearchTextWatcher(this);
        selectedOrgs = new ArrayList();
        rootOrg = new OrgUnit();
        allUsers = new ArrayList();
        mode = selectMode;
        listener = newListListener;
        orgId = initUnitId;
        multiSelect = defaultMultiSelect;
    }

    /**
     * init views
     */
    private void initViews(View root) {

        // Touching the background hides the keyboard.
        RelativeLayout original = (RelativeLayout) root.findViewById(R.id.rl_popuplistuser);
        original.setOnTouchListener(new HideKeyboardTouchListener(this));

        listView = (PullToRefreshListView) root.findViewById(R.id.pullLvUser);
        loadingLayout = (LinearLayout) root.findViewById(R.id.ll_loading);
        noDataText = (TextView) root.findViewById(R.id.tv_nodata);
        checkDepartText = (TextView) root.findViewById(R.id.tv_check_depart);
        progressBar = (ProgressBar) root.findViewById(R.id.prBar);
        removeImage = (ImageView) root.findViewById(R.id.imgRemove);
        clearSearchImage = (ImageView) root.findViewById(R.id.imgClearSearch);
        searchEdit = (EditText) root.findViewById(R.id.editSearch);
        String hintStr = context.getResources().getString(R.string.popupSearch_titleSearch_staff);
        searchEdit.setHint(hintStr);
        departLayout = (LinearLayout) root.findViewById(R.id.lnChooseDepart);
        deleteButton = (TextView) root.findViewById(R.id.popuplistuser_btn_delete);
        selectButton = (TextView) root.findViewById(R.id.popuplistuser_btn_select);

        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        searchEdit.addTextChangedListener(searchWatcher);
        // The field is not focusable until touched or keyed, when SearchFocusTouchListener or
        // SearchKeyListener enables it, so it does not take focus on its own when the dialog
        // opens.
        searchEdit.setFocusableInTouchMode(false);
        root.findViewById(R.id.lnRootlistUser).setOnTouchListener(new SignReceiver(this));


        searchEdit.setOnTouchListener(new SearchFocusTouchListener(this));


        // The label shows the chosen units when there are any, otherwise the root unit's name, and
        // the remove control appears only for a chosen set.
        if (selectedOrgs != null && selectedOrgs.size() > 0) {
            checkDepartText.setText(departLabel);
            removeImage.setVisibility(View.VISIBLE);
            ((View) removeImage.getParent()).setVisibility(View.VISIBLE);
        } else if (rootOrg != null && rootOrg.getName() != null) {
            String strChar = context.getResources().getString(R.string.chart_depart);
            checkDepartText.setText(strChar + rootOrg.getName());
            removeImage.setVisibility(View.GONE);
            ((View) removeImage.getParent()).setVisibility(View.GONE);
        }

        if (adapter == null) {
            adapter = new EnforcementAdapter(users, context, 1);
        }

        // The first page is requested only when nothing is loaded yet; mode 1 asks for commanders
        // with no unit filter.
        if (users.size() == 0) {
            if (mode == 1) {
                loadCommanders(null, 2);
            } else {
                loadUsers();
            }
        }

        adapter.setSelectedItems(selectedUsers);

        // Rows show multi-choice controls in mode 1 or when multiSelect is on.
        if (mode == 1 || multiSelect) {
            adapter.setMultiChoice(true);
        } else {
            adapter.setMultiChoice(false);
        }

        listView.setAdapter(adapter);
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int requestId, ServiceResult result) {
        // Both request types share one path: hide every loading indicator, end any pull-to-refresh
        // animation, then parse the result.
        switch (requestId) {
            case commanderRequestId:
            case treeRequestId:
                progressBar.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                listView.onRefreshComplete();
                handleResponse(result);
                break;
        }
    }

    @Override
    public void onListAdded(int requestId, List items) {
        // Takes a new OrgUnit list as the unit filter; it empties the loaded users, resets paging
        // and rebuilds the label before reloading.
        selectedOrgs = (ArrayList) items;
        users.clear();
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        noMoreData = false;
        departLabel = context.getResources().getString(R.string.chart_depart);

        for (int i = 0; i < selectedOrgs.size(); i++) {
            // Names are joined with "; " and the last one gets no separator when it is non-empty,
            // so units A and B give the prefix plus "A; B".
            if (i == selectedOrgs.size() - 1 && ((OrgUnit) selectedOrgs.get(i)).getName() != null && ((OrgUnit) selectedOrgs.get(i)).getName().length() > 0) {
                departLabel += ((OrgUnit) selectedOrgs.get(i)).getName();
            } else {
                departLabel += ((OrgUnit) selectedOrgs.get(i)).getName() + "; ";
            }

            // lastOrgId keeps the scope id as read, before any default below is filled in.
            lastOrgId = ((OrgUnit) selectedOrgs.get(i)).getScopeId();
            // Units without a scope id get one from their parent id and type: the unit's own id or
            // "1" under the two listed parents, otherwise "0".
            if (lastOrgId == null || lastOrgId.length() == 0) {
                if (((OrgUnit) selectedOrgs.get(i)).getParentId().equals("336952")
                        || ((OrgUnit) selectedOrgs.get(i)).getParentId().equals("336953")) {
                    if (((OrgUnit) selectedOrgs.get(i)).getType().equals(context.getResources().getString(R.string.don_vi_type))) {
                        ((OrgUnit) selectedOrgs.get(i)).setScopeId(((OrgUnit) selectedOrgs.get(i)).getId());
                    } else {
                        ((OrgUnit) selectedOrgs.get(i)).setScopeId("1");
                    }
                } else {
                    ((OrgUnit) selectedOrgs.get(i)).setScopeId("0");
                }
            }

        }


        checkDepartText.setText(departLabel);

        // The remove control shows for several units, or for one unit other than the root.
        if (selectedOrgs.size() > 1
                || (selectedOrgs.size() == 1 && !((OrgUnit) selectedOrgs.get(0)).getId().equals(rootOrg.getId()))) {
            removeImage.setVisibility(View.VISIBLE);
            ((View) removeImage.getParent()).setVisibility(View.VISIBLE);
        } else {
            removeImage.setVisibility(View.GONE);
            ((View) removeImage.getParent()).setVisibility(View.GONE);
        }

        // Reload with the new filter; noMoreData was reset above so paging can resume.
        if (mode == 1) {
            loadCommanders(selectedOrgs, 2);
        } else {
            loadUsers();
        }
    }

    @Override
    public void onListRemoved(int requestId, List items) {
    }

    /**
     * show dialog
     */
    public void showDialog(List selectedItems) {
        // selectedUsers is reused across showings and refilled with the caller's items, so it
        // stays a separate list from the one passed in.
        if (selectedUsers == null) {
            selectedUsers = new ArrayList();
        } else {
            selectedUsers.clear();
        }

        selectedUsers.addAll(selectedItems);


        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;
        // Example: a 1080 x 1920 screen gives a 972 x 1728 dialog.
        int width = screenWidth * 90 / 100;
        int height = screenHeight * 90 / 100;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The dialog, its views and its listeners are built only on the first call; later calls
        // reuse them and just reapply selections.
        if (dialog == null) {
            View contactView = layoutInflater.inflate(R.layout.pop_up_select_user_work_persional, null);
            dialog = new Dialog(context, R.style.MyDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contactView);
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setGravity(Gravity.CENTER);

            initViews(contactView);
            setListeners();

            if (selectedOrgs.size() > 1
                    || (selectedOrgs.size() == 1 && !((OrgUnit) selectedOrgs.get(0)).getId().equals(rootOrg.getId()))) {
                removeImage.setVisibility(View.VISIBLE);
                ((View) removeImage.getParent()).setVisibility(View.VISIBLE);
            } else {
                removeImage.setVisibility(View.GONE);
                ((View) removeImage.getParent()).setVisibility(View.GONE);
            }

        }

        // Rows are re-marked from selectedUsers, or all checks are cleared when nothing was
        // pre-selected.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            markSelectedUsers();
        } else {
            adapter.clearChecks();
        }

        dialog.show();
    }

    public void resizeDialog(Activity activity) {
        if (dialog != null) {
            DisplayMetrics displaymetrics = activity.getBaseContext().getResources().getDisplayMetrics();
            int screenWidth = displaymetrics.widthPixels;
            int screenHeight = displaymetrics.heightPixels;
            int width = 0;

            // Portrait uses 90% of the width and landscape 50%: 1080 px wide in portrait gives
            // 972, 1920 px wide in landscape gives 960.
            if (displaymetrics.widthPixels < displaymetrics.heightPixels) {
                width = screenWidth * 90 / 100;
            } else {
                width = screenWidth * 50 / 100;
            }

            int height = screenHeight * 90 / 100;
            dialog.getWindow().setLayout(width, height);
        }

        // The unit picker created for mode 2 is resized as well.
        if (multiSelectPopup != null) {
            multiSelectPopup.resizeDialog(this.activity);
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popuplistuser_btn_select:
                // Takes the adapter's selection; an empty one shows an alert and keeps the dialog
                // open.
                selectedUsers = adapter.getSelectedItems();
                if (selectedUsers.size() == 0) {
                    DialogHelper.showAlertWithAction(
                            context,
                            context.getResources().getString(R.string.user_process_empty),
                            context.getResources().getString(R.string.btn_close));
                    return;
                } else {
                    // Hands the chosen users to the caller through onListRemoved with mode as the
                    // request id; with no break, control falls into the next case and dismisses
                    // the dialog.
                    listener.onListRemoved(mode, selectedUsers);
                }

            case R.id.popuplistuser_btn_delete:
                dialog.dismiss();
                break;

            case R.id.imgClearSearch:
                // Emptying the text triggers SearchTextWatcher, which clears the keyword and
                // restores the unfiltered list.
                searchEdit.setText("");

                break;

            case R.id.lnChooseDepart:
                ArrayList selectedList = new ArrayList();

                // The picker opens with the current units, or with the root unit when none are
                // chosen.
                if (selectedOrgs.size() == 0) {
                    selectedList.add(rootOrg);
                } else {
                    selectedList.addAll(selectedOrgs);
                }

                // Each picker is created once per controller and later only given the current
                // selection; mode 2 passes orgId, mode 1 does not.
                if (mode == 2) {
                    if (multiSelectPopup == null) {
                        multiSelectPopup = new UnitPickerDialog(context, selectedList, this, orgId);
                    } else {
                        multiSelectPopup.setSelectedUnits(selectedList);
                    }
                } else if (mode == 1) {
                    if (singleSelectPopup == null) {
                        singleSelectPopup = new UnitPickerDialog(context, selectedList, this);
                    } else {
                        singleSelectPopup.refreshSelectedUnits(selectedList);
                    }
                }

                break;

            case R.id.imgRemove:
                // Drops the unit filter and the search keyword, labels the list with the root name
                // alone, then reloads from the start.
                selectedOrgs.clear();
                removeImage.setVisibility(View.GONE);
                ((View) removeImage.getParent()).setVisibility(View.GONE);
                users.clear();
                adapter.notifyDataSetChanged();
                noMoreData = false;
                String strChar = rootOrg.getName();
                checkDepartText.setText(strChar);
                searchKeyword = "";

                if (users.size() > 0) {
                    noDataText.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.GONE);
                }

                if (mode == 1) {
                    loadCommanders(null, 2);
                } else {
                    loadUsers();
                }
                break;

            default:
                break;
        }
    }

    private void handleResponse(ServiceResult result) {
        // Code 200 carries JSON with listCommander rows and the current unit's id and name.
        if (result.getCode() == 200) {
            try {
                JSONObject json = new JSONObject(result.getData());
                JSONArray commanders = json.getJSONArray("listCommander");
                // A refresh replaces the list instead of appending to it.
                if (refreshing) {
                    users.clear();
                    refreshing = false;
                }

                parseUsers(commanders);
                String orgIdRoot = json.getString("curOrgId");
                String org_name_root = json.getString("curOrgName");
                // rootOrg is filled from curOrgId and curOrgName when it is missing or has an
                // empty name and the server sent a non-empty id.
                if (((rootOrg == null && orgIdRoot != null && orgIdRoot.length() > 0)
                        || (rootOrg != null && rootOrg.getName() != null && rootOrg.getName().length() == 0
                        && orgIdRoot != null && orgIdRoot.length() > 0))) {
                    rootOrg = new OrgUnit();
                    rootOrg.setId(orgIdRoot);
                    rootOrg.setName(org_name_root);
                    checkDepartText.setText(context.getResources().getString(R.string.chart_depart) + rootOrg.getName());
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (result.getMessage() != null && result.getMessage().length() > 0
                && result.getCode() != 803
                && result.getCode() != 804
                && result.getCode() != 805) {
            // Other failures that carry a message, except codes 803, 804 and 805, show that
            // message.
            DialogUtils.showError(-100, result.getMessage(), context);
            return;
        }

        // JSON errors and the remaining failures end with a generic error.
        DialogUtils.showError(404, "", context);
    }

    private void parseUsers(JSONArray commandList) {
        // Clears the paging flag first, so a scroll can trigger the next page once this one is
        // shown.
        loadingMore = false;

        for (int i = 0; i < commandList.length(); i++) {
            SelectableItem item = new SelectableItem();
            try {
                JSONObject commander = commandList.getJSONObject(i);

                // Fields are stored crosswise: displayName goes into email, employeeId into name,
                // position into department and email into position; search and selection matching
                // rely on these slots.
                if (commander.has("sysOrganizationId")) {
                    item.setTitle(commander.getString("sysOrganizationId"));
                }

                if (commander.has("displayName")) {
                    item.setEmail(commander.getString("displayName"));
                }

                if (commander.has("employeeId")) {
                    item.setName(commander.getString("employeeId"));
                }

                if (commander.has("position")) {
                    item.setDepartment(commander.getString("position"));
                }

                if (commander.has("email")) {
                    item.setPosition(commander.getString("email"));
                }

                // An item whose JSON object fails to parse is left out of users but still appended
                // to allUsers.
                users.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            allUsers.add(item);
        }

        // Earlier selections are reapplied so that new rows show their checks.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            markSelectedUsers();
        }
        adapter.notifyDataSetChanged();

        if (users.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }

        // Example: if DEFAULT_PAGE_SIZE is 10, a reply of 7 rows marks the end, while exactly 10
        // rows leaves paging open.
        if (commandList == null || commandList.length() < GlobalInfo.DEFAULT_PAGE_SIZE) {
            noMoreData = true;
        }
    }

    /**
     * Each user is compared by name with every selected user; a match sets it selected and stops,
     * a mismatch sets it unselected, so a user ends selected only if some selected entry matches.
     * Example: with selected names X and Y, user Y is set false, then true.
     */
    private void markSelectedUsers() {
        for (int i = 0; i < users.size(); i++) {
            String tmpName = ((SelectableItem) users.get(i)).getName();
            for (int j = 0; j < selectedUsers.size(); j++) {
                try {
                    if (tmpName.equals(((SelectableItem) selectedUsers.get(j)).getName())) {
                        ((SelectableItem) users.get(i)).setSelected(true);
                        break;
                    } else {
                        ((SelectableItem) users.get(i)).setSelected(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /***
     * Show keyboard
     *
     * @param edittext
     */
    void showKeyboard(View edittext) {
        // Uses activity, so setActivity must have been called first; focus is requested before the
        // keyboard is shown.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        edittext.requestFocus();
        imm.showSoftInput(edittext, 0);
    }

    void searchUsers(String searchString) {
        // Marks a local search as in progress; SearchTask clears the flag.
        searching = true;
        progressBar.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        searchResults.clear();
        adapter.notifyDataSetChanged();

        AsyncTask<Void, Void, Void> task = new SearchTask(this, searchString);

        // From Honeycomb on, execute runs tasks one at a time, so the thread pool executor is
        // chosen explicitly.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    private void setListeners() {
        departLayout.setOnClickListener(this);
        removeImage.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        clearSearchImage.setOnClickListener(this);
        listView.setOnItemClickListener(new UserItemClickListener(this));

        // Only mode 2 is paged, so only it gets the load-more scroll listener.
        if (mode == 2) {
            listView.setOnScrollListener(new LoadMoreScrollListener(this));
        }

        // set on drag-refresh listener
        listView.setOnRefreshListener(new PullRefreshListener(this));
    }

    final void loadUsers() {
        // Set before the network check so the scroll listener cannot start a second request; it is
        // reset when there is no network.
        loadingMore = true;

        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showError(-1, "", context);
            DialogUtils.finishErrorHandling();
            loadingMore = false;
            return;
        }

        noDataText.setVisibility(View.GONE);
        int packageIndex = 0;

        // A refresh restarts at offset 0 without spinners; otherwise the offset is the count
        // already loaded, with the full spinner for an empty list and the footer loader for later
        // pages.
        if (refreshing) {
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            packageIndex = 0;
        } else {
            if (users.size() == 0) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            // Example: with 20 rows loaded, the next request starts at offset 20.
            packageIndex = users.size();
        }

        // Any earlier request is flagged cancelled before the new one replaces it.
        if (networkTask != null) {
            networkTask.setCancelled(true);
        }
        networkTask = new ServerRequest();
        networkTask.setRequestCode(treeRequestId);
        TaskRequestBuilder builder = new TaskRequestBuilder();
        // Sends type 2 with the root unit id, offset, page size, chosen units and keyword, so
        // server-side search and unit filtering apply to every page.
        Map params = builder.buildCommanderParams(2, orgId, null, null,
                packageIndex, GlobalInfo.DEFAULT_PAGE_SIZE, null, selectedOrgs, searchKeyword);
        // context is cast to Activity, so the controller must be built with an Activity context.
        networkTask.executeRequest((Activity) context, params, "TaskService.getTreeEnforcement", this);
    }

    void hideKeyboard() {
        // Only when some view has focus
        if (activity.getCurrentFocus() != null) {
            // Reads the focused view from activity, which setActivity must supply.
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * load commanders
     *
     * @param selectedCodes
     * @param unitType
     */
    void loadCommanders(List selectedCodes, int unitType) {
        // network unavailable
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showError(-1, "", context);
            DialogUtils.finishErrorHandling();
            return;
        }

        // call webservice to load lists
        if (refreshing) {
            // Same spinner choice as loadUsers, but commanders arrive in one request with no
            // offset and without setting loadingMore.
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else {
            if (users.size() == 0) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }

        ServerRequest aTask = new ServerRequest();
        aTask.setRequestCode(commanderRequestId);
        TaskRequestBuilder builder = new TaskRequestBuilder();
        // selectedCodes may be null, meaning no unit filter, as initViews and the remove action
        // pass it.
        Map params = builder.buildRoleParams(selectedCodes, unitType);
        aTask.executeRequest((Activity) context, params, "TaskService.getListCommander", this);
    }
}
